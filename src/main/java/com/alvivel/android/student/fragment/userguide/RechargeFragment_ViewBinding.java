/*
 * Binds the five views of RechargeFragment's layout to its fields and routes clicks: the skip view
 * to setNotRecharge and the search button to setRecharge. Lookups throw through Utils when an id
 * is missing or has the wrong type. unbind may run only once; it nulls the fields and removes both
 * listeners.
 */
package com.alvivel.android.student.fragment.userguide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * This field and searchButtonView keep the clickable views, so unbind can detach their listeners
   * after the fragment's fields are cleared.
   */
  private View skipView;

  private View searchButtonView;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.rechargeCode = Utils.findRequiredViewAsType(source, R.id.input_edit_text, "field 'rechargeCode'", BaseAlo7EditText.class);
    // Both click targets are found as a View, cast for the field, then given the listener, so the
    // field and the click target are one instance.
    view = Utils.findRequiredView(source, R.id.skip, "field 'notRecharge' and method 'setNotRecharge'");
    target.notRecharge = Utils.castView(view, R.id.skip, "field 'notRecharge'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setNotRecharge(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'recharge' and method 'setRecharge'");
    target.recharge = Utils.castView(view, R.id.search_btn, "field 'recharge'", Button.class);
    searchButtonView = view;
    // The debouncing listener suppresses rapid repeat taps before setRecharge runs, in addition to
    // the fragment's own disableClickFor call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setRecharge(clickedView);
      }
    });
    target.guideText = Utils.findRequiredViewAsType(source, R.id.guide_text, "field 'guideText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // Clearing this.target first makes a repeat call throw straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeCode = null;
    target.notRecharge = null;
    target.recharge = null;
    target.guideText = null;
    target.errorText = null;

    // Detaching the listeners releases their captured reference to the fragment.
    skipView.setOnClickListener(null);
    skipView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}

/*
 * Binds the RechargeFragment's input, search button, guide and error views by id under the source
 * view. Clicks on the search button go through a debouncing listener to onSearchClick. unbind
 * clears the fields and the button listener once; a second call throws IllegalStateException.
 */
package com.alvivel.android.student.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * Same view as btnSearch, held so unbind can detach its listener after the field is nulled.
   */
  private View searchBtnView;

  @UiThread
  public RechargeFragment_ViewBinding(
      final RechargeFragment target, View source) {
    this.target = target;

     // Find required view by id
    target.rechargeCode =
        Utils.findRequiredViewAsType(source, R.id.input_edit_text, "field 'rechargeCode'", BaseAlo7EditText.class);
    // One lookup serves both the btnSearch field and the click handler.
    View view =
        Utils.findRequiredView(source, R.id.search_btn, "field 'btnSearch' and method 'onSearchClick'");
    target.btnSearch =
        Utils.castView(view, R.id.search_btn, "field 'btnSearch'", Button.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSearchClick(p0);
          }
        });
     target.guideText =
        Utils.findRequiredViewAsType(source, R.id.guide_text, "field 'guideText'", TextView.class);
    target.errorText =
        Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    // Assigned after the other lookups, which throw first if a required view is missing.
    searchBtnView = view;
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeCode = null;
    target.btnSearch = null;
    target.guideText = null;
    target.errorText = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}

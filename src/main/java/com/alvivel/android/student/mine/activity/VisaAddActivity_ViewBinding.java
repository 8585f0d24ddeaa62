/*
 * Binds VisaAddActivity. The code-entry field and the error text are stored. The add button is
 * stored and forwards clicks to onVisaClick, and the title bar's right layout forwards clicks to
 * onTitleRightLayoutClick. The binder also keeps both clickable views so that, after nulling the
 * activity fields, unbind can detach their listeners. A second unbind call throws.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class VisaAddActivity_ViewBinding implements Unbinder {
  private VisaAddActivity target;

  /**
   * This is kept apart from target.button, so the listener can still be removed after that field
   * is nulled.
   */
  private View buttonView;

  /**
   * The title-right layout has no activity field, so this is unbind's only reference to it.
   */
  private View titleRightView;

  @UiThread
  public VisaAddActivity_ViewBinding(final VisaAddActivity target, View source) {
    this.target = target;

    target.rechargeCode =
        Utils.findRequiredViewAsType(source, R.id.visa_add_edit, "field 'rechargeCode'", BaseAlo7EditText.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.visa_add_tips, "field 'errorText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.visa_add_btn, "field 'button' and method 'onVisaClick'");
    buttonView = view;
    target.button = Utils.castView(view, R.id.visa_add_btn, "field 'button'", Button.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onVisaClick(v);
          }
        });
    // This ID must exist under source even though the activity keeps no field for it; otherwise
    // binding throws.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'onTitleRightLayoutClick'");
    titleRightView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onTitleRightLayoutClick(v);
          }
        });
  }

  @Override
  public void unbind() {
    VisaAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeCode = null;
    target.errorText = null;
    target.button = null;

    // Listener removal uses the binder's own references, so it still works after the activity
    // fields were nulled above.
    buttonView.setOnClickListener(null);
    buttonView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

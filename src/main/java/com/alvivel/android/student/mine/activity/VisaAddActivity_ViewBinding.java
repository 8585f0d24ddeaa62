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

/**
 * Binds the recharge-code input, the error tips text and the add button, and wires two handlers.
 */
public class VisaAddActivity_ViewBinding implements Unbinder {
  @UiThread
  public VisaAddActivity_ViewBinding(final VisaAddActivity target, View source) {
    target.rechargeCode =
        Utils.findRequiredViewAsType(source, R.id.visa_add_edit, "field 'rechargeCode'", BaseAlo7EditText.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.visa_add_tips, "field 'errorText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.visa_add_btn, "field 'button' and method 'onVisaClick'");
    target.button = Utils.castView(view, R.id.visa_add_btn, "field 'button'", Button.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onVisaClick(v);
          }
        });
    // lib_title_right_layout has a shared-library style id, so the title layout included by this
    // screen must provide it.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'onTitleRightLayoutClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onTitleRightLayoutClick(v);
          }
        });
  }
}

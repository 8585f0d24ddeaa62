package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

/**
 * Binds the recharge-code input, the error tips text and the add button, and wires two handlers.
 */
public class VisaAddActivity_ViewBinding implements Unbinder {
  @UiThread
  public VisaAddActivity_ViewBinding(final VisaAddActivity target, View source) {
    target.rechargeCode =
        c_2.b(source, R.id.visa_add_edit, "field 'rechargeCode'", BaseAlo7EditText.class);
    target.errorText = c_2.b(source, R.id.visa_add_tips, "field 'errorText'", TextView.class);
    View view;
    view = c_2.a(source, R.id.visa_add_btn, "field 'button' and method 'onVisaClick'");
    target.button = c_2.a(view, R.id.visa_add_btn, "field 'button'", Button.class);
    view.setOnClickListener(
        new b_2() {
          @Override
          public void a(View v) {
            target.onVisaClick(v);
          }
        });
    // lib_title_right_layout has a shared-library style id, so the title layout included by this
    // screen must provide it.
    view = c_2.a(source, R.id.lib_title_right_layout, "method 'onTitleRightLayoutClick'");
    view.setOnClickListener(
        new b_2() {
          @Override
          public void a(View v) {
            target.onTitleRightLayoutClick(v);
          }
        });
  }
}

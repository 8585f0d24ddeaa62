/*
 * Reuses the login binding for RegisterActivity, then attaches a listener to the title's right
 * layout that calls goToLogin. This replaces the goToRegister listener the parent set on the same
 * view.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class RegisterActivity_ViewBinding extends LoginActivity_ViewBinding {

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity activity, View source) {
    super(activity, source);
    View view;
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'goToLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goToLogin(v);
      }
    });
  }

}

package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.alvivel.android.student.R;

/**
 * Runs the login bindings first, then replaces the title click listener so it goes to login.
 */
public class RegisterActivity_ViewBinding extends LoginActivity_ViewBinding {

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity activity, View source) {
    super(activity, source);
    View view;
    view = c_2.a(source, R.id.lib_title_right_layout, "method 'goToLogin'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.goToLogin(v);
      }
    });
  }

}

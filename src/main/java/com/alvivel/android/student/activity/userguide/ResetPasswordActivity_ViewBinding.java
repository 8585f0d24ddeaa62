/*
 * Binds a ResetPasswordActivity by first filling the shared password fields through the parent
 * binding and then sending taps on the submit button to the activity's onViewClicked.
 */
package com.alvivel.android.student.activity.userguide;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ResetPasswordActivity_ViewBinding extends PasswordBaseActivity_ViewBinding {
  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    // A second click that arrives before the first has been handled is dropped, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}

/*
 * Binds a SetPasswordActivity the same way as the reset screen: the parent fills the shared
 * fields, and then submit taps go to onViewClicked.
 */
package com.alvivel.android.student.activity.userguide;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class SetPasswordActivity_ViewBinding extends PasswordBaseActivity_ViewBinding {
  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    // The debouncing listener ignores a repeated tap that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}

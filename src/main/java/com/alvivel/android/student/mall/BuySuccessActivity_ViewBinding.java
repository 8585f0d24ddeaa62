/*
 * Wires the two buttons of BuySuccessActivity's layout, tv_complete and btn_use_now, to the
 * activity's single onClick method, each through its own debouncing listener. onClick tells them
 * apart by view id. No fields are assigned, and unbind does nothing.
 */
package com.alvivel.android.student.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class BuySuccessActivity_ViewBinding implements Unbinder {
  @UiThread
  public BuySuccessActivity_ViewBinding(final BuySuccessActivity target, View source) {
    View view;
    // findRequiredView throws if either id is absent from the layout, so both buttons must stay in
    // activity_buy_success.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_now, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}

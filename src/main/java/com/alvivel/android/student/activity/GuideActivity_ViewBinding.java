/*
 * Wires GuideActivity's entry views. It binds the WeChat login image to a field and routes clicks
 * to wechatLogin, tryUseOnClick, goLoginOnClick and goRegisterOnClick. No reference to the
 * activity or the views is kept, so unbind has nothing to clear.
 */
package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class GuideActivity_ViewBinding implements Unbinder {

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity activity, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'wechatLogin'");
    activity.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", ImageView.class);
    // Debounced listeners drop rapid repeat clicks. wechatLogin takes no view argument, unlike the
    // other three handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.wechatLogin();
      }
    });
    // try_use, go_login and register are looked up only to attach listeners and are not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.try_use, "method 'tryUseOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.tryUseOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_login, "method 'goLoginOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goLoginOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'goRegisterOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goRegisterOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }

}

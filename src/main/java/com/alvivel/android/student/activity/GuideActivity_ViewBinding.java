package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.alvivel.android.student.R;

public class GuideActivity_ViewBinding implements Unbinder {

  /**
   * Each of the four views is required; only the WeChat button is also kept as a field.
   */
  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity activity, View source) {
    View view;
    view = c_2.a(source, R.id.wechat_login, "field 'wechatLogin' and method 'wechatLogin'");
    activity.wechatLogin = c_2.a(view, R.id.wechat_login, "field 'wechatLogin'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.wechatLogin();
      }
    });
    view = c_2.a(source, R.id.try_use, "method 'tryUseOnClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.tryUseOnClick(v);
      }
    });
    view = c_2.a(source, R.id.go_login, "method 'goLoginOnClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.goLoginOnClick(v);
      }
    });
    view = c_2.a(source, R.id.register, "method 'goRegisterOnClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.goRegisterOnClick(v);
      }
    });
  }

}

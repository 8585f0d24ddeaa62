/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up each required view
 * under source, stores the typed ones in the activity's fields, and wires click handlers that
 * forward to the activity's methods. unbind reverses all of it. The four View fields keep the
 * clicked views so their listeners can still be removed after the activity's fields are cleared.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private SettingActivity target;

  private View userInfoView;
  private View changePasswdView;
  private View logoutView;
  private View checkUpdateView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the userInfo field and the editUserInfo handler; the description
    // string names both, so a missing or wrongly typed view gives a readable error.
    view = Utils.findRequiredView(source, R.id.user_info, "field 'userInfo' and method 'editUserInfo'");
    target.userInfo = Utils.castView(view, R.id.user_info, "field 'userInfo'", NormalCellWithIcon.class);
    userInfoView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editUserInfo(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePasswd' and method 'changePassword'");
    target.changePasswd = Utils.castView(view, R.id.change_password, "field 'changePasswd'", NormalCellWithIcon.class);
    changePasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changePassword(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logout(view);
      }
    });
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    // The check_update view only has a click handler, so it is not cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.check_update, "method 'checkUpdate'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkUpdate(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo = null;
    target.changePasswd = null;
    target.logout = null;
    target.appVersion = null;

    // Listeners are removed through the saved views because the activity fields were just set to
    // null; check_update is handled the same way even though the activity never held it.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    changePasswdView.setOnClickListener(null);
    changePasswdView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}

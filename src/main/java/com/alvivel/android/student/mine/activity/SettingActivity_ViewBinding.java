/*
 * Binds SettingActivity's settings layout. Five views are stored in activity fields, and nine
 * views get click listeners that forward to activity handlers. Two handlers are shared:
 * editUserInfo serves user_info and bind_account, and accountManage serves logout and
 * switch_account. unbind nulls the five stored fields and the target reference, and it throws if
 * called twice.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Views are looked up by ID under source in the order written here. A missing ID or a wrong type
   * stops binding with an IllegalStateException, which leaves the fields assigned so far set and
   * the rest unset.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The view is both a field and a click source, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.user_info, "field 'userInfo' and method 'editUserInfo'");
    target.userInfo = Utils.castView(view, R.id.user_info, "field 'userInfo'", NormalCellWithIcon.class);
    // DebouncingOnClickListener drops further clicks that arrive in the same frame, so a fast
    // double tap does not run editUserInfo twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.editUserInfo(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePasswd' and method 'changePassword'");
    target.changePasswd =
        Utils.castView(view, R.id.change_password, "field 'changePasswd'", NormalCellWithIcon.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.changePassword(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'mCleanCache' and method 'cleanCache'");
    target.mCleanCache =
        Utils.castView(view, R.id.clean_cache, "field 'mCleanCache'", NormalCellWithIcon.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.cleanCache(v);
          }
        });
    // logout shares accountManage with switch_account below. The handler's argument v is the only
    // thing that tells the two sources apart.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'accountManage'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.accountManage(v);
          }
        });
    // appVersion is only looked up and type-checked; it gets no listener.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    // bind_account has no field. It only reuses editUserInfo, the same handler as user_info.
    view = Utils.findRequiredView(source, R.id.bind_account, "method 'editUserInfo'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.editUserInfo(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.check_update, "method 'checkUpdate'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.checkUpdate(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.switch_account, "method 'accountManage'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.accountManage(v);
          }
        });
    // user_clazz and user_visa are not stored in fields; they exist here only as click sources for
    // their handlers.
    view = Utils.findRequiredView(source, R.id.user_clazz, "method 'userClazzClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.userClazzClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.user_visa, "method 'userVisaClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.userVisaClick(v);
          }
        });
  }

  /**
   * Only the five views stored above are nulled, because the listener-only views were never
   * assigned to activity fields.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo = null;
    target.changePasswd = null;
    target.mCleanCache = null;
    target.logout = null;
    target.appVersion = null;
  }
}

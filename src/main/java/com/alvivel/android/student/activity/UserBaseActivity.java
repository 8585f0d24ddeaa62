/*
 * Page activity that hides its toolbar and hands user updates to a GuideNavigator built in
 * onCreate. updateUser, updateUserWithMessage and clearUser only delegate to that navigator, so
 * they need onCreate to have run first.
 */
package com.alvivel.android.student.activity;

import app.base2.BasePageActivity;

import android.os.Bundle;
import android.view.View;

import app.evnerex.GuideNavigator;

import com.alvivel.android.student.model.User;
import com.alvivel.android.student.view.AgreementCheckBox;

public abstract class UserBaseActivity extends BasePageActivity implements ConfirmButtonListener {

  protected GuideNavigator userController;
  protected AgreementCheckBox viewBinding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarBackground(2131099700);
    hideToolbar();
    // Created after super.onCreate so getStatusBarConfig() has a ready activity.
    userController = new GuideNavigator(this, this, getStatusBarConfig());
  }

  protected void updateUser(User user) {
    userController.handleGuideProgress(user);
  }

  protected void updateUserWithMessage(User user, String errorCode) {
    userController.handleBindPhone(user, errorCode);
  }

  public void clearUser() {
    userController.uploadClientId();
  }

  /**
   * Empty, so confirm-button clicks do nothing unless a subclass overrides this.
   */
  @Override
  public void onConfirmButtonClick(View view) {

  }
}

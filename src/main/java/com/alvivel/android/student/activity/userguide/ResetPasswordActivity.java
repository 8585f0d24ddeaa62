/*
 * Last step of the password reset. It takes the phone number and SMS ticket passed by the
 * phone-check screen, with phoneInput holding the new password and nameInput its confirmation. On
 * submit it checks the password, requires both fields to match, and sends the reset through
 * JWTHandler.resetUserPassword2. resetCallback turns known failures into text under the form, and
 * on success opens LoginActivity and closes this screen.
 */
package com.alvivel.android.student.activity.userguide;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LoginActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.util.ToastUtils;
import app.ui.ViewUtils;
import app.flags.Enabled;
import app.base3.BaseCompletableObserver;
import navigation.NavigationBuilder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.apache.commons.lang3.StringUtils;

@Enabled
public class ResetPasswordActivity extends PasswordBaseActivity
    implements View.OnClickListener {

  /**
   * An illegal password clears the new-password field. An invalid ticket or a missing user shows
   * the ticket message. Any other failure gets the default handling.
   */
  protected BaseCompletableObserver resetCallback =
      new BaseCompletableObserver(this) {
        @Override
        public void onFailure(ApiException exception) {
          hideLoading();
          if (StringUtils.equals(
              "error.account_service.bad_request.password.illegal", exception.getErrorCode())) {
            getBinding().phoneInput.resetInput();
            getBinding().nameLabel.setText(getString(R.string.current_password_error));
          } else if (StringUtils.equals(
              "error.account-service.message.ticket_invalid", exception.getErrorCode())
              || StringUtils.equals(
              "error.account_service.not_found.users", exception.getErrorCode())) {
            getBinding().phoneInput.resetInput();
            getBinding().nameLabel.setText(getString(R.string.verifycode_ticket_invalid));
          } else {
            super.onFailure(exception);
          }
        }

        @Override
        public void onSucceeded() {
          hideLoading();
          ToastUtils.showSuccess(getString(R.string.password_change_sucessfully));
          NavigationBuilder.from(ResetPasswordActivity.this)
              .setTargetClass(LoginActivity.class)
              .startAndFinish(true);
        }
      };

  private String smsTicket;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // get params
    smsTicket = getIntent().getStringExtra("smsTicket");
    // setup views
    setupViews();
    // setup validations
    watchInputs(false);
    // validate params
    if (StringUtils.isEmpty(mobilePhone)) {
      // finish only schedules the close, so the rest of onCreate still runs.
      finish();
    }
    getBinding().submitButton.setOnClickListener(this);
  }

  public void setupViews() {
    getBinding().hintText.setText(R.string.reset_password_hint);
    getBinding().submitButton.setText(R.string.confirm);
    getBinding().submitButton.setEnabled(false);
  }

  @Override
  public void onClick(View view) {
    ViewUtils.disableClickFor(view, 1000);

    // Both values are trimmed, so leading or trailing spaces are ignored in the comparison and are
    // not sent.
    String password = getBinding().phoneInput.getText().trim();
    String passwordConfirm = getBinding().nameInput.getText().trim();

    // Only the new password is validated; the confirmation only has to equal it.
    if (getBinding().phoneInput.isValid()) {
      if (password.equals(passwordConfirm)) {
        showLoading();
        JWTHandler.resetUserPassword2(mobilePhone, password, "student-api", smsTicket)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resetCallback);
      } else {
        getBinding().nameInput.resetInput();
        getBinding().nameLabel.setText(getString(R.string.password_dont_match));
      }
    } else {
      getBinding().phoneInput.resetInput();
      getBinding().nameLabel.setText(getBinding().phoneInput.getErrorMessage());
    }
  }
}

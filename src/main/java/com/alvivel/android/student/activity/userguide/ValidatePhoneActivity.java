/*
 * Binds or validates the user's phone number by building on VerifyPhoneBaseActivity. It fills in
 * the error codes, screen texts and captcha launch that the base class leaves to subclasses. The
 * number comes from the intent and cannot be edited. Sending a code first runs a captcha screen
 * under request code 2505. onActivityResult reads that screen's result: on success it starts the
 * code countdown, and on failure it maps the returned error code to a message. Confirming sends
 * the phone and code through UserHelper.validateMobile, with verifyCallback for success and the
 * inherited verifyCodeCallback for errors.
 */
package com.alvivel.android.student.activity.userguide;

import app.flags.Enabled;
import observer.UserObserver;
import app.util.ToastUtils;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.student.helper.UserHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.SecurityVerifyUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;

import io.reactivex.Observer;

import java.util.Objects;

@Enabled
public class ValidatePhoneActivity extends VerifyPhoneBaseActivity {

  /**
   * Success path for validateMobile: hides the loading indicator and updates the stored user only
   * when a non-null User arrives.
   */
  private Observer verifyCallback =
          new UserObserver() {
            public void onUserLoaded(User user) {
              ValidatePhoneActivity.this.hideLoading();
              if (user != null) {
                ValidatePhoneActivity.this.updateUser(user);
              }
            }

            @Override
            public void onNext(Object o) {
              onUserLoaded((User) o);
            }
          };

  @Override
  protected void startCaptchaVerification() {
    // The request code 2505 passed here is the one onActivityResult checks before reading the
    // captcha outcome.
    SecurityVerifyUtil.startSecurityVerify(this, phoneInput.getText(),
        "STUDENT_VALIDATE_PHONE", 2505);
  }

  @Override
  public void fillPhoneFromIntent() {
    super.fillPhoneFromIntent();
    // Runs after the base class has filled the number from the intent, so the prefilled phone
    // cannot be edited on this screen.
    phoneInput.getEditText().setFocusable(false);
  }

  @Override
  public void setupTexts() {
    titleView.setText(2131887733);
    hintView.setText(2131886774);
    confirmButton.setText(2131887733);
    confirmButton.setEnabled(false);
  }

  @Override
  protected void initErrorCodes() {
    // Read by the inherited verifyCodeCallback and by onActivityResult to choose between a toast
    // and an inline message.
    phoneUsedErrorCode = "validate_mobile_phone.mobile_phone_has_already_been_used";
    invalidCodeErrorCode = "validate_mobile_phone.invalid_verify_code";
    alreadyBoundErrorCode = "validate_mobile_phone.user_has_already_binded_mobile_phone";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, a cancelled result or missing data is ignored apart from the super
    // call.
    if (requestCode == 2505
        && resultCode == RESULT_OK
        && data != null) {
      String result = data.getStringExtra(CommonUtil.captchaResultTypeKey);
      String errorCode = data.getStringExtra(CommonUtil.captchaResultErrorCodeKey);
      if (Objects.equals(result, "VERIFY_CAPTCHA_SUCCESS")) {
        // Only a successful captcha starts the code countdown and shows the masked number in the
        // hint.
        codeInput.startCountdown(this);
        showMaskedPhoneHint();
      } else if (Objects.equals(result, "VERIFY_CAPTCHA_ERROR")) {
        // Error codes are tested in order and the first match wins. The used-phone and SMS-limit
        // codes share one message, then come the send-failure and the two captcha codes.
        if (Objects.equals(errorCode, "validate_mobile_phone.mobile_phone_has_already_been_used")
            || Objects.equals(errorCode, "sms.login_sms.reach_the_limit_time")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(2131887533));
        } else if (Objects.equals(errorCode, "error.account_service.sms.send_failed")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(2131886754));
        } else if (Objects.equals(errorCode, CommonUtil.captchaTooManyTimesError)) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(2131887462));
        } else if (Objects.equals(errorCode, CommonUtil.captchaFailedError)) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(2131887461));
        } else if (!Objects.equals(errorCode, "forget_password.invalid_mobile_phone")
                && !Objects.equals(errorCode, "error.account_service.not_found.users")) {
          if (Objects.equals(errorCode, phoneUsedErrorCode)) {
            ToastUtils.show(getString(2131887318));
          } else if (Objects.equals(errorCode, invalidCodeErrorCode)) {
            // This branch makes errorView visible and sets the text, like its
            // neighbours.
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(2131887738);
          } else if (Objects.equals(errorCode, alreadyBoundErrorCode)) {
            ToastUtils.show(getString(2131887728));
          } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(2131886708));
          }
        } else {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(2131886783);
        }
      }
    }
  }

  @Override
  public void onConfirmButtonClick(View v) {
    super.onConfirmButtonClick(v);
    // The input types are reset before isValid, so the phone and code are checked against
    // phone-number and verify-code rules.
    phoneInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
    codeInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.VERIFYCODE);
    boolean validPhone = phoneInput.isValid();
    boolean validCode = codeInput.isValid();
    if (validPhone && validCode) {

      UserHelper helper = new UserHelper(verifyCallback, verifyCodeCallback, this);
      helper.validateMobile(phoneInput.getText(), codeInput.getText());
      // Loading is hidden by whichever callback answers: verifyCallback on success,
      // verifyCodeCallback on error.
      showLoading();
    }
  }
}

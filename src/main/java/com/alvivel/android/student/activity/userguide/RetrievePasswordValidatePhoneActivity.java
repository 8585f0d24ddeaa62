/*
 * First step of the password reset: it checks the phone number with an SMS code.
 * startCaptchaVerification runs a security check under request code 2502, and a passing result
 * starts the code countdown and shows the masked number. Confirming exchanges the phone and code
 * for an SMS ticket through JWTHandler.exchangeTicket2. exchangeTicketCallback then opens
 * ResetPasswordActivity with "mobile_phone" and "smsTicket", the two extras that screen reads.
 */
package com.alvivel.android.student.activity.userguide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.SecurityVerifyUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Objects;

import io.reactivex.Observer;
import app.base3.BaseNextObserver;
import app.flags.Enabled;
import device.DeviceInfo;
import jsonapi.core.JsonApiDocument;
import navigation.ActivityBuilder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.apache.commons.lang3.StringUtils;

@Enabled
public class RetrievePasswordValidatePhoneActivity extends VerifyPhoneBaseActivity {
  private Observer exchangeTicketCallback =
      new BaseNextObserver<JsonApiDocument>(this) {
        @Override
        public void onNextValue(JsonApiDocument user) {
          // The response document's meta is expected to hold the ticket under "smsTicket".
          handleTicket(user);
        }

        @Override
        public void onFailure(ApiException exception) {
          // A mismatched SMS code is shown under the form; all other failures get the base
          // observer's handling.
          if (StringUtils.equals(
              "error.account_service.bad_request.messages.sms_code_not_match", exception.getErrorCode())) {
            errorView.setText(R.string.input_valid_verification_code);
          } else {
            super.onFailure(exception);
          }
        }

        void handleTicket(JsonApiDocument user) {
          hideLoading();
          ActivityBuilder builder = getStatusBarConfig()
                  .setTargetClass(ResetPasswordActivity.class)
                  .putString("mobile_phone", phoneInput.getText());

          if (user != null && user.getMeta() != null && user.getMeta().get("smsTicket") != null) {
            builder.putString("smsTicket", user.getMeta().get("smsTicket").toString());
          } else {
            builder.putString("smsTicket", "");
          }
          builder.start();
        }
      };

  @Override
  protected void startCaptchaVerification() {
    SecurityVerifyUtil.startSecurityVerify(this, phoneInput.getText(),
            "PASSWORD_RESET", 2502);
  }

  @Override
  public void setupTexts() {
    titleView.setText(R.string.reset_password);
    hintView.setText("");
    confirmButton.setText(R.string.next);
    // Disabled at start; the base screen is left to enable it.
    confirmButton.setEnabled(false);
  }

  @Override
  protected void initErrorCodes() {
    // Only the invalid-code error is set for this flow; the used-phone and already-bound codes are
    // left as the base screen sets them.
    invalidCodeErrorCode = "forget_password.invalid_verify_code";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 2502 must match the request code in startCaptchaVerification.
    if (requestCode == 2502
        && resultCode == Activity.RESULT_OK
        && null != data) {
      String errorMessage = data.getStringExtra(CommonUtil.captchaResultTypeKey);
      String errorCode = data.getStringExtra(CommonUtil.captchaResultErrorCodeKey);
      if (Objects.equals(errorMessage, "VERIFY_CAPTCHA_SUCCESS")) {
        codeInput.startCountDown(this);
        errorView.setText("");
        showMaskedPhoneHint();
      } else if (Objects.equals(errorMessage, "VERIFY_CAPTCHA_ERROR")) {
        // A reached delivery limit and the SMS time limit share one message.
        if (Objects.equals(errorCode, "error.account_service.too_many.messages.reach_max_delivery_times")
                || Objects.equals(errorCode, "sms.login_sms.reach_the_limit_time")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.verifycode_times_exceeded));
        } else if (Objects.equals(errorCode, "error.account_service.sms.send_failed")) {
          errorView.setVisibility(View.VISIBLE);
          // Uses the slow-sending text, unlike the bind screen.
          errorView.setText(getString(R.string.send_sms_fail_slow));
        } else if (Objects.equals(errorCode,
                "forget_password.invalid_mobile_phone")
                || Objects.equals(errorCode,
                "error.account_service.not_found.users")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(R.string.cannot_retrieve_password);
        } else if (Objects.equals(errorCode, CommonUtil.captchaFailedError)){
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.captcha_code_error));
        } else if (Objects.equals(errorCode, CommonUtil.captchaTooManyTimesError)) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.captcha_error_max_times));
        } else {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.unknown_error));
        }
      }
    }
  }

  @Override
  public void onConfirmButtonClick(View view) {
    super.onConfirmButtonClick(view);
    // The device id is made and stored here in case the process was restarted before the exchange
    // call needs it.
    DeviceInfo.getDeviceId();
    JWTHandler.exchangeTicket2("student-api",
            codeInput.getText().trim(), "USER", phoneInput.getText())
            .subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(exchangeTicketCallback);
  }

}

/*
 * Abstract base for screens that verify a phone number with an SMS code. It binds a phone field, a
 * code field, a terms box, texts and a confirm button. The phone field must reach 11 characters
 * before the code field's send button is enabled. Sending runs startCaptchaVerification in the
 * subclass. The confirm button is enabled only while both fields are non-empty. Subclasses supply
 * three error codes through initErrorCodes. verifyCodeCallback uses them to pick a toast or an
 * inline error, and captchaCallback shows the masked number once a code is sent.
 */
package com.alvivel.android.student.activity.userguide;

import app.base3.BaseCompletableObserver;
import app.base3.ErrorHandler;
import observer.UserObserver;
import org.apache.commons.lang3.StringUtils;
import app.util.ToastUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.UserBaseActivity;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.view.AgreementCheckBox;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;
import com.google.common.collect.Lists;

import io.reactivex.Observer;

public abstract class VerifyPhoneBaseActivity extends UserBaseActivity {

  /**
   * On failure, an unknown-number error sets a fixed inline message and anything else goes to
   * ErrorHandler. On success it only refreshes the hint text.
   */
  protected BaseCompletableObserver captchaCallback =
      new BaseCompletableObserver() {
        @Override
        public void onFailure(ApiException apiException) {
          VerifyPhoneBaseActivity.this.hideLoading();
          if (StringUtils.equals("forget_password.invalid_mobile_phone", apiException.getErrorCode())
              || StringUtils.equals("error.account_service.not_found.users", apiException.getErrorCode())) {
            errorView.setText(2131886783);
          } else {
            ErrorHandler.handleError(VerifyPhoneBaseActivity.this, apiException);
          }
        }

        @Override
        public void onSucceeded() {
          VerifyPhoneBaseActivity.this.showMaskedPhoneHint();
        }
      };

  public void showMaskedPhoneHint() {
    // Hides the middle four digits of the phone number
    String phone = phoneInput.getEditText().getText().toString().trim();
    // Keeps the first 3 and last 4 characters, e.g. 13812345678 becomes 138****5678; input
    // shorter than 7 characters is shown as entered.
    String maskedPhone =
        phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    // The masked number is formatted into a string resource as its argument.
    String hint = getResources().getString(2131886364, maskedPhone);
    hintView.setText(hint);
  }

  protected BaseAlo7EditText phoneInput;

  protected BaseAlo7EditText codeInput;

  protected TermsEntryView termsView;

  protected TextView titleView;

  protected TextView hintView;

  protected TextView errorView;

  protected Button confirmButton;

  /**
   * Raw "mobile_phone" intent extra. It is stored even when it fails the phone check and so is not
   * shown.
   */
  protected String phone;

  protected String invalidCodeErrorCode;
  protected String alreadyBoundErrorCode;
  /**
   * Null until a subclass's initErrorCodes assigns it, which onCreate calls before any callback
   * can run.
   */
  protected String phoneUsedErrorCode = null;

  protected abstract void startCaptchaVerification();

  /**
   * Shared by both fields, so editing either re-evaluates the button. For example, clearing the
   * code disables confirm even if the phone is complete.
   */
  TextWatcher inputWatcher =
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          if (phoneInput.getEditText().length() <= 0 || codeInput.getEditText().length() <= 0) {
            confirmButton.setEnabled(false);
          } else {
            confirmButton.setEnabled(true);
          }
        }

        @Override
        public void afterTextChanged(Editable s) {}
      };

  private void bindViews() {
    termsView = findViewById(R.id.terms_agreement_container);
    titleView = findViewById(R.id.title);
    hintView = findViewById(R.id.hint_text);
    phoneInput = findViewById(R.id.phone_input);
    codeInput = findViewById(R.id.code_input);
    errorView = findViewById(R.id.error_message);
    confirmButton = findViewById(R.id.register_button);
  }

  @Override
  protected void initTopBarStyle() {
    super.initTopBarStyle();
    setEmptyText("");
    applyWhiteStatusBar();
  }

  public void fillPhoneFromIntent() {
    phone = getIntent().getStringExtra("mobile_phone");
    // Only a number passing CommonUtil.isValidPhoneNumber is copied into the field; otherwise the
    // field stays empty.
    if (CommonUtil.isValidPhoneNumber(phone)) {
      phoneInput.getEditText().setText(phone);
    }
  }

  public void setupTexts() {
    titleView.setText(2131886359);
    hintView.setText(2131886363);
    confirmButton.setText(2131886375);
    confirmButton.setEnabled(false);
  }

  protected abstract void initErrorCodes();

  public void setupInputListeners() {
    // Restricts phone input to the digits 0-9 and caps it at 11 characters.
    phoneInput.applyInputType("0123456789", 2);
    phoneInput.setOnTextChangedListener(
        new BaseAlo7EditText.OnTextChangedListener() {
          @Override
          public boolean onTextChanged(String text) {
            // Sending a code is allowed only at exactly 11 characters and not during a countdown.
            // For example, 10 digits, or 11 while counting down, keeps the code field disabled.
            if (text.length() == 11 && !codeInput.isCountingDown()) {
              codeInput.enable();
            } else {
              codeInput.disable();
            }
            return false;
          }
        });
    phoneInput.getEditText().addTextChangedListener(inputWatcher);
    phoneInput.setMaxLength(11);
    codeInput.getEditText().addTextChangedListener(inputWatcher);
    codeInput.setMaxLength(6);
    codeInput.setOnSendCodeListener(
        new BaseAlo7EditText.OnSendCodeListener() {
          @Override
          public void onSendCodeClick() {
            // The input type is reset before isValid so the check uses phone-number rules.
            phoneInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
            boolean valid = phoneInput.isValid();
            if (valid) {
              startCaptchaVerification();
            } else {
              phoneInput.setErrorState();
              errorView.setText(2131886949);
            }
          }
        });
  }

  /**
   * Each emitted item is cast to ApiException and routed by error code. An empty code or one
   * matching none of the subclass codes goes to ErrorHandler.
   */
  protected Observer verifyCodeCallback =
      new UserObserver() {
        public void onVerifyError(ApiException e) {
          VerifyPhoneBaseActivity.this.hideLoading();
          String errorCode = e.getErrorCode();
          if (StringUtils.isNotEmpty(errorCode)) {
            // The error code is the receiver of equals, so a subclass code left null simply never
            // matches.
            if (errorCode.equals(phoneUsedErrorCode)) {
              ToastUtils.show(VerifyPhoneBaseActivity.this.getString(2131887318));
            } else if (errorCode.equals(invalidCodeErrorCode)) {
              codeInput.setErrorState();
              errorView.setText(2131887738);
            } else if (errorCode.equals(alreadyBoundErrorCode)) {
              ToastUtils.show(VerifyPhoneBaseActivity.this.getString(2131887728));
            } else {
              ErrorHandler.handleError(VerifyPhoneBaseActivity.this, e);
            }
          } else {
            ErrorHandler.handleError(VerifyPhoneBaseActivity.this, e);
          }
        }

        @Override
        public void onNext(Object o) {
          onVerifyError((ApiException) o);
        }
      };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before bindViews, because every findViewById depends on it.
    setContentView(2131492974);
    bindViews();
    // Runs before the listeners and callbacks can fire, so the subclass error codes are in place
    // when compared.
    initErrorCodes();
    phoneInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
    codeInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.VERIFYCODE);
    viewBinding =
        new AgreementCheckBox(
            Lists.newArrayList(phoneInput, codeInput), confirmButton, errorView, this);
    // The code field starts disabled until the phone field reaches 11 characters.
    codeInput.disable();
    setupInputListeners();
    // The listeners are registered first, so the watchers attached to the field's EditText react
    // to the prefilled number. setupTexts runs last and leaves the confirm button disabled either
    // way.
    fillPhoneFromIntent();
    setupTexts();
  }
}

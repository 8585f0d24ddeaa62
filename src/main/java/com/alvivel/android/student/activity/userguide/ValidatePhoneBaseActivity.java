/*
 * Base screen for entering a phone number and an SMS verification code before submitting;
 * subclasses supply the views through initViews and the follow-up work through onPhoneValidated.
 * onCreate sets the layout, calls initViews, configures both inputs, wires the listeners, prefills
 * a number passed in the intent and then sets the display text. Typing exactly 11 digits turns on
 * the get-code action unless a countdown is running, and submit is enabled only while both inputs
 * are non-empty. smsCallback and verifyObserver turn request results into text in errorArea, a new
 * prompt line, a toast, or a hand-off to ErrorHandler.
 */
package com.alvivel.android.student.activity.userguide;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.network.RequestCallback;
import app.base3.ErrorHandler;
import app.util.ToastUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseLoginActivity;
import com.alvivel.android.student.util.AppUserAgent;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.google.common.collect.Lists;

import io.reactivex.Observer;

import org.apache.commons.lang3.StringUtils;

public abstract class ValidatePhoneBaseActivity extends BaseLoginActivity {
    protected String mobilePhone;
    /**
     * verifyObserver compares codes against phoneBoundCode, userBoundPhoneCode and
     * verifyErrorCode; while these are null, String.equals never matches them, so those errors
     * fall through to ErrorHandler.
     */
    protected String phoneBoundCode = null;
    protected String userBoundPhoneCode;
    protected Button btnSubmit;
    protected BaseAlo7EditText edtPhoneNumber;
    protected BaseAlo7EditText edtVerificationCode;
    protected TextView errorArea;
    protected TextView txtpromptMessage;
    protected String verifyErrorCode;

    TextView topText;

    /**
     * On success, the prompt is rewritten with the masked number; on failure, the progress dialog
     * is closed first and the error is then shown locally or passed on.
     */
    protected RequestCallback smsCallback = new RequestCallback() {
        @Override
        public void onSuccess() {
            handlerGetSMSSuccess();
        }

        @Override
        public void onFailure(ApiError error) {
            hideProgressDialog();
            // StringUtils.equals accepts a null code and returns false for it, so a code-less
            // error goes to ErrorHandler; an invalid number and a missing account both show the
            // same invalid-number text.
            if (StringUtils.equals("forget_password.invalid_mobile_phone", error.getCode())
                    || StringUtils.equals("error.account_service.not_found.users", error.getCode())) {
                errorArea.setText(R.string.forget_password_invalid_mobile_phone);
            } else {
                ErrorHandler.handleError(ValidatePhoneBaseActivity.this, error);
            }
        }
    };

    /**
     * Handles errors that arrive through onNext; a null or empty code, or a code that matches none
     * of the three configured codes, goes to the shared ErrorHandler.
     */
    protected Observer<ApiError> verifyObserver = new BaseObserver<ApiError>() {
        @Override
        public void onNext(ApiError error) {
            hideProgressDialog();
            String code = error.getCode();
            // Checked before code.equals so that a null code cannot throw.
            if (StringUtils.isNotEmpty(code)) {
                if (code.equals(phoneBoundCode)) {
                    String phoneBindedString = getString(R.string.phone_binded);
                    ToastUtils.show(phoneBindedString);
                } else if (code.equals(verifyErrorCode)) {
                    edtVerificationCode.showError();
                    errorArea.setText(R.string.verify_err);
                } else if (code.equals(userBoundPhoneCode)) {
                    String phoneBindedString = getString(R.string.user_binded_phone);
                    ToastUtils.show(phoneBindedString);
                } else {
                    ErrorHandler.handleError(ValidatePhoneBaseActivity.this, error);
                }
            } else {
                ErrorHandler.handleError(ValidatePhoneBaseActivity.this, error);
            }
        }
    };
    /**
     * Attached to both inputs, so a change in either one re-checks both lengths; for example, a
     * full number with an empty code leaves submit disabled.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (edtPhoneNumber.getEditText().length() > 0 && edtVerificationCode.getEditText().length() > 0) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    };

    /**
     * Must assign btnSubmit, both inputs, errorArea, txtpromptMessage and topText, because
     * onCreate uses them right after this call.
     */
    protected abstract void initViews();

    /**
     * Runs the parent setup first, then clears the left toolbar text and switches to the white
     * status bar.
     */
    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        setAlo7LeftText("");
        setStatusBarWhite();
    }

    public void handlerGetSMSSuccess() {
        // Reads the number currently in the input, not mobilePhone; for example, 13812345678
        // becomes 138****5678, 1234567 becomes 123****, and anything shorter than 7 characters is
        // shown unmasked.
        String inputPhone = edtPhoneNumber.getEditText().getText().toString().trim();
        // Mask the middle digits of the phone number
        String phone = inputPhone.length() >= 7
                ? inputPhone.substring(0, 3) + "****" + inputPhone.substring(7, inputPhone.length())
                : inputPhone;
        // The masked number is formatted into the bing_phone_send_message string and replaces the
        // prompt line.
        String bindPhoneSendString = getResources().getString(R.string.bing_phone_send_message, phone);
        txtpromptMessage.setText(bindPhoneSendString);
    }

    /**
     * Copies the mobile_phone intent extra into mobilePhone and puts it into the input only when
     * AppUserAgent.isValid accepts it; mobilePhone holds the raw extra either way, even null.
     */
    public void initMobile() {
        mobilePhone = getIntent().getStringExtra("mobile_phone");
        if (AppUserAgent.isValid(mobilePhone)) {
            edtPhoneNumber.getEditText().setText(mobilePhone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initViews runs.
        setContentView(R.layout.activity_mobile_vailidate_base);
        initViews();
        edtPhoneNumber.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
        edtVerificationCode.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.VERIFYCODE);
        // Given both inputs, the submit button and errorArea; no reference to the group watcher is
        // kept here.
        new com.alvivel.android.student.view.InputGroupWatcher(
                com.google.common.collect.Lists.newArrayList(edtPhoneNumber, edtVerificationCode), btnSubmit, errorArea, this);
        // Get-code starts disabled and is turned on by the phone listener once 11 digits are
        // typed.
        edtVerificationCode.disableGetCode();
        setTextWatcher();
        // Runs after setTextWatcher, so a prefilled number already passes through the TextWatcher
        // that was added there.
        initMobile();
        // Runs last and switches submit off, whatever the watchers set during the prefill.
        setDisplayText();
    }

    public void setDisplayText() {
        topText.setText(R.string.bind_phone_number);
        txtpromptMessage.setText(R.string.bing_phone_prompt_message);
        btnSubmit.setText(R.string.button_bind);
        btnSubmit.setEnabled(false);
    }

    public void setTextWatcher() {
        edtPhoneNumber.setDigits("0123456789", 2);
        edtPhoneNumber.setOnTextChangedListener(new BaseAlo7EditText.OnTextChangedListener() {

            @Override
            public boolean onTextChanged(String input) {
                // Exactly 11 characters are required and no countdown may be running, so a new
                // code cannot be requested mid-countdown; 10 or 12 characters keep get-code
                // disabled.
                if (input.length() == 11 && !edtVerificationCode.isCountingDown()) {
                    edtVerificationCode.enableGetCode();
                } else {
                    edtVerificationCode.disableGetCode();
                }
                return false;
            }
        });

        edtPhoneNumber.getEditText().addTextChangedListener(inputWatcher);
        // The cap matches the 11-character length that the listener above requires.
        edtPhoneNumber.setMaxLength(11);
        edtVerificationCode.getEditText().addTextChangedListener(inputWatcher);
        // The verification code input is capped at 6 characters.
        edtVerificationCode.setMaxLength(6);
        edtVerificationCode.setOnGetCodeClickListener(new BaseAlo7EditText.OnGetCodeClickListener() {
            @Override
            public void onGetCodeClick() {
                edtPhoneNumber.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
                // A valid number starts the countdown before onPhoneValidated is called; an
                // invalid one marks the phone field and writes the error message, and
                // onPhoneValidated is not called.
                if (edtPhoneNumber.isValid()) {
                    edtVerificationCode.startCountDown(ValidatePhoneBaseActivity.this);
                    onPhoneValidated();
                } else {
                    edtPhoneNumber.showError();
                    errorArea.setText(R.string.input_phone_number_error_message);
                }
            }
        });
    }

    /**
     * Hook that does nothing here; it is called only after a get-code tap whose number passed
     * isValid, and subclasses may override it.
     */
    protected void onPhoneValidated() {
    }

}

/*
 * Runs the student login screen in two modes: password login, where the account may be a phone
 * number or a passport id, and phone-plus-SMS-code login. The passwordLogin flag picks the mode;
 * otherLogin flips it, and updateLoginMode rebuilds the fields, hints and secure-window flag to
 * match. A confirm click copies the account text into the account field and builds a JWT login
 * call for the current mode. The call is chained to session setup and a current-user fetch, and
 * its result goes to onLoginSuccess or onLoginError, which map server error codes to messages or
 * other screens. Sending an SMS code goes through a security check under request code 2501, whose
 * outcome onActivityResult handles.
 */
package com.alvivel.android.student.activity;

import app.account.AccountTokenUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import prefs.DefaultPrefs;
import device.DeviceInfo;
import app.flags.Enabled;
import app.ui.ViewUtils;
import jsonapi.core.JsonApiDocument;
import app.network.error.DetailedApiException;
import app.base3.BaseNextObserver;
import app.base3.ErrorHandler;
import app.util.ToastUtils;
import app.util.ViewUtil;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.Completable;
import io.reactivex.Observable;
import com.alvivel.android.library.helper.ApiException;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.NoviceBindPhoneActivity;
import com.alvivel.android.student.activity.userguide.RetrievePasswordValidatePhoneActivity;
import com.alvivel.android.student.activity.userguide.SetPasswordActivity;
import com.alvivel.android.student.activity.userguide.ValidatePhoneActivity;
import com.alvivel.android.student.helper.AccountHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.SecurityVerifyUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.view.AgreementCheckBox;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Lists;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Map;
import java.util.Objects;

/**
 * Routed as "/mine/login". The screen has no state beyond the bound views, the mode flag and the
 * account captured when login is confirmed.
 */
@Enabled
@Route(path = "/mine/login", extras = 100)
public class LoginActivity extends UserBaseActivity {
    /**
     * Enabled only while the combined stream in observeInputs reports a non-empty account, a
     * non-empty password or code, and checked terms.
     */
    protected Button loginButton;

    protected BaseAlo7EditText accountInput;
    protected BaseAlo7EditText passwordInput;
    protected TextView otherLoginText;

    protected View dividerView;

    protected TextView forgetPasswordView;
    protected TextView hintView;
    protected TextView sendCodeView;
    protected TextView errorView;
    protected TextView subtitleView;
    protected RelativeLayout bottomLayout;
    protected LinearLayout footerLayout;

    protected TermsEntryView termsView;

    /**
     * Starts true, so the screen first opens in password mode; otherLogin is the only place it is
     * flipped.
     */
    protected boolean passwordLogin = true;

    /**
     * Holds the account text captured on confirm; buildLoginObservable and onLoginSuccess read it,
     * not the live field.
     */
    protected String account = "";

    /**
     * Called last in onCreate, so the footer and button layout never show on this screen.
     */
    private void hideBottomLayouts() {
        ViewUtils.setGone(footerLayout);
        ViewUtils.setGone(bottomLayout);
    }

    /**
     * Must run before any other setup, because every view field is null until it is looked up
     * here. The three click listeners are also wired here.
     */
    private void bindViews() {
        loginButton = findViewById(R.id.button);
        accountInput = findViewById(R.id.edit_text_account);
        passwordInput = findViewById(R.id.edit_text_password);
        otherLoginText = findViewById(R.id.text_alternative_login);
        dividerView = findViewById(R.id.view_divider);

        forgetPasswordView = findViewById(R.id.text_login_assistant);
        hintView = findViewById(R.id.text_hint);
        sendCodeView = findViewById(R.id.text_send_code);
        errorView = findViewById(R.id.error);
        subtitleView = findViewById(R.id.text_subtitle);
        bottomLayout = findViewById(R.id.button_layout);
        footerLayout = findViewById(R.id.login_footer);
        termsView = findViewById(R.id.view_entry_terms);
        otherLoginText.setOnClickListener(this::otherLogin);
        findViewById(R.id.button_register).setOnClickListener(this::onRegisterClick);
        forgetPasswordView.setOnClickListener(this::onForgetPasswordClick);
    }

    private void onForgetPasswordClick(View view) {
        forgetPassword(view);
    }

    /**
     * Disables the password field, clears the terms box, then starts the stream that drives the
     * login button's enabled state.
     */
    private void resetInputs() {
        passwordInput.disable();
        termsView.setChecked(false);
        observeInputs();
    }

    /**
     * combineLatest emits only once each of the three sources has emitted at least once. The
     * RxBinding text and checked streams emit their current value on subscribe, so the button
     * state is set at once. Errors go to an empty consumer and are dropped.
     */
    private void observeInputs() {
        Observable.combineLatest(
                RxTextView.textChanges(accountInput.getEditText()),
                RxTextView.textChanges(passwordInput.getEditText()),
                RxCompoundButton.checkedChanges(termsView.getCompoundCheckedButton()),
                new Function3<CharSequence, CharSequence, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(
                            CharSequence accountText,
                            CharSequence passwordText,
                            Boolean isChecked) {
                        // For example, account "abc" with an empty password and terms checked
                        // gives false. Any non-empty account plus any non-empty password with the
                        // box checked gives true.
                        return !TextUtils.isEmpty(accountText)
                                && !TextUtils.isEmpty(passwordText)
                                && isChecked;
                    }
                })
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean enabled) {
                                loginButton.setEnabled(enabled);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {}
                        });
    }

    /**
     * Sets the title text and colour on top of the base back-icon setup.
     */
    @Override
    protected void initBackIcon() {
        super.initBackIcon();
        showStatusMessageColor(R.string.title_login, R.color.alo7_white);
        // When "disable_back" is set, the back icon image is removed and its click dropped.
        if (getIntent().getBooleanExtra("disable_back", false)) {
            backIcon.setImageResource(0);
            backIcon.setOnClickListener(null);
        }
    }

    /**
     * Blanks the top bar's empty-state text and applies the white status bar style.
     */
    @Override
    protected void initTopBarStyle() {
        super.initTopBarStyle();
        setEmptyText("");
        applyWhiteStatusBar();
    }

    /**
     * Sets the account field to accept a phone number or passport id, and the second field to act
     * as a masked password with a visibility toggle. The send-code view is made invisible and the
     * forgot-password link visible. The hint and alternative-login labels are swapped relative to
     * setupSmsMode.
     */
    protected void setupPasswordMode() {
        ViewUtils.setVisible(forgetPasswordView);
        ViewUtils.setVisible(dividerView);
        ViewUtils.setInvisible(sendCodeView);
        accountInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONEORPID);
        passwordInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PASSWORD_LEGACY);
        passwordInput.enablePasswordToggle();
        hintView.setText(2131886121);
        // Clears the second field so that a code typed in SMS mode does not carry over as a
        // password.
        passwordInput.getEditText().setText(null);
        otherLoginText.setText(R.string.login_by_phone_number_with_verify_code);
        accountInput.setIconHint(R.drawable.ic_login_account, getString(R.string.passport_id),
                getString(R.string.input_hint_phone_or_passport_id));
        passwordInput.setIconHint(
                R.drawable.ic_login_password,
                getString(R.string.mobile_phone_password),
                getString(R.string.login_password_placeholder));
        accountInput.setDisplayType(2);
        // Passwords are capped at 20 characters. The filter below limits them to digits, ASCII
        // letters and the listed symbols.
        passwordInput.setMaxLength(20);
        passwordInput.setInputFilter(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                "1234567890"
                        + "abcdefghijklmnopqrstuvwxyz"
                        + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                        + "~!@#$%^&*()_+`-={}:;<>?,./");
    }

    /**
     * Returns null whenever validation fails, and the caller must treat null as "do nothing".
     * Loading is shown only on the paths that return a real request, so a null return leaves no
     * spinner to hide.
     */
    protected Observable buildLoginObservable() {
        LogDataMap data = new LogDataMap();
        data.put("mobile", account);
        Observable observable = null;
        if (passwordLogin) {
            // Password mode validates only the account field; an empty password is already
            // prevented by the disabled login button.
            if (accountInput.isValid()) {
                showLoading("");
                // Accounts shorter than 11 characters are logged as passport ids with the raw
                // text, for example "12345". Accounts of 11 or more characters, such as
                // "13812345678", are logged as mobile logins with the data map.
                if (account.length() < 11) {
                    LogCollector.event("login.passport_id+password", account);
                } else {
                    LogCollector.event("login.mobile+password", null, data);
                }
                observable =
                        JWTHandler.loginByPassword(
                                account,
                                "USER",
                                "student-api",
                                DeviceInfo.getDeviceId(),
                                passwordInput.getText());
            }
        } else {
            // Forces phone and code input types before validating, so isValid checks phone and
            // code rules even if the fields were set up otherwise.
            accountInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
            passwordInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.VERIFYCODE);
            if (accountInput.isValid() && passwordInput.isValid()) {
                showLoading("");
                LogCollector.event("login.mobile+sms_code", null, data);
                observable =
                        JWTHandler.loginBySmsCode(
                                account,
                                "USER",
                                "student-api",
                                DeviceInfo.getDeviceId(),
                                passwordInput.getText());
            }
        }
        return observable;
    }

    /**
     * Throttles repeated taps, passes the current account text on to registration, then closes
     * this screen.
     */
    protected void onRegisterClick(View view) {
        ViewUtil.setClickThrottle(view);
        navigator().setTargetClass(RegisterActivity.class).putString("key_input_account", accountInput.getText()).startAndFinish(false);
    }

    protected void logLoginResult(boolean success) {
        logLoginResult(success, null, null);
    }

    /**
     * Records one result event for each attempt. On success it also reports a login with the id,
     * uuid and passport id that CurrentUserUtil holds at that moment.
     */
    protected void logLoginResult(boolean success, String errorName, String errorMessage) {
        if (success) {
            LogCollector.login(
                    CurrentUserUtil.getId(),
                    CurrentUserUtil.getUuid(),
                    CurrentUserUtil.getPassportId(),
                    getString(R.string.user_login_alo7));
        }

        String suffix = success ? ".success" : ".fail";
        LogDataMap data = new LogDataMap();
        // Reads the live field text rather than the account captured on confirm. The event split
        // below therefore follows whatever the field holds when the result arrives.
        data.put("mobile", accountInput.getText());
        // Result events are sent for every attempt, split the same way as the attempt events.
        if (passwordLogin) {
            if (accountInput.getText().length() < 11) {
                LogCollector.event(
                        "login.passport_id+password" + suffix, accountInput.getText());
            } else {
                LogCollector.event("login.mobile+password" + suffix, null, data);
            }
        } else {
            LogCollector.event("login.mobile+sms_code" + suffix, null, data);
        }
    }

    /**
     * Starts with loginSuccess set to true, and each branch that represents a failure sets it to
     * false. Branches that navigate elsewhere without clearing it, namely the unvalidated-phone
     * case and the SMS-mode unknown-user case, are logged as a success. A null error code skips
     * the switch, since switching on a null string would throw.
     */
    protected void onLoginError(ApiException error) {
        boolean loginSuccess = true;
        String errorCode = error.getErrorCode();
        if (errorCode == null) {
            super.onApiError(error);
            ErrorHandler.handleError(LoginActivity.this, error);
            logLoginResult(false);
            return;
        }
        String mobilePhone = "";
        switch (errorCode) {
            case "error.account_service.invalid.sessions.phone_and_sms_mismatch":
            case "login.invalid_verify_code":
                passwordInput.setErrorState();
                errorView.setText(R.string.verification_code_error);
                loginSuccess = false;
                break;
            // For a study card, the error text embeds the id the user typed. The account field is
            // then replaced by a value from the error details: the mobile phone when the card was
            // migrated, or the passport id otherwise. The cursor moves to the end of the new text,
            // and the password is cleared so the user re-enters it.
            case "login.study_card_is_migrated":
            case "login.invalid_passport_id_on_study_card": {
                String studyCardId = accountInput.getText();
                if ("login.study_card_is_migrated".equals(errorCode)) {
                    errorView.setText(String.format(getString(R.string.error_account_or_password_is_migrated), studyCardId));
                    mobilePhone = ((DetailedApiException) error).getErrorDetails().get("mobile_phone").toString();
                } else {
                    errorView.setText(String.format(getString(R.string.error_account_or_password_is_invalid_on_study_card), studyCardId));
                    mobilePhone = ((DetailedApiException) error).getErrorDetails().get("passport_id").toString();
                }
                accountInput.getEditText().setText(mobilePhone);
                accountInput.getEditText().setSelection(mobilePhone.length());
                accountInput.setErrorState();
                passwordInput.getEditText().setText("");
                loginSuccess = false;
                break;
            }
            // Details are checked for null and for the key, so the next screen gets an empty phone
            // string when the server sent none.
            case "login.mobile_phone_is_not_validated": {
                Map details = error.getErrorDetails();
                if ((details != null) && (details.containsKey("mobile_phone"))) {
                    mobilePhone = details.get("mobile_phone").toString();
                }
                navigator().setTargetClass(ValidatePhoneActivity.class)
                        .putString("mobile_phone", mobilePhone)
                        .start();
                break;
            }
            case "login.invalid_mobile_phone_or_password":
            case "error.account_service.invalid.sessions.mobile_phone_or_password":
            case "login.invalid_passport_id":
            case "login.invalid_password":
                accountInput.setErrorState();
                passwordInput.setErrorState();
                errorView.setText(R.string.error_account_or_password_mismatch);
                loginSuccess = false;
                break;
            case "error.account_service.bad_request.oauth2.user_already_bind":
                accountInput.setErrorState();
                passwordInput.setErrorState();
                errorView.setText(R.string.error_account_already_bind);
                loginSuccess = false;
                break;
            // The typed account is passed as a passport id in password mode and as a mobile phone
            // in SMS mode.
            case "login.should_bind_mobile_phone":
                navigator().setTargetClass(NoviceBindPhoneActivity.class)
                        .putString(passwordLogin ? "passport_id" : "mobile_phone", accountInput.getText())
                        .putBoolean("skip_bind_mobile", false)
                        .putString("action", "default")
                        .putBoolean("exist_user", false)
                        .start();
                loginSuccess = false;
                break;
            // In password mode an unknown user is shown as a normal account/password mismatch. In
            // SMS mode the server's authorization code is used to continue to password setup for a
            // new account.
            case "error.account_service.not_found.users": {
                if (passwordLogin) {
                    accountInput.setErrorState();
                    passwordInput.setErrorState();
                    errorView.setText(R.string.error_account_or_password_mismatch);
                    loginSuccess = false;
                    break;
                }
                String accessToken = AccountTokenUtil.getAuthorizationCode(error.getErrorDetails());
                // With no authorization code the method returns after the toast, so no result
                // event is logged for this attempt.
                if (TextUtils.isEmpty(accessToken)) {
                    ToastUtils.show(getString(R.string.unknow_error));
                    return;
                }
                navigator().setTargetClass(SetPasswordActivity.class).putString("authorizationCode", accessToken)
                        .putString("mobile_phone", accountInput.getText())
                        .start();
                break;
            }
            case "error.account_service.bad_request.oauth2.third_user_already_bind":
                accountInput.setErrorState();
                passwordInput.setErrorState();
                errorView.setText(2131887797);
                // falls through to the generic handling as well
            default:
                super.onApiError(error);
                ErrorHandler.handleError(LoginActivity.this, error);
                loginSuccess = false;
                break;
        }

        this.logLoginResult(loginSuccess);
    }

    /**
     * Saves the account under the same key that fillAccountFromIntent reads, so the next visit
     * pre-fills it. The stored user is cleared before the new one is applied. A null user is
     * logged as a failed login.
     */
    protected void onLoginSuccess(User user) {
        DefaultPrefs.putString("key_login_account", account);
        clearUser();
        if (user != null) {
            logLoginResult(true);
            updateUserWithMessage(user, accountInput.getText());
        } else {
            logLoginResult(false);
        }
    }

    /**
     * Switches the first field to phone-number input and the second to a six-character
     * verification code, and shows the send-code view. The code field starts enabled only if the
     * account field already has non-blank text.
     */
    protected void setupSmsMode() {
        ViewUtils.setGone(forgetPasswordView);
        ViewUtils.setGone(dividerView);
        ViewUtils.setVisible(sendCodeView);
        accountInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
        passwordInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.VERIFYCODE);
        sendCodeView.setText(R.string.retrieve_password_get_code);
        passwordInput.getEditText().setText(null);
        otherLoginText.setText(2131886121);
        hintView.setText(R.string.login_by_phone_number_with_verify_code);
        accountInput.setIconHint(R.drawable.ic_login_phone_number,
                getString(R.string.mobile_phone),
                getString(R.string.input_hint_phone_or_email));
        accountInput.setDisplayType(2);
        passwordInput.setIconHint(R.drawable.ic_login_sms_code,
                getString(R.string.validate_kit_invalid_key_verify_code),
                getString(R.string.unbind_verify_code));
        passwordInput.setMaxLength(6);
        if (StringUtils.isNotBlank(accountInput.getText())) {
            passwordInput.enable();
        } else {
            passwordInput.disable();
        }
        // Re-evaluated on every edit. The code field is enabled only at exactly 11 characters and
        // only when no countdown is running. For example, 10 digits disable it, the 11th enables
        // it, and a 12th disables it again.
        accountInput.setOnTextChangedListener(new BaseAlo7EditText.OnTextChangedListener() {

            @Override
            public boolean onTextChanged(String string) {
                if (string.length() == 11 && !LoginActivity.this.passwordInput.isCountingDown()) {
                    LoginActivity.this.passwordInput.enable();
                } else {
                    LoginActivity.this.passwordInput.disable();
                }
                return false;
            }

        });
        // Sending a code needs the terms to be accepted first. A valid phone number starts the
        // security check with scene "REGISTER_AND_LOGIN" and request code 2501, which
        // onActivityResult matches; otherwise the account field is marked in error.
        passwordInput.setOnSendCodeListener(new BaseAlo7EditText.OnSendCodeListener() {
            @Override
            public void onSendCodeClick() {
                if (!LoginActivity.this.termsView.isAgreed()) {
                    ToastUtils.showWarning(LoginActivity.this.getString(R.string.agreement_remind));
                    return;
                }
                LoginActivity.this.accountInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
                if (LoginActivity.this.accountInput.isValid()) {
                    SecurityVerifyUtil.startSecurityVerify(LoginActivity.this, LoginActivity.this.accountInput.getText(), "REGISTER_AND_LOGIN", 2501);
                } else {
                    LoginActivity.this.accountInput.setErrorState();
                    LoginActivity.this.errorView.setText(R.string.input_hint_phone_or_email);
                }
            }
        });
    }

    /**
     * A non-blank "key_input_account" extra wins, except for the sentinel
     * "key_input_account_default", which leaves the field untouched. A missing or blank extra
     * falls back to the last saved account, or to "" if none was saved.
     */
    protected void fillAccountFromIntent() {
        String inputAccount = getIntent().getStringExtra("key_input_account");
        if (StringUtils.isNotBlank(inputAccount)) {
            if (!"key_input_account_default".equals(inputAccount)) {
                this.accountInput.setText(inputAccount);
            }
        } else {
            this.accountInput.setText(DefaultPrefs.getString("key_login_account", ""));
        }
    }

    /**
     * Clears any old error text before rebuilding the fields. The secure-window flag is set in
     * password mode and cleared in SMS mode, so it follows every mode switch.
     */
    protected void updateLoginMode() {
        errorView.setText("");
        if (passwordLogin) {
            // Block screenshots while the password page is shown
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setupPasswordMode();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            setupSmsMode();
        }
    }

    /**
     * Passes the account on only when it is a valid phone number; otherwise the retrieve-password
     * screen receives null.
     */
    public void forgetPassword(View v) {
        ViewUtil.setClickThrottle(v);
        navigator().setTargetClass(RetrievePasswordValidatePhoneActivity.class)
                .putString("mobile_phone", CommonUtil.isValidPhoneNumber(this.accountInput.getText()) ? this.accountInput.getText() : null)
                .start();
    }

    /**
     * Reacts only to the security check started for the SMS code (2501), and only when it returns
     * RESULT_OK with data. Any other result is passed to the base handling alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2501 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String verifyResult = data.getStringExtra(CommonUtil.captchaResultTypeKey);
            String errorCode = data.getStringExtra(CommonUtil.captchaResultErrorCodeKey);
            if (Objects.equals(verifyResult, "VERIFY_CAPTCHA_SUCCESS")) {
                passwordInput.hideKeyboard(this);
                errorView.setText("");
                // The account was checked as a PHONENUM before verification started, so an
                // 11-character number is expected; e.g. "13812345678" is shown as "138****5678". A
                // shorter string is shown as entered.
                String mobileNumberHint = accountInput.getText().trim();
                String tips = getResources().getString(R.string.verification_code_sent_mobile, mobileNumberHint.length() < 11
                        ? mobileNumberHint : mobileNumberHint.substring(0, 3) + "****" + mobileNumberHint.substring(7, 11));
                sendCodeView.setText(tips);
            } else if (Objects.equals(verifyResult, "VERIFY_CAPTCHA_ERROR")) {
                // Both delivery-limit codes show the same message. Every error branch makes the
                // error view visible before setting its text, and unknown codes fall back to a
                // generic message.
                if (Objects.equals(errorCode, "error.account_service.too_many.messages.reach_max_delivery_times")
                        || Objects.equals(errorCode, "sms.login_sms.reach_the_limit_time")) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.web_login_verify_code_error));
                } else if (Objects.equals(errorCode, "error.account_service.sms.send_failed")) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.error_send_sms_verify_code));
                } else if (Objects.equals(errorCode, CommonUtil.captchaTooManyTimesError)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.error_try_too_many_times));
                } else if (Objects.equals(errorCode, CommonUtil.captchaFailedError)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.error_captcha_failed));
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.web_unknown_error));
                }
            }
        }
    }

    /**
     * Drops any stored redirect targets, so backing out of login does not resume an interrupted
     * route later.
     */
    @Override
    public void onBackPressed() {
        DefaultPrefs.remove("login_interrupted_router_uri");
        DefaultPrefs.remove("interrupted_router_uri");

        super.onBackPressed();
    }

    /**
     * The terms check is repeated here even though the button is already gated, and the toast
     * explains the refusal. The account is captured before the request is built, since
     * buildLoginObservable reads the field copy.
     */
    @Override
    public void onConfirmButtonClick(View view) {
        super.onConfirmButtonClick(view);
        ViewUtils.hideKeyboard(view);
        if (!termsView.isAgreed()) {
            ToastUtils.showWarning(getString(R.string.agreement_remind));
            return;
        }
        account = accountInput.getText();

        Observable observable = buildLoginObservable();
        // Null means validation failed in buildLoginObservable; nothing was started, so there is
        // nothing to clean up.
        if (observable == null) {
            return;
        }
        // The request runs on the io scheduler and is bound to the activity until DESTROY. The
        // login document is used only as a trigger: session initialisation must complete before
        // the current user is fetched, and the user is delivered on the main thread. Both
        // callbacks hide loading before handing off.
        observable
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMapCompletable(
                        new Function<JsonApiDocument, Completable>() {

                            @Override
                            public Completable apply(JsonApiDocument document) throws Exception {
                                return AccountHelper.getInstance().initSession();
                            }
                        })
                .andThen(AccountHelper.getInstance().fetchCurrentUser())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseNextObserver<User>(LoginActivity.this) {
                            @Override
                            public void onNextValue(User user) {
                                LoginActivity.this.hideLoading();
                                LoginActivity.this.onLoginSuccess(user);
                            }

                            @Override
                            public void onFailure(ApiException error) {
                                LoginActivity.this.hideLoading();
                                LoginActivity.this.onLoginError(error);
                            }
                        });
    }

    /**
     * The order matters. Views must be bound before AgreementCheckBox and the mode setup use them,
     * and the mode is applied before the input stream starts. The account is filled last among the
     * inputs, so the stream sees it as a normal text change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
        viewBinding = new AgreementCheckBox(
                Lists.newArrayList(accountInput, passwordInput),
                loginButton,
                errorView,
                this
        );
        updateLoginMode();
        resetInputs();
        setPageName(passwordLogin ? "login_password_setting" : "signup_sms_setting");
        fillAccountFromIntent();
        hideBottomLayouts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the page-view transaction under the current page name, toggles the name between the
     * two mode pages, and opens a new transaction. The mode is then flipped and the fields are
     * rebuilt. The second field is reset and focus returns to the account field with the keyboard
     * shown.
     */
    public void otherLogin(View view) {
        ViewUtil.setClickThrottle(view);
        LogCollector.endTransaction("page.end", getPageName(), getEndLogData());
        setPageName(
                "signup_sms_setting".equals(getPageName())
                        ? "login_password_setting"
                        : "signup_sms_setting");
        LogCollector.beginTransaction("page.begin", getPageName(), getBeginLogData());
        passwordLogin = !passwordLogin;
        updateLoginMode();
        passwordInput.resetInput();
        accountInput.requestFocus();
        accountInput.showKeyboard();
    }
}

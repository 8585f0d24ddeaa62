/*
 * A login screen, derived from LoginActivity, that binds a third-party login to a phone account.
 * On confirm it logs in with the entered account and then binds, using the stored "oauthToken"
 * preference and the current access token. If the server reports the account as unknown,
 * bindNewAccount registers it, logs in, binds, and opens NoviceWelcomeActivity. onCreate clears
 * passwordLogin (SMS-code mode) before the parent's onCreate runs, and leaves the agreement box unticked so
 * the user must tick it.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.NoviceWelcomeActivity;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util.ToastUtils;

import app.account.AccountTokenUtil;
import app.flags.Enabled;
import app.ui.ViewUtils;
import device.DeviceInfo;
import jsonapi.core.JsonApiDocument;
import prefs.DefaultPrefs;
import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;

@Enabled
public class ThirdPartyBindPhoneActivity extends LoginActivity {

    private String getAuthToken() {
        // The in-session token is preferred; the stored one is used only when the session token is
        // empty.
        String token = CurrentUserUtil.getAccessToken();
        return TextUtils.isEmpty(token) ? AccountTokenUtil.loadAccessToken() : token;
    }

    @Override
    protected void initBackIcon() {
        super.initBackIcon();
        showStatusMessageColor(R.string.bind_phone_tip, R.color.colorPrimary);
    }

    @Override
    protected void updateLoginMode() {
        super.updateLoginMode();
        hintView.setText(R.string.third_party_user_input_tip);
        subtitleView.setText("");
        sendCodeView.setText(R.string.bind_wechat_tip);
    }

    @Override
    protected void fillAccountFromIntent() {
        String inputAccount = getIntent().getStringExtra("key_input_account");
        accountInput.setText(inputAccount);
    }

    protected Completable createBindCompletable() {
        String token = DefaultPrefs.getString("oauthToken", null);
        // The current access token is sent with a "Bearer " prefix; the preference value is passed
        // as read, with null as its default.
        String thirdToken = "Bearer " + getAuthToken();
        return JWTHandler.bindAccountByToken(token, thirdToken);
    }

    protected void onLoginButtonClick(View view) {
        ClickUtils.disableClickFor(view, 1000);
        // The typed account goes to the plain login screen under the same "key_input_account"
        // extra that fillAccountFromIntent reads here.
        navigator()
                .setTargetClass(LoginActivity.class)
                .putString("key_input_account", accountInput.getText())
                .start(true);
    }

    // Registers the not yet known account, then binds the third-party login to it.
    protected void bindNewAccount(ApiException throwable) {
        // Registration needs the authorization code carried in the headers of the failed login;
        // without it a failure toast is shown and nothing is sent.
        String authCode = AccountTokenUtil.getAuthorizationCode(throwable.getHeaders());
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.showFailToast(getString(R.string.register_failure));
            return;
        }
        showLoading("");
        // Runs in order: register, then fetch user info and log in, then bind, so the bind always
        // uses the token of the account just created.
        JWTHandler.registerUser(
                authCode,
                DeviceInfo.getDeviceId(),
                account,
                "student-api",
                CommonUtil.randomShortId()
        ).flatMap(new Function<JsonApiDocument, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(JsonApiDocument document) {
                return UserInfoHelper.getInstance().fetchUserInfoAndLogin();
            }
        }).flatMapCompletable(new Function<User, CompletableSource>() {
            @Override
            public CompletableSource apply(User user) {
                return createBindCompletable();
            }
        }).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        hideLoading();
                        String errorType = e.getRawBody();
                        // With no error body, login is disabled and the default failure handling
                        // runs.
                        if (errorType == null) {
                            loginButton.setEnabled(false);
                            super.onFailure(e);
                            return;
                        }
                        switch (errorType) {
                            // An account that is already bound counts as done: the user goes to
                            // the welcome screen as on success.
                            case "error.account_service.bad_request.oauth2.user_already_bind":
                            case "error.account_service.bad_request.oauth2.third_user_already_bind":
                                loginButton.setEnabled(true);
                                navigator().setTargetClass(NoviceWelcomeActivity.class).start(true);
                                finish();
                                break;
                            // An invalid authorization code only shows a toast; the login-enabled
                            // state is left as it is.
                            case "error.account_service.forbidden.authorization_code_is_invalid":
                                ToastUtils.showFailToast(getString(R.string.third_token_invalid));
                                break;
                            default:
                                loginButton.setEnabled(false);
                                super.onFailure(e);
                        }
                    }

                    @Override
                    public void onSucceeded() {
                        hideLoading();
                        loginButton.setEnabled(true);
                        // The login event is logged only when a current user exists after the
                        // chain.
                        if (CurrentUserUtil.getUser() != null) {
                            LogCollector.login(CurrentUserUtil.getId(), CurrentUserUtil.getUuid(),
                                    CurrentUserUtil.getPassportId(), getString(R.string.bind_phone));
                        }

                        navigator().setTargetClass(NoviceWelcomeActivity.class).start(true);
                        finish();
                    }
                });
    }

    @Override
    public void onConfirmButtonClick(View v) {
        ViewUtils.hideKeyboard(v);
        // Nothing is sent until the privacy agreement is ticked.
        if (!termsView.isAgreed()) {
            ToastUtils.showToast(getString(R.string.login_privacy_not_agreed_tip));
            return;
        }
        // Stored before the request so that bindNewAccount can register this same account if login
        // reports it as unknown.
        account = this.accountInput.getText();
        Observable loginObservable = buildLoginObservable();
        // A null observable means there is nothing to send, and no request is made.
        if (loginObservable == null) {
            return;
        }
        loginObservable.subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMapCompletable(new Function<JsonApiDocument, CompletableSource>() {
                    @Override
                    public CompletableSource apply(JsonApiDocument document) {
                        return ThirdPartyBindPhoneActivity.this.createBindCompletable()
                                .andThen(UserInfoHelper.getInstance().checkUserInfoIntegrity());
                    }
                })
                .andThen(UserInfoHelper.getInstance().fetchUserInfoAndLogin())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNextObserver<User>(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        hideLoading();
                        String errorCode = e.getRawBody();
                        if (errorCode == null) {
                            super.onFailure(e);
                            return;
                        }
                        // These two codes both mean the account does not exist yet, so it is
                        // registered and bound; every other code goes to handleLoginError.
                        if (errorCode.equals("login.not_registed") || errorCode.equals("error.account_service.not_found.users")) {
                            bindNewAccount(e);
                        } else {
                            onLoginError(e);
                        }
                    }

                    @Override
                    public void onNextValue(User user) {
                        handleUserLoaded(user);
                    }

                    public void handleUserLoaded(User user) {
                        hideLoading();
                        onLoginSuccess(user);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the parent's onCreate so it is already false while the parent sets up the
        // screen.
        this.passwordLogin = false;
        super.onCreate(savedInstanceState);
        findViewById(R.id.button_register).setOnClickListener(this::onLoginButtonClick);
        // Both views are made invisible but keep their space in the layout.
        ViewUtils.setInvisible(otherLoginText);
        ViewUtils.setInvisible(forgetPasswordView);
        setStatusVisibility(View.INVISIBLE);
        // The agreement starts unticked, so onConfirmButtonClick refuses until the user ticks it.
        termsView.setChecked(false);
    }
}

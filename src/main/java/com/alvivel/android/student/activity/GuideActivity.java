/*
 * Entry screen offering login, registration, a guest trial and WeChat login. Each button is
 * briefly disabled after a tap and logs an event. The trial reuses a saved guest session, or signs
 * up a new guest and loads user info, then opens MainActivity. WeChat login passes through
 * PrivacyGate, gets an auth code from Alo7Share and exchanges it through JWTHandler. An access
 * token leads to UserInfoHelper and then GuideNavigator; only an oauthToken leads to
 * ThirdPartyBindPhoneActivity.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.WxAuthResp;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.UserSession;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.android.student.view.PrivacyGate;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.base2.BasePageActivity;
import app.base3.BaseNextObserver;
import app.evnerex.GuideNavigator;
import app.flags.Enabled;
import device.DeviceInfo;
import app.ui.ViewUtils;
import app.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import prefs.DefaultPrefs;
import jsonapi.core.JsonApiDocument;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.ObservableSource;

import java.util.Map;
import common.StringChecks;

@Enabled
public class GuideActivity extends BasePageActivity {

    /**
     * Created at the end of onCreate. It is used only after a successful WeChat login, when it is
     * handed the current user.
     */
    private GuideNavigator loginHelper;

    private String registerEvent;
    private String loginEvent;
    private String tryEvent;

    /**
     * Event names use pageName as it stands at construction; a pageName of "guide" gives
     * "guide.register", "guide.login" and "guide.try".
     */
    public GuideActivity() {
        registerEvent = pageName + ".register";
        loginEvent = pageName + ".login";
        tryEvent = pageName + ".try";
    }

    @Override
    protected void initTopBarStyle() {
        super.initTopBarStyle();
        hideActionBar();
        applyWhiteStatusBar();
    }

    public void goLoginOnClick(View view) {
        // Disabling the button briefly keeps a double tap from opening two login screens;
        // registration and trial do the same.
        ViewUtils.disableClickFor(view, 1000);
        LogCollector.event(loginEvent, null);
        navigator().setTargetClass(LoginActivity.class).start();
    }

    public void goRegisterOnClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        LogCollector.event(registerEvent, null);
        navigator().setTargetClass(RegisterActivity.class).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492961);
        EdgeToEdgeUtil.applyEdgeToEdge(this);
        ImageView wechat_icon_iv = (ImageView) findViewById(R.id.wechat_icon);
        findViewById(R.id.login_btn).setOnClickListener(this::goLoginOnClick);
        View tryBtn = findViewById(R.id.try_btn);
        // The trial button works only in a Chinese locale; elsewhere it is made invisible and gets
        // no listener.
        if (CommonUtil.isChineseLocale()) {
            tryBtn.setOnClickListener(this::tryUseOnClick);
        } else {
            ViewUtils.setInvisible(tryBtn);
        }
        findViewById(R.id.wechat_icon).setOnClickListener(v -> onWechatLoginClick(v));
        findViewById(R.id.register_btn).setOnClickListener(this::goRegisterOnClick);
        // The WeChat icon is hidden unless the wechatSession platform is installed and the locale
        // is Chinese. Its listener is still set, but an invisible view receives no taps.
        if (!Alo7Share.create().isPlatformInstalled("wechatSession") || !CommonUtil.isChineseLocale()) {
            wechat_icon_iv.setVisibility(View.INVISIBLE);
        }
        loginHelper = new GuideNavigator(this, this, navigator(), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void tryUseOnClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        LogCollector.event(tryEvent, null);
        final UserSession session = CurrentUserUtil.getSession();
        // With a saved guest user and session, no request is made: the session is marked db-ready
        // and saved, then MainActivity opens and this screen finishes.
        if (CurrentUserUtil.getUser() != null && CurrentUserUtil.getUser().isGuest() && session != null) {
            LogCollector.event("login.visitor", CurrentUserUtil.getPassportId());
            LogCollector.login(CurrentUserUtil.getId(), CurrentUserUtil.getUuid(), CurrentUserUtil.getPassportId(), getString(2131886496));
            session.setDbReady(true);
            CurrentUserUtil.saveSession();
            navigator().setTargetClass(MainActivity.class).start();
            finish();
        } else {
            showLoading("");
            LogCollector.event("login.visitor", null);
            // Otherwise a guest is signed up with the device id. flatMap ignores the returned
            // document and loads user info, and results arrive on the main thread. The chain is
            // disposed if the activity is destroyed.
            JWTHandler.signupGuest2("student-api", DeviceInfo.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .flatMap(new Function<JsonApiDocument, ObservableSource<User>>() {
                        @Override
                        public ObservableSource<User> apply(JsonApiDocument data) {
                            return UserInfoHelper.getInstance().fetchUserInfoAndLogin();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseNextObserver<User>(this) {

                        @Override
                        public void onFailure(ApiException exception) {
                            // Logs "login.visitor.fail" before the base failure handling; success
                            // logs "login.visitor.success" with the passport id.
                            LogCollector.event(StringChecks.concat("login.visitor", ".fail"), null);
                            super.onFailure(exception);
                        }

                        @Override
                        public void onNextValue(User data) {
                            onUserLoaded(data);
                        }

                        public void onUserLoaded(User user) {
                            LogCollector.event(StringChecks.concat("login.visitor", ".success"), user.getPassportId());
                            LogCollector.login(user.getId(), user.getUuid(), user.getPassportId(), getString(2131886496));
                            hideLoading();
                            navigator().setTargetClass(MainActivity.class).start();
                            finish();
                        }
                    });
        }
    }

    private void onWechatLoginClick(final View view) {
        onWechatLoginClickDebounced(view);
    }

    private void onWechatLoginClickDebounced(final View view) {
        ViewUtils.disableClickFor(view, 1000);
        // startWechatLogin runs only through PrivacyGate.runIfAgreed. It returns Void so it can
        // serve as a method reference where the callback must return a value.
        PrivacyGate.runIfAgreed(this, this::startWechatLogin);
    }

    private Void startWechatLogin() {
        Alo7Share.create().setShareEngineListener(new SimpleShareEngineListener() {
            @Override
            public void onComplete(Platform platform, BaseShareResp resp) {
                // Only WxAuthResp results carry an auth code; any other response type completes
                // without a login attempt.
                if (resp instanceof WxAuthResp) {
                    WxAuthResp wxAuthResp = (WxAuthResp) resp;
                    String authCode = wxAuthResp.getAuthCode();
                    loginWithAuthCode(authCode);
                }
            }
        }).weChatLogin("snsapi_userinfo", "wechat_sdk");
        // The login_click event is logged as soon as the WeChat request starts, not when the user
        // authorises.
        LogCollector.event(getPageName() + ".login_click", "wechat_account");
        return null;
    }

    private void loginWithAuthCode(final String authCode) {
        showLoading(null);
        // Exchanges the auth code with channel "wechat_uapp" for the "student-api" service;
        // failures hide the loading indicator after the base handling.
        JWTHandler.thirdPartLogin2(authCode, "wechat_uapp", "student-api")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNextObserver<JsonApiDocument>(this) {
                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        hideLoading();
                    }

                    @Override
                    public void onNextValue(JsonApiDocument data) {
                        onLoginDocument(data);
                    }

                    public void onLoginDocument(JsonApiDocument doc) {
                        // Both tokens come from the document's meta map. An access token means the
                        // account is linked and login continues. With only an oauthToken, it is
                        // stored in DefaultPrefs and the user goes to bind a phone. With neither,
                        // an error toast is shown.
                        Map<String, String> errors = doc.getMeta();
                        String accessToken = errors.get("accessToken");
                        String oauthToken = errors.get("oauthToken");
                        if (TextUtils.isEmpty(accessToken)) {
                            hideLoading();
                            if (TextUtils.isEmpty(oauthToken)) {
                                ToastUtils.showError(getString(2131887243));
                                return;
                            }
                            DefaultPrefs.putString("oauthToken", oauthToken);
                            navigator().setTargetClass(ThirdPartyBindPhoneActivity.class).start();
                        } else { //正常登录流程
                            UserInfoHelper.getInstance().fetchUserInfoAndLogin()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseNextObserver<User>(GuideActivity.this) {
                                        @Override
                                        public void onFailure(ApiException exception) {
                                            super.onFailure(exception);
                                            hideLoading();
                                        }

                                        @Override
                                        public void onNextValue(User data) {
                                            onUserLoaded(data);
                                        }

                                        public void onUserLoaded(User user) {
                                            hideLoading();
                                            // A null user shows an error toast and skips the login
                                            // log and the GuideNavigator handoff.
                                            if (user == null) {
                                                ToastUtils.showError(App.getContext().getString(2131887272));
                                                return;
                                            }
                                            LogCollector.login(user.getId(), user.getUuid(), user.getPassportId(), getString(2131886496));
                                            // GuideNavigator gets the user held by
                                            // CurrentUserUtil, not the callback's user argument.
                                            loginHelper.handleGuideProgress(CurrentUserUtil.getUser());
                                        }
                                    });
                        }
                    }
                });
    }
}

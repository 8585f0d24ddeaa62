/*
 * Shows whether the signed-in account is linked to WeChat and lets the user link it. On open, the
 * account profile with its thirdPartyUsers is fetched using the current access token and scanned
 * for a wechat_uapp entry. The bind action runs the WeChat login through Alo7Share and sends the
 * returned auth code to JWTHandler.bindAccountByCode. Two fields gate repeat binding: wechatBound
 * is set by the status scan or a successful bind, and hasLoginError by any API error reported to
 * the screen.
 */
package com.alvivel.android.student.mine.activity;

import android.os.Bundle;
import android.view.View;

import app.base2.BaseBindingActivity;
import app.binding2.IconTitleItemBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.base3.ErrorHandler;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.model.AcctUser;
import com.alvivel.android.alo7jwt.model.ThirdPartyInfo;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.WxAuthResp;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;

@Route(path = "/settings/accountbinding")
public class BindingAccountActivity extends BaseBindingActivity<IconTitleItemBinding> {

    /**
     * True once a wechat_uapp link is seen or a bind succeeds; while true, bindWeChat returns at
     * once.
     */
    private boolean wechatBound = false;
    /**
     * Set by onApiError and never cleared, so after any API error the bind action stays disabled
     * on this screen.
     */
    private boolean hasLoginError = false;

    @Override
    protected IconTitleItemBinding createViewBinding() {
        return IconTitleItemBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleText(getString(R.string.binding_account));
        // Without a user, the screen keeps only its title and never loads the binding status.
        if (CurrentUserUtil.getUser() == null) {
            return;
        }
        getBinding().titleText.setText(CurrentUserUtil.getMobilePhone());
        loadBindingStatus();
        // Outside a Chinese locale, the binding content is hidden, although the status is still
        // loaded.
        if (!CommonUtil.isChineseLocale()) {
            getBinding().contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiError(ApiException error) {
        super.onApiError(error);
        ErrorHandler.handleError(this, error);
        if (error instanceof ApiException) {
            hasLoginError = true;
        }
    }

    /**
     * Returns early when already bound, after an error, or when WeChat is not installed. Only a
     * WxAuthResp result carries its auth code onward.
     */
    public void bindWeChat(View view) {
        if (hasLoginError || wechatBound) {
            return;
        }
        Alo7Share alo7Share = Alo7Share.create();
        if (!alo7Share.isPlatformInstalled("wechatSession")) {
            ToastUtils.show(getString(R.string.wechat_is_not_installed));
            return;
        }
        alo7Share
                .setShareEngineListener(new SimpleShareEngineListener() {
                    @Override
                    public void onComplete(Platform platForm, final BaseShareResp baseAuthResp) {
                        if (baseAuthResp instanceof WxAuthResp) {
                            bindWeChatAccount(((WxAuthResp) baseAuthResp).getAuthCode());
                        }
                    }
                })
                .weChatLogin("snsapi_userinfo", "bind_phone");
    }

    private void bindWeChatAccount(String weChatAuthCode) {
        // With no access token, nothing is sent and no loading is shown.
        if (!StringUtils.isEmpty(CurrentUserUtil.getAccessToken())) {
            showLoading(null);
            JWTHandler.bindAccountByCode(
                    weChatAuthCode,
                    "wechat_uapp",
                    "student-api",
                    "Bearer " + CurrentUserUtil.getAccessToken()
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseCompletableObserver(BindingAccountActivity.this) {
                        @Override
                        public void onFailure(ApiException e) {
                            BindingAccountActivity.this.hideLoading();
                            String errorCode = StringUtils.defaultString(e.getErrorCode());
                            // defaultString turns a null code into an empty string, so the switch
                            // never sees null and falls to default.
                            switch (errorCode) {
                                // Both already-bound codes get their own toasts; any other failure
                                // goes to the base handler.
                                case "error.account_service.bad_request.oauth2.user_already_bind":
                                    ToastUtils.show(getString(R.string.wechat_accout_is_already_binded));
                                    break;
                                case "error.account_service.bad_request.oauth2.third_user_already_bind":
                                    ToastUtils.show(getString(R.string.wechat_is_already_binded));
                                    break;
                                default:
                                    super.onFailure(e);
                                    break;
                            }
                        }

                        @Override
                        public void onSucceeded() {
                            BindingAccountActivity.this.hideLoading();
                            wechatBound = true;
                            getBinding().subtitleText.setText(getString(R.string.bind_already));
                            getBinding().iconImage.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void loadBindingStatus() {
        JWTHandler.getUserProfile("Bearer " +
                        CurrentUserUtil.getAccessToken(),
                "thirdPartyUsers"
        )
                .compose(LoadingTransformer.withLoading(BindingAccountActivity.this, true))
                .subscribe(new BaseNextObserver<AcctUser>(BindingAccountActivity.this) {
                    @Override
                    public void onNextValue(AcctUser acctUser) {
                        showBindingStatus(acctUser);
                    }
                });
    }

    /**
     * The first wechat_uapp entry marks the account bound and stops the scan; no match resets it
     * to unbound and shows the bind prompt.
     */
    private void showBindingStatus(AcctUser acctUser) {
        hideLoading();
        for (ThirdPartyInfo thirdPartyInfo : acctUser.getThirdPartyInfos()) {
            if ("wechat_uapp".equals(thirdPartyInfo.getPlatform())) {
                getBinding().subtitleText.setText(getString(R.string.bind_already));
                getBinding().iconImage.setVisibility(View.GONE);
                wechatBound = true;
                return;
            }
        }
        wechatBound = false;
        getBinding().subtitleText.setText(getString(R.string.bind_immediately));
        getBinding().iconImage.setVisibility(View.VISIBLE);
    }
}

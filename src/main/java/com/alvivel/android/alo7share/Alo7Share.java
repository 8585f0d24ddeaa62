/*
 * Entry point for sharing to QQ, WeChat sessions and WeChat Moments, for WeChat and Weibo login,
 * and for opening a WeChat mini program. The share, login and mini-program calls first hand the
 * current listener to the ShareEngineImp this instance owns. All of them except weiBoLogin then
 * check that the target app is installed; if it is not, they report code -2 with a
 * NotInstalledException through ShareEngineListenerManager and stop before the engine is called.
 * shareCommon converts a CommonModel into the platform model and goes through these same checked
 * methods. Builder wires one instance into Panel.Params as the Chain and shows a panel dialog
 * whose taps call back into it.
 */
package com.alvivel.android.alo7share;

import android.app.Dialog;
import android.content.Context;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.NotInstalledException;
import com.alvivel.android.alo7share.platform.QQPlatform;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeChatMomentPlatform;
import com.alvivel.android.alo7share.platform.WeChatSessionPlatform;

import java.util.Arrays;
import java.util.List;

public class Alo7Share implements ShareInterceptor.Chain{

    /**
     * Created once per instance in the constructor and never replaced; every request on this
     * instance goes through it.
     */
    private ShareEngine shareEngine;

    /**
     * May stay null. Whatever it holds is pushed into the engine at the start of each request, so
     * a listener set later applies from the next call on.
     */
    private ShareEngineListener shareEngineListener;

    private Alo7Share(){

        this.shareEngine = new ShareEngineImp();
    }

    /**
     * Each call returns a new instance with its own engine and no listener.
     */
    public static Alo7Share create(){
        return new Alo7Share();
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Package-level hook that Builder uses to attach a listener to the instance it created.
     */
    static void bindShareEngineListener(Alo7Share alo7Share,ShareEngineListener shareEngineListener){
        alo7Share.shareEngineListener = shareEngineListener;
    }


    public Alo7Share setShareEngineListener(ShareEngineListener shareEngineListener) {
        this.shareEngineListener = shareEngineListener;
        return this;
    }

    /**
     * 判断当前平台是否安装
     */
    public boolean isPlatformInstalled(@APlatformName String platform) {
        return shareEngine.isPlatformInstalled(platform);
    }

    /***********************************************************************
     * 分享到QQ相关接口
     *************************************************************************/
    @Override
    public void shareQQ(QQModel qqModel) {
        // The listener goes to the engine before the install check, so the engine holds it even
        // when the request stops here.
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled(PlatformName.QQ)) {
            ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();
            // The value -2 equals BaseShareResp.Code.NOT_INSTALLED; the return that follows keeps
            // the request from reaching the engine.
            manager.onError(QQPlatform.getInstance(), -2, NotInstalledException.create());
            return;
        }
        shareEngine.shareQQ(qqModel);
    }

    /**
     * 分享到微信相关接口
     *************************************************************************/
    @Override
    public void shareWeChat(WechatModel wechatModel) {
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled(PlatformName.WECHAT_SESSION)) {
            ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();
            manager.onError(WeChatSessionPlatform.getInstance(),-2,NotInstalledException.create());
            return;
        }
        shareEngine.shareWeChat(wechatModel);
    }


    /************************************************************************
     * 分享到微信朋友圈相关接口
     *************************************************************************/
    @Override
    public void shareWeChatMoment(WechatMomentModel wechatMomentModel) {

        shareEngine.setShareEngineListener(shareEngineListener);

        if (!isPlatformInstalled(PlatformName.WECHAT_MOMENT)) {
            ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();
            manager.onError(WeChatMomentPlatform.getInstance(),-2,NotInstalledException.create());
            return;
        }
        shareEngine.shareWeChatMoment(wechatMomentModel);
    }

    /**
     * Returns false when WeChat is not installed, after reporting the error; otherwise it returns
     * whatever the engine's weChatLogin returns for this scope and state.
     */
    public boolean weChatLogin(String scope, String state) {
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled(PlatformName.WECHAT_SESSION)) {
            ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();
            manager.onError(WeChatSessionPlatform.getInstance(),-2,NotInstalledException.create());
            return false;
        }
        return shareEngine.weChatLogin(scope,state);
    }

    /**
     * No install check is made here; the request goes straight to the engine with the current
     * listener.
     */
    public void weiBoLogin() {
        shareEngine.setShareEngineListener(shareEngineListener);
        shareEngine.weiBoLogin();
    }


    /************************************************************************
     * 拉起微信小程序
     *************************************************************************/
    @Override
    public void openWeChatMiniProgram(WechatModel wechatModel) {
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled(PlatformName.WECHAT_SESSION)) {
            ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();
            manager.onError(WeChatSessionPlatform.getInstance(),-2,NotInstalledException.create());
            return;
        }
        shareEngine.openWeChatMiniProgram(wechatModel);
    }

    @Override
    public void shareCommon(@APlatformName String platformName, CommonModel commonModel){

        // Switching on a String needs platformName to be non-null, since a null value throws
        // NullPointerException.
        switch(platformName){
            case PlatformName.QQ:
                // The QQ model takes the common URL as its title URL and gets no image data or
                // mini-program fields.
                QQModel qqModel = new QQModel.QQTypeBuilder(commonModel.getType())
                        .setImagePath(commonModel.getImagePath())
                        .setImageUrl(commonModel.getImageUrl())
                        .setText(commonModel.getText())
                        .setTitle(commonModel.getTitle())
                        .setTitleUrl(commonModel.getUrl())
                        .build();
                // Routing through shareQQ rather than calling the engine keeps the listener
                // binding and the install check.
                shareQQ(qqModel);
                break;
            case PlatformName.WECHAT_SESSION:
                WechatModel wechatModel = new WechatModel.WechatTypeBuilder(commonModel.getType())
                        .setImageData(commonModel.getImageData())
                        .setImagePath(commonModel.getImagePath())
                        .setImageUrl(commonModel.getImageUrl())
                        .setText(commonModel.getText())
                        .setTitle(commonModel.getTitle())
                        .setUrl(commonModel.getUrl())
                        .setWxPath(commonModel.getWxPath())
                        .setWxUserName(commonModel.getWxUserName())
                        .setWxMiniProgramType(commonModel.getWxMiniProgramType())
                        .build();
                shareWeChat(wechatModel);
                break;
            case PlatformName.WECHAT_MOMENT:
                // The Moments model gets no mini-program fields.
                WechatMomentModel wechatMomentModel = new WechatMomentModel.WechatMomentTypeBuilder(commonModel.getType())
                        .setImageData(commonModel.getImageData())
                        .setImagePath(commonModel.getImagePath())
                        .setImageUrl(commonModel.getImageUrl())
                        .setText(commonModel.getText())
                        .setTitle(commonModel.getTitle())
                        .setUrl(commonModel.getUrl())
                        .build();
                shareWeChatMoment(wechatMomentModel);
                break;
            // WEI_BO and any unknown name land here, and nothing is shared or reported.
            default:
                break;
        }
    }

    /**
     * Collects the panel settings in one Params object whose chain is the Alo7Share made in the
     * constructor.
     */
    public static final class Builder {

        private Alo7Share shareInst;

        private Panel.Params params = new Panel.Params();

        private Panel panel;

        public Builder(Context context) {
            shareInst = new Alo7Share();
            params.chain = shareInst;
            params.context = context;
        }


        public Builder setPanel(Panel panel) {
            this.panel = panel;
            return this;
        }

        /**
         * Binds the listener to that same instance, so share calls made from the panel report to
         * it.
         */
        public Builder setShareEngineListener(ShareEngineListener shareEngineListener) {
            bindShareEngineListener(shareInst,shareEngineListener);
            return this;
        }

        public Builder setShareModel(ShareModel shareModel) {
            params.shareModel = shareModel;
            return this;
        }


        /**
         * Deprecated, use setInterceptor(ShareInterceptor interceptor, String... channels) instead.
         */
        @Deprecated
        public Builder setInterceptor(List<String> interceptChannels, ShareInterceptor interceptor) {
            params.interceptChannels = interceptChannels;
            params.interceptor = interceptor;
            return this;
        }

        /**
         * Arrays.asList gives a fixed-size list backed by channels. Calling with no channels gives
         * an empty list, so no channel is intercepted.
         */
        public Builder setInterceptor(ShareInterceptor interceptor, String... channels) {
            params.interceptChannels = Arrays.asList(channels);
            params.interceptor = interceptor;
            return this;
        }

        /**
         * Uses the custom panel if one is set, otherwise a new DefaultPanel, and shows the dialog
         * only when buildDialog returns non-null. Params is passed by reference, and
         * DefaultPanel's tap handlers read it when tapped, so changing the share model on this
         * builder afterwards changes what a later tap shares.
         */
        public void share() {
            if (panel != null) {
                Dialog dialog = panel.buildDialog(params);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                DefaultPanel defaultPanelUI = DefaultPanel.create();
                Dialog dialog = defaultPanelUI.buildDialog(params);
                if (dialog != null) {
                    dialog.show();
                }
            }

        }

    }

}

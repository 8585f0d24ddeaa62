/*
 * Routes each share, login and install query to the matching platform singleton. Each share and
 * login call first records a platform key in the ShareEngineListenerManager singleton and then
 * calls the platform, so the key is already in place when the platform work starts. Listener
 * registration goes to the same manager, which all these calls share. The keys used here (qq,
 * weiBo, wechatSession, wechatMoment) match the keys ShareClient uses for credentials where both
 * name the same platform.
 */
package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.QQPlatform;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeChatMomentPlatform;
import com.alvivel.android.alo7share.platform.WeChatSessionPlatform;
import com.alvivel.android.alo7share.platform.WeiBoPlatform;

public class ShareEngineImp implements ShareEngine {
    @Override
    public boolean isPlatformInstalled(String platform) {
        // An unknown key returns false. A null key throws NullPointerException, because switch on
        // a String dereferences it.
        switch (platform) {
            case "qq":
                return QQPlatform.getInstance().isInstalled();
            case "weiBo":
                return WeiBoPlatform.getInstance().isInstalled();
            case "wechatSession":
                return WeChatSessionPlatform.getInstance().isInstalled();
            case "wechatMoment":
                return WeChatMomentPlatform.getInstance().isInstalled();
            default:
                return false;
        }
    }
    @Override
    public void openWeChatMiniProgram(WechatModel model) {
        // The mini program opens through the WeChat session platform, so the key recorded here is
        // wechatSession, not a key of its own.
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatSession");
        WeChatSessionPlatform.getInstance().openWeChatMiniProgram(model);
    }
    @Override
    public void setShareEngineListener(ShareEngineListener listener) {
        ShareEngineListenerManager.getInstance().setShareEngineListener(listener);
    }
    @Override
    public void shareQQ(QQModel model) {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("qq");
        QQPlatform.getInstance().share(model);
    }
    @Override
    public void shareWeChat(WechatModel model) {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatSession");
        WeChatSessionPlatform.getInstance().share(model);
    }
    @Override
    public void shareWeChatMoment(WechatMomentModel model) {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatMoment");
        WeChatMomentPlatform.getInstance().share(model);
    }
    @Override
    public boolean weChatLogin(String appId, String appSecret) {
        // The key is recorded even if the login then fails. The boolean result is whatever the
        // platform login returns.
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatSession");
        return WeChatSessionPlatform.getInstance().login(appId, appSecret);
    }
    @Override
    public void weiBoLogin() {
        // Unlike WeChat login, Weibo authorization takes no arguments here.
        ShareEngineListenerManager.getInstance().setCurrentPlatform("weiBo");
        WeiBoPlatform.getInstance().authorize();
    }
}

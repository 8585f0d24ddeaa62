/*
 * Receives WeChat SDK callbacks and passes their outcome to the shared ShareEngineListenerManager.
 * onCreate looks up the WeChat platform singleton that matches the manager's current platform
 * name. It hands that platform the launching intent, with this activity as the event handler, and
 * then finishes at once, so the activity shows nothing of its own. onResp turns a response into a
 * completion or cancel call for that same platform, and onReq does nothing.
 */
package com.alvivel.android.alo7share.platform.callback;

import android.app.Activity;
import android.os.Bundle;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.WxAuthResp;
import com.alvivel.android.alo7share.platform.BaseWeChatPlatform;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeChatMomentPlatform;
import com.alvivel.android.alo7share.platform.WeChatSessionPlatform;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeChatCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseWeChatPlatform wxPlatform = getPlatform(ShareEngineListenerManager.getInstance().getPlatformName());
        if (wxPlatform != null) {
            wxPlatform.handleWXIntent(getIntent(), this);
        }
        finish();
    }

    /**
     * Only the exact name "wechatMoment" selects the moment platform; any other value, including
     * null, falls back to the session platform.
     */
    private BaseWeChatPlatform getPlatform(String platFormName) {
        if ("wechatMoment".equals(platFormName)) {
            return WeChatMomentPlatform.getInstance();
        } else {
            return WeChatSessionPlatform.getInstance();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp == null) {
            return;
        }
        ShareEngineListenerManager shareEngineListenerManager = ShareEngineListenerManager.getInstance();
        // Auth responses report only success, carrying the auth code in a WxAuthResp; the cast
        // below relies on this type check.
        if (ConstantsAPI.COMMAND_SENDAUTH == baseResp.getType()) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                final SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                final WxAuthResp resp = new WxAuthResp();
                resp.setAuthCode(authResp.code);
                shareEngineListenerManager.onComplete(getPlatform(ShareEngineListenerManager.getInstance().getPlatformName()), resp);
            }
        } else {
            // For other response types, success yields an empty BaseShareResp and a user cancel
            // yields onCancel; any other error code produces no callback.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    BaseShareResp resp = new BaseShareResp();
                    shareEngineListenerManager.onComplete(getPlatform(ShareEngineListenerManager.getInstance().getPlatformName()), resp);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    shareEngineListenerManager.onCancel(getPlatform(ShareEngineListenerManager.getInstance().getPlatformName()));
                    break;
                default:
                    break;
            }
        }
    }
}

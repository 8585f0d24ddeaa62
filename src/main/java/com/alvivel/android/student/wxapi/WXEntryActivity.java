/*
 * Receives requests from the WX SDK callback and, for a show-message request, opens
 * ASRouterActivity with the message's extInfo as the intent data, then closes itself.
 */
package com.alvivel.android.student.wxapi;

import android.content.Intent;
import android.net.Uri;

import com.alvivel.android.alo7share.platform.callback.WeChatCallbackActivity;
import com.alvivel.android.student.activity.ASRouterActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;

public class WXEntryActivity extends WeChatCallbackActivity {

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            routeWxExtInfo((ShowMessageFromWX.Req) baseReq);
        }

    }

    private void routeWxExtInfo(ShowMessageFromWX.Req baseReq) {
        Intent openIntent = new Intent();
        openIntent.setClass(this, ASRouterActivity.class);
        try {
            // extInfo is parsed as a URI; if the media object is missing or of another type, the
            // intent carries no data and the router still opens.
            openIntent.setData(Uri.parse(((WXAppExtendObject) baseReq.message.mediaObject).extInfo));
        } catch (Exception e) {

        }
        startActivity(openIntent);
        finish();
    }
}

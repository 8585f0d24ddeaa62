/*
 * Performs Weibo authorization for the WeiBoPlatform singleton and forwards the outcome to
 * ShareEngineListenerManager. onCreate registers an IWBAPI with the platform's app id, redirect
 * URL and scope, then starts authorization. The inner AuthorListener turns each SDK result into a
 * completion, error or cancel report and closes the activity.
 */
package com.alvivel.android.alo7share.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvivel.android.alo7share.WbAuthResp;
import com.alvivel.android.alo7share.platform.SendReqException;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeiBoPlatform;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WeiBoAuthActivity extends Activity {

    private IWBAPI iwbapi;

    private WeiBoPlatform weiBoPlatform;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiBoPlatform = WeiBoPlatform.getInstance();
        AuthInfo authInfo = new AuthInfo(this, weiBoPlatform.getAppId(), weiBoPlatform.getRedirectUrl(), weiBoPlatform.getScope());
        iwbapi = WBAPIFactory.createWBAPI(this);
        iwbapi.registerApp(this, authInfo);
        // When the Weibo app is installed, authorization goes through the client; otherwise
        // authorize is used instead.
        if (iwbapi.isWBAppInstalled()) {
            iwbapi.authorizeClient(this, new AuthorListener());
        } else {
            iwbapi.authorize(this, new AuthorListener());
        }
    }

    class AuthorListener implements WbAuthListener {
        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            // The completion carries the token's uid and access token, packed into a WbAuthResp.
            ShareEngineListenerManager.getInstance().onComplete(weiBoPlatform,
                    WbAuthResp.create(oauth2AccessToken.getUid(), oauth2AccessToken.getAccessToken()));
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            // Errors are reported with code -3, with the SDK's error message wrapped in a
            // SendReqException.
            ShareEngineListenerManager.getInstance().onError(weiBoPlatform, -3, new SendReqException(uiError.errorMessage));
            finish();
        }

        @Override
        public void onCancel() {
            ShareEngineListenerManager.getInstance().onCancel(weiBoPlatform);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned to this activity are handed to the SDK's authorizeCallback, but only
        // once iwbapi exists.
        if (null != iwbapi) {
            iwbapi.authorizeCallback(this, requestCode, resultCode, data);
        }
    }
}

/*
 * Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): makes the SDK entry point. Weibo
 * sign-in runs through the Weibo app or Weibo's web service, which a stand-in cannot be: the app
 * counts as installed when its package is there, and an authorization is answered with an error
 * (or a registration error when registerApp was not called with an app key).
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {

  public static IWBAPI createWBAPI(Context context) {
    return new StandInApi(context.getApplicationContext());
  }

  private static class StandInApi implements IWBAPI {
    private final Context context;
    private AuthInfo authInfo;

    StandInApi(Context context) {
      this.context = context;
    }

    @Override
    public void registerApp(Context context, AuthInfo authInfo) {
      this.authInfo = authInfo;
    }

    @Override
    public boolean isWBAppInstalled() {
      try {
        context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
        return true;
      } catch (PackageManager.NameNotFoundException e) {
        return false;
      }
    }

    @Override
    public void authorizeClient(Activity activity, WbAuthListener listener) {
      authorize(activity, listener);
    }

    @Override
    public void authorize(Activity activity, WbAuthListener listener) {
      if (listener == null) {
        return;
      }
      if (authInfo == null || authInfo.getAppKey() == null || authInfo.getAppKey().isEmpty()) {
        listener.onError(new UiError(-1, "app is not registered", null));
        return;
      }
      listener.onError(new UiError(-2, "Weibo sign-in is not available", null));
    }

    @Override
    public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
    }
  }
}

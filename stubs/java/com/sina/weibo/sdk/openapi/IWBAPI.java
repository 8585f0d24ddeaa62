/*
 * Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): the SDK entry point.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;

public interface IWBAPI {
  void registerApp(Context context, AuthInfo authInfo);

  boolean isWBAppInstalled();

  void authorizeClient(Activity activity, WbAuthListener listener);

  void authorize(Activity activity, WbAuthListener listener);

  void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data);
}

/*
 * Stand-in for the unserved QQ Open SDK (com.tencent.tauth): the SDK entry point. Sharing goes
 * through the QQ app, which a stand-in cannot be; so shareToQQ checks its request and reports to
 * the listener, as the SDK does when the QQ app is missing.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
  private static boolean permissionGranted;

  private final String appId;
  private final Context context;
  private final String authorities;

  private Tencent(String appId, Context context, String authorities) {
    this.appId = appId;
    this.context = context;
    this.authorities = authorities;
  }

  /** Null when no app id is given, as the SDK does. */
  public static Tencent createInstance(String appId, Context context, String authorities) {
    if (appId == null || appId.isEmpty() || context == null) {
      return null;
    }
    return new Tencent(appId, context.getApplicationContext(), authorities);
  }

  public static void setIsPermissionGranted(boolean granted) {
    permissionGranted = granted;
  }

  public static boolean isPermissionGranted() {
    return permissionGranted;
  }

  public String getAppId() {
    return appId;
  }

  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    if (listener == null) {
      return;
    }
    if (params == null || !params.containsKey("req_type")) {
      listener.onError(new UiError(-5, "share params are missing", null));
      return;
    }
    listener.onError(new UiError(-6, "QQ is not installed", null));
  }
}

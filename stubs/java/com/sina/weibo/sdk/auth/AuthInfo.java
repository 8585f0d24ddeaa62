/*
 * Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): the app key, redirect URL and scope
 * an authorization asks with.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
  private final String appKey;
  private final String redirectUrl;
  private final String scope;

  public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    this.appKey = appKey;
    this.redirectUrl = redirectUrl;
    this.scope = scope;
  }

  public String getAppKey() {
    return appKey;
  }
}

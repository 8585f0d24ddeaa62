/*
 * Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): the token a finished authorization
 * hands back.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
  private final String uid;
  private final String accessToken;

  public Oauth2AccessToken(String uid, String accessToken) {
    this.uid = uid;
    this.accessToken = accessToken;
  }

  public String getUid() {
    return uid;
  }

  public String getAccessToken() {
    return accessToken;
  }
}

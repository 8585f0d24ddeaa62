/*
 * Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): the outcome of an authorization.
 */
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
  void onComplete(Oauth2AccessToken token);

  void onError(UiError error);

  void onCancel();
}

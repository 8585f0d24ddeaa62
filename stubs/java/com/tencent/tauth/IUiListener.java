/*
 * Stand-in for the unserved QQ Open SDK (com.tencent.tauth): the callback a share or login
 * request reports to. A share service is not rebuilt; see Tencent.
 */
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();

  void onWarning(int code);
}

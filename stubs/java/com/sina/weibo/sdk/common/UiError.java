/*
 * Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): the error an authorization reports.
 */
package com.sina.weibo.sdk.common;

public class UiError {
  public int errorCode;
  public String errorMessage;
  public String errorDetail;

  public UiError(int errorCode, String errorMessage, String errorDetail) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.errorDetail = errorDetail;
  }
}

/*
 * Stand-in for the unserved QQ Open SDK (com.tencent.tauth): the error a request reports.
 */
package com.tencent.tauth;

public class UiError {
  public int errorCode;
  public String errorMessage;
  public String errorDetail;

  public UiError(int errorCode, String errorMessage, String errorDetail) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.errorDetail = errorDetail;
  }

  @Override
  public String toString() {
    return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
  }
}

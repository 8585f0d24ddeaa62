/*
 * Generic envelope pairing an error code and message with a typed result and a request id; Gson
 * reads error_code and error_message from those snake-case JSON names.
 */
package com.alvivel.android.asc.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ASCResponse<T> implements Serializable {

  private static final long serialVersionUID = -193229818878808097L;

  @SerializedName("error_code")
  private int errorCode;

  @SerializedName("error_message")
  private String errorMessage;

  private T result;

  private String requestId;

  /**
   * Builds a raw-typed response with code 0 and the given result, leaving the message and
   * requestId null.
   */
  public static ASCResponse success(Object result) {
    ASCResponse response = new ASCResponse();
    response.errorCode = 0;
    response.result = result;
    return response;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public Object getResult() {
    return result;
  }
}

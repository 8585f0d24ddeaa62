/*
 * Carries the status code, optional key, body text and headers of a failed HTTP request as a
 * checked exception; the three-argument constructor leaves errorKey null.
 */
package com.alvivel.android.asc.exception;

import java.util.List;
import java.util.Map;

public final class HttpRequestException extends Exception {

  public final int errorCode;
  public final String errorKey;
  public final String errorContent;
  /**
   * Stored exactly as passed, with no copy; the raw Map parameter is assigned with no check of its
   * element types.
   */
  public final Map<String, List<String>> headers;

  public HttpRequestException(int errorCode, String errorContent, Map headers) {
    this(errorCode, null, errorContent, headers);
  }

  public HttpRequestException(int errorCode, String errorKey, String errorContent, Map headers) {
    this.errorCode = errorCode;
    this.errorKey = errorKey;
    this.errorContent = errorContent;
    this.headers = headers;
  }
}

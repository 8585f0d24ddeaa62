/*
 * Checked exception carrying an HTTP failure's status code, body text, response headers and an
 * optional error key; the three-argument constructor leaves errorKey null. It extends Exception
 * directly, not BaseException.
 */
package com.alvivel.android.library.exception;

import java.util.List;
import java.util.Map;

public class HttpRequestException extends Exception {
    public final String errorKey;
    public final String errorContent;
    public final Map<String, List<String>> headers;
    public final int errorCode;

    public HttpRequestException(int errorCode, String errorContent,
                                Map<String, List<String>> headers) {
        this(errorCode, null, errorContent, headers);
    }

    public HttpRequestException(int errorCode, String errorKey,
                                String errorContent, Map<String, List<String>> headers) {
        this.errorCode = errorCode;
        this.errorKey = errorKey;
        this.errorContent = errorContent;
        this.headers = headers;
    }
}

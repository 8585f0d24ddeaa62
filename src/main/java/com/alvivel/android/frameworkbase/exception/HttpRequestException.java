/*
 * Checked exception holding an HTTP failure's status code, optional error key, body text and
 * headers in public final fields. It is built with no message, so getMessage() returns null and
 * the details live only in the fields.
 */
package com.alvivel.android.frameworkbase.exception;

import java.util.List;
import java.util.Map;

public class HttpRequestException extends Exception {
    public final int errorCode;
    public final String errorKey;
    public final String errorContent;
    public final Map<String, List<String>> headers;

    public HttpRequestException(int errorCode, String errorKey, String errorContent,
                                Map<String, List<String>> headers) {
        super();
        this.errorCode = errorCode;
        this.errorKey = errorKey;
        this.errorContent = errorContent;
        this.headers = headers;
    }

    public HttpRequestException(int errorCode, String errorContent, Map<String, List<String>> headers) {
        this(errorCode, null, errorContent, headers);
    }
}

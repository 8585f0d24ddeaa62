package com.alvivel.android.library.helper;

import com.alvivel.android.library.exception.HttpRequestException;

import java.util.Collections;
import java.util.Map;

/**
 * An API failure with the HTTP error content of an HttpRequestException passed directly or as the
 * direct cause; subclasses read the error code and meta out of that content.
 */
public class ResponseException extends Exception {
    private String errorContent;

    public ResponseException(Exception exception) {
        super(exception);
        if (exception instanceof HttpRequestException) {
            errorContent = ((HttpRequestException) exception).errorContent;
        } else if (exception != null && exception.getCause() instanceof HttpRequestException) {
            errorContent = ((HttpRequestException) exception.getCause()).errorContent;
        }
    }

    public String getErrorContent() {
        return errorContent;
    }

    public String getErrorCode() {
        return null;
    }

    public Map getErrorMeta() {
        return Collections.emptyMap();
    }
}

/*
 * Wraps a failed request as a runtime exception that answers questions about its HTTP status and
 * error body. The constructor looks for an HttpRequestException, either the given exception or its
 * direct cause, and copies its status code and body. Without one, the code stays 0 and the body
 * stays null, so every status test is false. The body is parsed on first use into a separate
 * JSON:API error type whose first error supplies the code and the meta; several getters are only
 * aliases of these.
 */
package com.alvivel.android.library.helper;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.library.exception.HttpRequestException;

import android.util.Log;

import java.net.HttpURLConnection;
import java.util.Map;

public class ApiException extends RuntimeException implements ErrorInfo, ApiResponse {

    private int errorCode;
    private String errorContent;
    private HttpRequestException httpException = null;
    private Exception exception;

    public ApiException(Exception exception) {
        super(exception);
        // The cause is checked first, so when the exception itself is also an
        // HttpRequestException, it replaces its cause.
        if (exception != null && exception.getCause() instanceof HttpRequestException) {
            this.httpException = (HttpRequestException) exception.getCause();
        }

        if (exception instanceof HttpRequestException) {
            this.httpException = (HttpRequestException) exception;
        }

        if (this.httpException != null) {
            errorCode = httpException.errorCode;
            errorContent = httpException.errorContent;
        }

        this.exception = exception;
    }

    @Override
    public boolean isGone() {
        return errorCode == HttpURLConnection.HTTP_GONE;
    }

    @Override
    public String getErrorContent() {
        return errorContent;
    }

    @Override
    public boolean isServerError() {
        // Any code of 500 or more counts; the 0 left by a non-HTTP failure does not.
        return errorCode >= HttpURLConnection.HTTP_INTERNAL_ERROR;
    }

    @Override
    public int getStatusCode() {
        return errorCode;
    }

    @Override
    public Exception getException() {
        // Prefers the HTTP exception, even when it was found only as the cause of the wrapped one.
        return httpException == null ? exception : httpException;
    }

    public String getRawBody() {
        return null;
    }

    public Map getHeaders() {
        return null;
    }

    public Exception getOriginalException() {
        return exception;
    }

    public String getDisplayMessage() {
        // Order: the HTTP body first, then the wrapped exception's cause message, then its own
        // message. A failure wrapped as Exception("Retrofit on failure.", t) yields t's message.
        if (this.httpException != null) {
            return this.httpException.errorContent;
        } else if (this.exception != null) {
            Throwable cause = this.exception.getCause();
            if (cause != null) {
                return cause.getMessage();
            } else {
                return exception.getMessage();
            }
        } else {
            return "";
        }
    }


    public boolean isVersionOutdated() {
        // The body must match this text exactly; extra whitespace or extra fields make the result
        // false.
        return errorCode == HttpURLConnection.HTTP_BAD_REQUEST && "{\"error_code\":\"version_outdated\"}".equals(errorContent);
    }

    public boolean isNotFound() {
        return HttpURLConnection.HTTP_NOT_FOUND == errorCode;
    }

    public boolean isConflict() {
        return this.errorCode == HttpURLConnection.HTTP_CONFLICT;
    }

    /**
     * Judged by the package of the wrapped exception's class or of its direct cause, excluding
     * 404, 409 and outdated-version errors. Requires a non-null exception.
     */
    public boolean isNetworkError() {
        if (!isNotFound() && !isVersionOutdated() && !isConflict()) {
            String className = exception.getClass().getPackage().getName();
            Throwable cause = exception.getCause();
            return className.startsWith("java.net")
                    || (cause != null && cause.getClass().getName().startsWith("java.net."));
        } else {
            return false;
        }
    }
    /**
     * The JSON:API error body, parsed on first use; null for a failure without HTTP content.
     */
    private app.network.error.ApiException parsedBody;

    private app.network.error.ApiException parsedBody() {
        // Parsed at most once while a body exists; with no body, every call returns null and
        // nothing is cached.
        if (parsedBody == null && errorContent != null) {
            parsedBody = new app.network.error.ApiException(httpException);
        }
        return parsedBody;
    }

    /**
     * The code of the first error of the JSON:API error body, or null.
     */
    public String getErrorCode() {
        return parsedBody() == null ? null : parsedBody().getErrorCode();
    }

    public String getCode() {
        return getErrorCode();
    }

    public String getErrorKey() {
        return getErrorCode();
    }

    /**
     * The meta of the first error of the JSON:API error body; empty when there is none.
     */
    public Map getMeta() {
        return parsedBody() == null ? java.util.Collections.emptyMap() : parsedBody().getErrorMeta();
    }

    public Map getErrorDetails() {
        return getMeta();
    }

    public Map getErrorData() {
        return getMeta();
    }

    public String getErrorMessage() {
        return getDisplayMessage();
    }

    public String getErrorBody() {
        return errorContent;
    }

    public Throwable getThrowable() {
        return getException();
    }

    public boolean needsUpdate() {
        // The version_outdated body counts only together with status 400, as isVersionOutdated
        // requires.
        return isGone() || isVersionOutdated();
    }

    public boolean isServiceUnavailable() {
        return errorCode == HttpURLConnection.HTTP_UNAVAILABLE;
    }

    public void logError() {
        // Passing this as the throwable also logs the stack trace, and getErrorCode may parse the
        // body at this point.
        Log.e("ApiException", "status " + errorCode + ", code " + getErrorCode() + ", body " + errorContent, this);
    }
}

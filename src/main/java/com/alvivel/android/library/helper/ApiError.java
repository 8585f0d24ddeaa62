package com.alvivel.android.library.helper;

import java.util.Map;

/**
 * A failed API call as the error observers receive it: the first JSON:API error's code and meta,
 * and the throwable behind it. ApiException implements it.
 */
public interface ApiError extends ErrorInfo {

    String getCode();

    String getErrorCode();

    Map getMeta();

    Throwable getThrowable();

    String getMessage();

    void printStackTrace();
}

package com.alvivel.android.library.observer;

import com.alvivel.android.library.helper.ErrorInfo;

/**
 * A screen that reacts to the errors its global error observer receives.
 */
public interface GlobalErrorHandler {

    void globalErrorHandler(ErrorInfo errorInfo);
}

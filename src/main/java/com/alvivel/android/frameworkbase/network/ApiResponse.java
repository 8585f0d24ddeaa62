package com.alvivel.android.frameworkbase.network;

import com.alvivel.android.library.helper.ApiError;

/**
 * The error answer of an API call handed to an error observer; ApiException implements it.
 */
public interface ApiResponse extends ApiError {

    void logError();
}

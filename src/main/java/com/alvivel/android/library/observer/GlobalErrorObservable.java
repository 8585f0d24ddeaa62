package com.alvivel.android.library.observer;

import com.alvivel.android.library.helper.ApiError;

import io.reactivex.Observer;

/**
 * A screen that takes the errors of requests made on its behalf: they go to its observer.
 */
public interface GlobalErrorObservable {

    Observer<ApiError> getGlobalErrorObserver();
}

package com.alvivel.android.student.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.base3.ErrorHandler;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.helper.ApiException;

import http.HttpApiException;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an API call. Each value goes to onNext, which hands it to onSuccess, then onResult,
 * then onResponse: a subclass overrides the one it uses. A failure becomes an ApiException
 * (code and meta of the JSON:API error body) and goes to onFailure, onFail, then onError(ApiError);
 * unless a subclass takes it over on the way, ErrorHandler shows it on the host's activity.
 *
 * @param <T> the type of the values
 */
public abstract class ApiObserver<T> implements Observer<T>, CompletableObserver {

    private final Object host;

    public ApiObserver() {
        this(null);
    }

    /**
     * @param host the Activity or Fragment that shows failures, or null
     */
    public ApiObserver(Object host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onResponse(t);
    }

    public void onResponse(T t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(HttpApiException.of(e));
    }

    public void onFailure(ApiException e) {
        onFailure((ApiError) e);
    }

    public void onFailure(ApiError error) {
        onFail(error);
    }

    public void onFail(ApiError error) {
        onError(error);
    }

    public void onError(ApiError error) {
        if (error instanceof ApiException) {
            ErrorHandler.handleError(getHostActivity(), (ApiException) error);
        }
    }

    protected Activity getHostActivity() {
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return null;
    }
}

package com.alvivel.android.library.util;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer for fire-and-forget requests: values and completion are ignored, and an error is
 * swallowed so it never reaches RxJava's global error handler.
 */
public final class EmptyObserver<T> implements Observer<T>, SingleObserver<T>, MaybeObserver<T>,
        CompletableObserver {

    public static <T> EmptyObserver<T> create() {
        return new EmptyObserver<>();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

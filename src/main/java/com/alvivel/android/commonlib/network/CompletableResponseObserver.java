package com.alvivel.android.commonlib.network;

import com.alvivel.android.student.api.ApiObserver;

/**
 * The API observer of a Completable request under the name the request callbacks use: completion
 * calls onSuccess(); a failure takes ApiObserver's path (onFail, then ErrorHandler on the host's
 * activity).
 */
public abstract class CompletableResponseObserver extends ApiObserver<Object> {

    public CompletableResponseObserver() {
    }

    public CompletableResponseObserver(Object host) {
        super(host);
    }

    @Override
    public void onComplete() {
        onSuccess();
    }

    public abstract void onSuccess();
}

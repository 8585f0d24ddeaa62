package com.alvivel.android.commonlib.network;

import com.alvivel.android.student.api.ApiObserver;

/**
 * The API observer under the name the request callbacks use; see ApiObserver.
 */
public abstract class ResponseObserver<T> extends ApiObserver<T> {

    public ResponseObserver() {
    }

    public ResponseObserver(Object host) {
        super(host);
    }
}

package com.alvivel.android.library.rx;

import com.alvivel.android.student.api.ApiObserver;

/**
 * The API observer under the name the library screens use; see ApiObserver.
 */
public abstract class BaseObserver<T> extends ApiObserver<T> {

    public BaseObserver() {
    }

    public BaseObserver(Object host) {
        super(host);
    }
}

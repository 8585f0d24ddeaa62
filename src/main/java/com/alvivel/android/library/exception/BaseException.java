/*
 * Abstract checked-exception base that passes either a message or a cause straight to Exception.
 */
package com.alvivel.android.library.exception;

public abstract class BaseException extends Exception {

    private static final long serialVersionUID = -7742267729236245963L;

    public BaseException(String msg) {
        super(msg);
    }

    public BaseException(Throwable e) {
        super(e);
    }
}

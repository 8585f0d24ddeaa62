/*
 * BaseException subclass that wraps only a cause; it offers no message constructor.
 */
package com.alvivel.android.library.exception;

public class VideoUnableToPlayException extends BaseException {

    private static final long serialVersionUID = -1830706439607421693L;

    public VideoUnableToPlayException(Throwable e) {
        super(e);
    }
}

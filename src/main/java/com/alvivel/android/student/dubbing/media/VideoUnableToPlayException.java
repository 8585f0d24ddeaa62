/*
 * Checked exception for a video that cannot be played, optionally wrapping the underlying cause.
 */
package com.alvivel.android.student.dubbing.media;

import com.alvivel.android.student.exception.BaseException;

public class VideoUnableToPlayException extends BaseException {

    private static final long serialVersionUID = -1830706439607421693L;

    public VideoUnableToPlayException() {
    }

    public VideoUnableToPlayException(Throwable e) {
        super(e);
    }
}

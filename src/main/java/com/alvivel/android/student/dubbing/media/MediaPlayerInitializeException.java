/*
 * Checked exception thrown when an audio track's MediaPlayer cannot be created from its file.
 */
package com.alvivel.android.student.dubbing.media;

import com.alvivel.android.student.exception.BaseException;

public class MediaPlayerInitializeException extends BaseException {
    private static final long serialVersionUID = 5913224930995966828L;

    public MediaPlayerInitializeException() {
    }

    public MediaPlayerInitializeException(String message) {
        super(message);
    }

}

/*
 * Raised by DubbingMediaPlayer when a track player cannot be set up; its message holds the failure
 * kind and file URI.
 */
package com.alvivel.android.dubbing.media;

import com.alvivel.android.library.exception.BaseException;

public class MediaPlayerInitializeException extends BaseException {

    private static final long serialVersionUID = 5913224930995966828L;

    public MediaPlayerInitializeException(String msg) {
        super(msg);
    }
}

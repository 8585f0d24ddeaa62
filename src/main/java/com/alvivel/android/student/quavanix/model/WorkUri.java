package com.alvivel.android.student.quavanix.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Holds the work and video URIs; Uri does not implement Serializable, so Java serialization of an
 * instance with URIs set fails.
 */
public class WorkUri implements Serializable {
    private static final long serialVersionUID = 7153633173885579371L;
    private Uri mVideoUri;
    private Uri mWorkUri;

    public WorkUri(Uri workUri, Uri videoUri) {
        mVideoUri = videoUri;
        mWorkUri = workUri;
    }

    public Uri getVideoUri() {
        return mVideoUri;
    }

    public Uri getWorkUri() {
        return mWorkUri;
    }

    public void setVideoUri(Uri videoUri) {
        mVideoUri = videoUri;
    }

    public void setWorkUri(Uri workUri) {
        mWorkUri = workUri;
    }

    /**
     * An empty or null string leaves that URI null instead of parsing it.
     */
    public WorkUri(String workUri, String videoUri) {
        if (!TextUtils.isEmpty(workUri)) {
            mWorkUri = Uri.parse(workUri);
        }

        if (!TextUtils.isEmpty(videoUri)) {
            mVideoUri = Uri.parse(videoUri);
        }
    }

    /** The template video, played beside the work. */
    public String getVideoUrl() {
        return mVideoUri == null ? null : mVideoUri.toString();
    }

    /** The recorded work, played in the centre. */
    public String getCenterVideoUrl() {
        return mWorkUri == null ? null : mWorkUri.toString();
    }
}

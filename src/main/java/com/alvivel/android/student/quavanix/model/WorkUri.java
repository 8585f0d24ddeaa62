/*
 * Pairs a work URI with a video URI and keeps both across Java serialization. The URIs live in
 * transient fields and are written as strings by writeObject, then parsed back by readObject. The
 * String constructor parses only non-empty strings and leaves the others null. Note that
 * getCenterVideoUrl returns the work URI and getVideoUrl returns the video URI.
 */
package com.alvivel.android.student.quavanix.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Holds the work and video URIs; Uri does not implement Serializable, so the URIs are written
 * and read as strings during Java serialization.
 */
public class WorkUri implements Serializable {
    private static final long serialVersionUID = 7153633173885579371L;
    /**
     * Transient, because writeObject and readObject carry these URIs as strings.
     */
    private transient Uri mVideoUri;
    private transient Uri mWorkUri;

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
     * Null or empty strings leave that URI null rather than parsing an empty one.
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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The work URL is written first and the video URL second; readObject must read them in
        // that same order.
        out.writeObject(getCenterVideoUrl());
        out.writeObject(getVideoUrl());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String workUri = (String) in.readObject();
        String videoUri = (String) in.readObject();
        // A null string read back leaves the URI null, which mirrors a null URI when it was
        // written.
        mWorkUri = workUri == null ? null : Uri.parse(workUri);
        mVideoUri = videoUri == null ? null : Uri.parse(videoUri);
    }
}

/*
 * Adds the upload URL that VideoUploader checks and posts the video to.
 */
package com.alvivel.android.jsvideorecording.model;

public class UploadParam extends VideoParam {
    private String uploadUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }
}

/*
 * JSON model carrying an upload URL, an access URL, a key and a content type as plain strings.
 */
package com.alvivel.android.library.model;

public class UploadUrlModel extends BaseJsonModel {

    /**
     * There is no getId override, so the Persistable id stays the empty default from
     * BaseJsonModel.
     */
    private String uploadUrl;
    private String accessUrl;
    private String key;
    private String contentType;

    public String getAccessUrl() {
        return accessUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getKey() {
        return key;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}

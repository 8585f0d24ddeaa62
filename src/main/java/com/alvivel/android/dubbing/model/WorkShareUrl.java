package com.alvivel.android.dubbing.model;

import java.io.Serializable;

import o5.c_2;

/**
 * Response carrying the share link under meta.shareUrl.
 */
public class WorkShareUrl implements Serializable {
    @c_2("meta")
    private Meta meta;

    @c_2("success")
    private boolean success;

    public Meta getMeta() {
        return meta;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its WorkShareUrl.
     */
    public class Meta {
        @c_2("shareUrl")
        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }
    }
}

/*
 * Maps a response holding a success flag and a meta object that carries a work's share URL.
 */
package com.alvivel.android.dubbing.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WorkShareUrl implements Serializable {
    @SerializedName("meta")
    private Meta meta;

    @SerializedName("success")
    private boolean success;

    public Meta getMeta() {
        return meta;
    }

    /**
     * Inner rather than static, so each Meta holds a reference to an enclosing WorkShareUrl.
     */
    public class Meta implements Serializable {
        @SerializedName("shareUrl")
        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }
    }
}

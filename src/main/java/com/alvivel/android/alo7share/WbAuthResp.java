/*
 * Immutable Weibo authorization result holding a user id and an access token. Instances come only
 * from the static create factory, because the constructor is private.
 */
package com.alvivel.android.alo7share;

public class WbAuthResp extends BaseShareResp {
    private String uid;
    private String accessToken;
    private WbAuthResp(String uid, String accessToken) {
        this.uid = uid;
        this.accessToken = accessToken;
    }
    public static WbAuthResp create(String uid, String accessToken) {
        return new WbAuthResp(uid, accessToken);
    }
    public String getAccessToken() {
        return this.accessToken;
    }
    public String getUid() {
        return this.uid;
    }
}

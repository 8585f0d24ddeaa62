/*
 * Mutable WeChat authorization result that carries one auth code, readable through the public
 * field or the getter.
 */
package com.alvivel.android.alo7share;

public class WxAuthResp extends BaseShareResp {
    public String authCode;
    public String getAuthCode() {
        return this.authCode;
    }
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}

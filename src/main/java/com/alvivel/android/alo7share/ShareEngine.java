/*
 * Adds platform install checks, listener registration and WeChat and Weibo login to the share
 * operations of ShareTarget.
 */
package com.alvivel.android.alo7share;

public interface ShareEngine extends ShareTarget {
    boolean isPlatformInstalled(String platform);
    void setShareEngineListener(ShareEngineListener listener);
    boolean weChatLogin(String appId, String appSecret);
    void weiBoLogin();
}

/*
 * Holds process-wide share settings in one lazily created instance: the application context and
 * each platform's credentials. Each platform setter builds a Platform.InnerParameters record and
 * puts it into that platform's map under a fixed key (qq, wechatSession or weiBo), so a second
 * call replaces the first. The setters return this so calls can be chained. getAppContext returns
 * null until init has run. DEBUG is a static flag shared by the whole process and changed through
 * setDebug.
 */
package com.alvivel.android.alo7share;

import android.content.Context;

import com.alvivel.android.alo7share.platform.Platform;

import java.util.HashMap;

public class ShareClient {
    public static boolean DEBUG = false;
    /**
     * volatile makes the double-checked locking in getInstance work: another thread cannot see a
     * reference to a ShareClient that is only partly constructed.
     */
    private static volatile ShareClient singleton;
    private Context appContext;
    /**
     * Each platform map holds at most one entry under a fixed key, so an initial capacity of 1 is
     * enough.
     */
    private HashMap<String, Platform.InnerParameters> weChatPlatformDevInfo = new HashMap<>(1);
    private HashMap<String, Platform.InnerParameters> qqDevInfo = new HashMap<>(1);
    private HashMap<String, Platform.InnerParameters> weiBoDevInfo = new HashMap<>(1);
    private ShareClient() {
    }
    /**
     * The first null check skips the lock once the instance exists. The second check, made inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static ShareClient getInstance() {
        if (singleton == null) {
            synchronized (ShareClient.class) {
                if (singleton == null) {
                    singleton = new ShareClient();
                }
            }
        }
        return singleton;
    }
    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }
    public Context getAppContext() {
        return appContext;
    }
    /**
     * Returns the live map itself, not a copy, so a caller sees later setter calls and can also
     * change the stored entries.
     */
    public HashMap<String, Platform.InnerParameters> getQqDevInfo() {
        return qqDevInfo;
    }
    public HashMap<String, Platform.InnerParameters> getWeChatPlatformDevInfo() {
        return weChatPlatformDevInfo;
    }
    public HashMap<String, Platform.InnerParameters> getWeiBoDevInfo() {
        return weiBoDevInfo;
    }
    /**
     * Keeps the application context instead of the passed one, such as an Activity, so the
     * long-lived singleton does not hold that object. A null context throws NullPointerException.
     */
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }
    /**
     * Stores the two arguments under the key qq in the InnerParameters fields shown, replacing any
     * earlier QQ entry.
     */
    public ShareClient setQQPlatform(String appId, String appKey) {
        Platform.InnerParameters params = new Platform.InnerParameters();
        params.appKey = appId;
        params.appSecret = appKey;
        this.qqDevInfo.put("qq", params);
        return this;
    }
    public ShareClient setWeChatPlatform(String appId, String appSecret) {
        Platform.InnerParameters params = new Platform.InnerParameters();
        params.appKey = appId;
        params.appSecret = appSecret;
        this.weChatPlatformDevInfo.put("wechatSession", params);
        return this;
    }
    /**
     * Weibo is the only platform that also needs a redirect URL and a scope, so only this setter
     * fills wbRedirectUrl and wbScope.
     */
    public ShareClient setWeiBoPlatform(String appKey, String appSecret, String wbRedirectUrl, String wbScope) {
        Platform.InnerParameters params = new Platform.InnerParameters();
        params.appKey = appKey;
        params.appSecret = appSecret;
        params.wbRedirectUrl = wbRedirectUrl;
        params.wbScope = wbScope;
        this.weiBoDevInfo.put("weiBo", params);
        return this;
    }
}

/*
 * Abstract base for share platforms: each supplies an app context, app id, name and install check,
 * and InnerParameters holds a platform's developer credentials.
 */
package com.alvivel.android.alo7share.platform;

import android.content.Context;

/**
 * Base type of a share platform.
 */
public abstract class Platform {
    public abstract Context getAppContext();

    public abstract String getAppId();

    public abstract String getName();

    public abstract boolean isInstalled();

    /**
     * The WeChat and QQ platforms read only appKey from this holder.
     */
    public static class InnerParameters {
        public String appKey;
        public String appSecret;
        public String wbRedirectUrl;
        public String wbScope;
    }
}

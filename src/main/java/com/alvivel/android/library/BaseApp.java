/*
 * Holds process-wide static singletons: the application context, the WebView cookie managers and a
 * shared Gson that does not HTML-escape. They are set once when the application is created. init
 * stores the context, creates the CookieSyncManager and turns on cookie acceptance. The static
 * getters return null until init has run.
 */
package com.alvivel.android.library;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BaseApp extends Application {
    protected static Context context;
    protected static CookieSyncManager cookieSyncManager;
    protected static CookieManager cookieManager;
    protected static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Throws NullPointerException if called before init, because cookieManager is assigned only
     * there.
     */
    public static void clearCookies() {
        cookieManager.removeAllCookie();
    }

    public static CookieSyncManager cookieSyncManager() {
        return cookieSyncManager;
    }
    public static Context getContext() {
        return context;
    }

    public static CookieManager getCookieManager() {
        return cookieManager;
    }

    public static Gson getGson() {
        return gson;
    }


    public static void init(Context context) {
        BaseApp.context = context;

        cookieSyncManager = CookieSyncManager.createInstance(context);

        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }
}

/*
 * Holds one process-wide Application for static helpers such as NetworkUtil. It is set by
 * initApp(), which FileProvider4UtilCode calls when the system creates that provider, or lazily by
 * getApp() through reflection on android.app.ActivityThread. When neither yields an Application, a
 * NullPointerException is thrown.
 */
package com.alvivel.android.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.core.content.FileProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * Code Util获取当前application的context
 */

public final class Utils {

    /**
     * Process-wide Application; being the application context rather than an activity, it lives as
     * long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application application;


    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void initApp(Context context) {
        // A null context falls back to the reflection lookup instead of failing.
        if (context == null) {
            setApp(createApplicationByReflection());
        } else {
            setApp((Application) context.getApplicationContext());
        }
    }

    /**
     * 获取 Application
     *
     * @return Application
     */
    public static Application getApp() {
        if (application != null) return application;

        // A first call made before initApp() resolves the Application by reflection and caches it.
        Application app = createApplicationByReflection();
        setApp(app);
        return app;

    }

    public static Context getContext() {
        return getApp();
    }

    public static Context getAppContext() {
        return getApp();
    }

    /**
     * 通过反射获取当前Application
     */
    private static Application createApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            // A null result means no Application exists yet; this exception is not among those
            // caught below, so it propagates directly.
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reflection failures are printed and end in the same NullPointerException.
        throw new NullPointerException("u should init first");
    }

    private static void setApp(Application app) {
        if (Utils.application == null) {
            if (app == null) {
                Utils.application = createApplicationByReflection();
            } else {
                Utils.application = app;
            }
        } else {
            // Once set, the cached value is replaced only by a non-null Application of a different
            // class; null or the same class keeps the current one.
            if (app == null || app.getClass() == Utils.application.getClass()) {
                return;
            }
            Utils.application = app;
        }
    }

    /**
     * ContentProvider for init Util code
     */
    public static final class FileProvider4UtilCode extends FileProvider {
        @Override
        public boolean onCreate() {
            // getContext() here is the provider's context, which initApp turns into the
            // application context.
            Utils.initApp(getContext());
            return true;
        }
    }
}

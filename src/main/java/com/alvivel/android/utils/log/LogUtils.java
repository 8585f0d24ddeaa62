package com.alvivel.android.utils.log;

import android.util.Log;

/**
 * The app's plain log calls, all under one tag.
 */
public abstract class LogUtils {

    private static final String TAG = "Alvivel";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

/*
 * Each call looks up the application's private preference file, named after the package plus
 * "_preferences", and then reads or writes one key; no SharedPreferences object is kept between
 * calls. Writes use apply(), which updates the in-memory values at once and writes to disk in the
 * background, so a get right after a put in the same process sees the new value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.android.utils.Utils;

/**
 * App-wide preferences that hold across users (last user id, login account, switches).
 */
public final class DefaultPrefs {

    private DefaultPrefs() {
    }

    private static SharedPreferences prefs() {
        Context app = Utils.getApp();
        // The framework's default preferences use this same name, so values written through
        // PreferenceManager's default file are read here too.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    /**
     * The default is returned when the key is missing; a key stored under another type throws
     * ClassCastException.
     */
    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}

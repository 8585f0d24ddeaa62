/*
 * Static helpers read and write one SharedPreferences file whose name is held in prefsName. Every
 * call looks the file up again by the current name through Utils.getApp(). After initPrefs
 * switches the name, later reads and writes go to the new file. The plain put and remove calls use
 * apply, which updates memory at once and writes to disk in the background. The Sync variants use
 * commit and block until the write is done.
 */
package appbase;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.android.utils.Utils;

/**
 * The current user's preferences: one prefs file per user ("student_" + user id), chosen by
 * initPrefs. The put...Sync variants write synchronously.
 */
public class PrefsHelper {

    private static final String CONFIG_KEY = "APP_CONFIGURATION_KEY";

    /**
     * Until initPrefs is called, all reads and writes use the file named by this bare prefix.
     */
    private static String prefsName = "student_";

    /**
     * The given name is used as the whole file name; nothing is appended here.
     */
    public static synchronized void initPrefs(String name) {
        prefsName = name;
    }

    /**
     * Opens any prefs file by name, independent of the current user's file.
     */
    public static SharedPreferences getPrefs(String name) {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return getPrefs(prefsName);
    }

    public static boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putStringSync(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putBooleanSync(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Drops the stored app configuration list, so it is fetched again.
     */
    public static void clearConfig(Context context) {
        // Targets the same current file through the given context. Commit makes the removal reach
        // disk before the method returns.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().remove(CONFIG_KEY).commit();
    }
}

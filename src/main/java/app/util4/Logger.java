/*
 * Provides static logging helpers on top of android.util.Log. The three methods that take a tag
 * string write under an "iData_" prefix, and only while the private enabled flag is true. Every
 * other method always writes, either under "App" or under a tag that tagOf derives from an owner.
 * Many overloads are aliases that write at the same level, such as log, info, infoFor, i and
 * logEvent at info level.
 */
package app.util4;

import android.util.Log;

public abstract class Logger {

    /**
     * Starts false, and only the three prefixed methods read it.
     */
    private static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            // A tag of "Net" writes under "iData_Net".
            Log.d("iData_" + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w("iData_" + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e("iData_" + tag, msg);
        }
    }

    // The app-wide log calls below always log; the owner (an object or a tag string) names the tag.

    private static String tagOf(Object owner) {
        // A null owner gives "App", a String owner is used as the tag, and any other object gives
        // its simple class name, such as "MainActivity" for an activity of that class.
        if (owner == null) {
            return "App";
        }
        return owner instanceof String ? (String) owner : owner.getClass().getSimpleName();
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i("App", String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(Object owner, String msg) {
        Log.i(tagOf(owner), String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d("App", String.valueOf(msg));
    }

    public static void debug(Object owner, String msg) {
        Log.d(tagOf(owner), String.valueOf(msg));
    }

    public static void d(Object owner, String msg) {
        Log.d(tagOf(owner), String.valueOf(msg));
    }

    public static void trace(Object owner, String msg) {
        Log.v(tagOf(owner), String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i("App", String.valueOf(msg));
    }

    public static void info(Object owner, String msg) {
        Log.i(tagOf(owner), String.valueOf(msg));
    }

    public static void infoFor(Object owner, String msg) {
        Log.i(tagOf(owner), String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i("App", String.valueOf(msg));
    }

    public static void i(Object owner, String msg) {
        Log.i(tagOf(owner), String.valueOf(msg));
    }

    public static void logEvent(Object owner, String msg) {
        Log.i(tagOf(owner), String.valueOf(msg));
    }

    public static void logWithValue(String msg, Object value) {
        // Joins by concatenation, so ("count=", 3) writes "count=3", and null parts print as
        // "null".
        Log.i("App", msg + value);
    }

    public static void logMessage(String msg) {
        // Writes at warning level, not error level.
        Log.w("App", String.valueOf(msg));
    }

    public static void warn(Object owner, String msg) {
        Log.w(tagOf(owner), String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e("App", String.valueOf(msg));
    }

    public static void error(String msg, Throwable throwable) {
        // The message is passed as is, without String.valueOf, together with the throwable's stack
        // trace.
        Log.e("App", msg, throwable);
    }

    public static void error(Object owner, String msg, Throwable throwable) {
        Log.e(tagOf(owner), msg, throwable);
    }

    public static void e(Throwable throwable) {
        // The throwable's toString() becomes the message, and the stack trace follows it.
        Log.e("App", String.valueOf(throwable), throwable);
    }

    public static void e(Object owner, String msg) {
        Log.e(tagOf(owner), String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e("App", String.valueOf(msg));
    }

    public static void logError(Object owner, String msg, Throwable throwable) {
        Log.e(tagOf(owner), msg, throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e("App", String.valueOf(throwable), throwable);
    }
}

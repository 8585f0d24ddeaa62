/*
 * Stand-in for the unserved meeting SDK's string helper (us.zoom.androidlib.utils): only the member
 * the project's SDK fragments call.
 */
package us.zoom.androidlib.utils;

public final class ZmStringUtils {

    private ZmStringUtils() {
    }

    /**
     * The string itself, or "" for null.
     */
    public static String safeString(String s) {
        return s == null ? "" : s;
    }
}

/*
 * Stand-in for the unserved meeting SDK's string helpers (us.zoom.androidlib.util).
 */
package us.zoom.androidlib.util;

public class StringUtil {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }
}

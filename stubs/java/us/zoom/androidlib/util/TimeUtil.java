/*
 * Stand-in for the unserved meeting SDK's time helpers (us.zoom.androidlib.util): a call duration in
 * seconds as m:ss, or h:mm:ss from an hour on.
 */
package us.zoom.androidlib.util;

import java.util.Locale;

public class TimeUtil {
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}

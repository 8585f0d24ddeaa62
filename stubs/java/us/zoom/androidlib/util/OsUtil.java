/*
 * Stand-in for the unserved meeting SDK's OS version helpers (us.zoom.androidlib.util).
 */
package us.zoom.androidlib.util;

import android.os.Build;

public class OsUtil {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

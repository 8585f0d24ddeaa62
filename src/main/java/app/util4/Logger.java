package app.util4;

import android.util.Log;

public abstract class Logger {

    /**
     * Nothing is logged while this is false.
     */
    private static boolean enabled = false;

    public static void debug(String str, String str2) {
        if (enabled) {
            // A tag "Net" is logged as "iData_Net".
            Log.d("iData_" + str, str2);
        }
    }

    public static void warn(String str, String str2) {
        if (enabled) {
            Log.w("iData_" + str, str2);
        }
    }

    public static void error(String str, String str2) {
        if (enabled) {
            Log.e("iData_" + str, str2);
        }
    }
}

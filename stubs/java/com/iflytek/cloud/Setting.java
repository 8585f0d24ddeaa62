/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: the SDK's
 * global log switch.
 */
package com.iflytek.cloud;

public final class Setting {
    private static boolean showLog;

    private Setting() {
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }
}

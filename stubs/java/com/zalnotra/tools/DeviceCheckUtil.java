/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): which maker built the device (some
 * need their own handling). Only the members the project calls are here.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.os.Build;

public final class DeviceCheckUtil {
    private DeviceCheckUtil() {
    }

    public static boolean isXiaoMi(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeiZu(Context context) {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaWei(Context context) {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

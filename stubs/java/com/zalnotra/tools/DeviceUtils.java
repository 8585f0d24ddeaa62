/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): whether the device is a tablet (its
 * smallest screen side 600dp or more). Only the members the project calls are here.
 */
package com.zalnotra.tools;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}

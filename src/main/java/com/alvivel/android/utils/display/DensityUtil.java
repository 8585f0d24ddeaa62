package com.alvivel.android.utils.display;

/**
 * The dp conversions of {@link display.DensityUtils} under the name these callers use.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(float dp) {
        return display.DensityUtils.dpToPx(dp);
    }
}

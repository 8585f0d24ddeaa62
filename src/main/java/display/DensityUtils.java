package display;

import android.content.Context;

import com.alvivel.android.aoc.utils.DisplayUtils;

/**
 * dp to pixel conversion under the name these callers use; the work is done by
 * {@link DisplayUtils}.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int dp2px(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}

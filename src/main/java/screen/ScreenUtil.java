/*
 * Each getter reads the application resources' display metrics, or a framework dimension, at the
 * moment it is called, and nothing is cached. getScreenSize and screenWidth only combine or repeat
 * the basic getters.
 */
package screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.alvivel.android.utils.Utils;

import appinfo.ScreenSize;

/**
 * Screen size and system bar heights, in pixels, from the application's display metrics.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static ScreenSize getScreenSize() {
        return new ScreenSize(getScreenWidth(), getScreenHeight());
    }

    public static int getStatusBarHeight() {
        return systemDimension("status_bar_height");
    }

    public static int getNavBarHeight() {
        return systemDimension("navigation_bar_height");
    }

    /**
     * The dimension is looked up by name in the "android" package; an id of 0 means the framework
     * has no such resource, and then the method returns 0 instead of throwing.
     */
    private static int systemDimension(String name) {
        Resources resources = Utils.getApp().getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

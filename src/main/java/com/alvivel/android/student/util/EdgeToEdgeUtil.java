/*
 * Adjusts layouts for edge-to-edge windows on Android 15 (API 35) and later; below that both
 * methods do nothing. applyEdgeToEdge listens for insets on the decor view and sets the content
 * view's top margin to the status bar height. applyBottomPadding hides the navigation bar, lets a
 * swipe show it briefly, turns off system-window fitting on the decor view, and pads the given
 * view's bottom by the system bar inset.
 */
package com.alvivel.android.student.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class EdgeToEdgeUtil {

    private static WindowInsetsCompat applyTopMarginToContent(Activity activity, View host, WindowInsetsCompat insets) {

        // The insets are re-wrapped against the host view before the status bar top is read. A
        // 72px status bar gives a 72px margin.
        int topMargin = WindowInsetsCompat.toWindowInsetsCompat(insets.toWindowInsets(), host).getInsets(WindowInsetsCompat.Type.statusBars()).top;
        View rootView = activity.findViewById(android.R.id.content);

        // The cast expects android.R.id.content to have MarginLayoutParams. Params are reassigned
        // only when the margin changes, which avoids a new layout request on every inset pass.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            rootView.setLayoutParams(layoutParams);
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    public static void applyEdgeToEdge(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    activity.getWindow().getDecorView(),
                    (view, insets) -> applyTopMarginToContent(activity, view, insets));
        }
    }

    public static void applyBottomPadding(Activity activity, @IdRes int contentViewId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(
                            activity.getWindow(), activity.getWindow().getDecorView());
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            windowInsetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // With fitting turned off, the decor view gets no automatic inset padding, and the
            // listener below handles the bottom edge.
            activity.getWindow().getDecorView().setFitsSystemWindows(false);
            ViewCompat.setOnApplyWindowInsetsListener(
                    activity.findViewById(contentViewId),
                    new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            // getInsets counts only visible bars, so while the navigation bar is
                            // hidden the bottom value can be 0.
                            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            // Only the bottom is replaced and the other sides keep their padding.
                            // Because the value is set rather than added, repeated inset passes do
                            // not build up.
                            v.setPadding(
                                    v.getPaddingLeft(),
                                    v.getPaddingTop(),
                                    v.getPaddingRight(),
                                    bars.bottom);

                            return insets;
                        }
                    });
        }
    }
}

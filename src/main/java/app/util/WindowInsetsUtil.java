/*
 * On API 35 and above, sets up insets listeners so that app content clears the status bar and
 * system bars. adjustContentForInsets listens on the decor view and pushes the content root down
 * by the status bar height. setEdgeToEdgePadding hides the navigation bar and pads the right and
 * bottom edges of one view by the system bar insets. Below API 35 both methods do nothing.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class WindowInsetsUtil {

    private static WindowInsetsCompat applyTopInset(Activity activity, View view, WindowInsetsCompat insets) {
        // Only status-bar insets count; e.g. a 72 px status bar sets the content's top margin to
        // 72.
        Insets statusInsets = WindowInsetsCompat.toWindowInsetsCompat(insets.toWindowInsets(), view).getInsets(WindowInsetsCompat.Type.statusBars());
        int statusTopPx = statusInsets.top;
        View content = activity.findViewById(android.R.id.content);
        // The content view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // The margin is written only when it changed, which avoids a layout request on every
        // insets pass.
        if (contentParams.topMargin != statusTopPx) {
            contentParams.topMargin = statusTopPx;
            content.setLayoutParams(contentParams);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    public static void setEdgeToEdgePadding(Activity activity, final int viewId) {
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsControllerCompat insetsController =
                    WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
            insetsController.hide(WindowInsetsCompat.Type.navigationBars());
            // Swiping from the edge shows the hidden bars briefly.
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            activity.getWindow().getDecorView().setFitsSystemWindows(false);

            ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(viewId), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Left and top padding stay as they were; only the right and bottom follow the
                    // system bars.
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), pad.right, pad.bottom);
                    return insets;
                }
            });
        }
    }

    public static void adjustContentForInsets(final Activity activity) {
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), (view, insets) -> applyTopInset(activity, view, insets));
        }
    }

}

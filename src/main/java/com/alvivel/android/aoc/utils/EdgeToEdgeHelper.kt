package com.alvivel.android.aoc.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class EdgeToEdgeHelper {

    private fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the right and bottom padding follow the insets; the view's own left and top padding
        // are kept.
        val safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            safeInsets.right,
            safeInsets.bottom
        )
        // Returning the insets unconsumed lets child views receive them as well.
        return insets
    }

    /**
     * Apply edge-to-edge layout and handle system bar insets
     * for proper display on Android 15+ (API 35).
     *
     * - Draws content behind system bars
     * - Adds padding to avoid system bar overlap
     *
     * @param activity The activity to apply edge-to-edge to
     * @param rootViewId The root view ID to apply insets to
     */
    fun applyEdgeToEdge(activity: Activity, rootViewId: Int) {
        // Below API 35 nothing changes and the window keeps its default system bar handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val windowInsetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            windowInsetsController?.hide(WindowInsetsCompat.Type.navigationBars())
            windowInsetsController?.systemBarsBehavior = 2

            // The decor view must not apply system window padding itself, otherwise the root
            // view's inset padding would be added on top of it.
            activity.window.decorView.fitsSystemWindows = false

            val rootView = activity.findViewById<View>(rootViewId)
            // Padding is applied when insets are dispatched, so it is recomputed whenever they
            // change, such as on rotation.
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                applyInsetsPadding(view, insets)
            }
        }
    }
}

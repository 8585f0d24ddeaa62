package com.alvivel.android.aoc.utils

import android.content.Context
import android.content.res.Resources

object DisplayUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values; 3 dp
        // at density 2.625 gives 8 px.
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    /**
     * Same rounding as dpToPx(context, dp), on the display's density.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Compute a scale factor from the width/height ratio of the view.
     *
     * @param viewW view width
     * @param viewH view height
     * @return scale factor
     */
    fun computeScaleFactor(viewW: Int, viewH: Int): Float {
        val height = viewH.toFloat()
        val width = viewW.toFloat()
        // Two formulas split at width/height = 1.6576576, applying one where the view is that wide
        // or wider and the other where it is narrower.
        return if (1.6576576f * height <= width) {
            (height * 1.009009f + width) / (viewW * 2)
        } else {
            1 - height * 0.3243243f / width
        }
    }
}

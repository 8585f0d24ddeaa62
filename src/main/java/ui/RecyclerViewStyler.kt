/*
 * Installs a window insets listener on a view that pads it by the system bar insets.
 */
package ui

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

object RecyclerViewStyler {
    /**
     * Each insets dispatch replaces all four paddings, so padding set on the view beforehand is
     * lost.
     */
    fun applyInsetPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { v: View, windowInsetsCompat: WindowInsetsCompat ->
            this.padBySystemBars(v, windowInsetsCompat)
        }
    }

    // Pads the view by the system bar insets and hands the insets on unchanged.
    private fun padBySystemBars(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return windowInsets
    }
}

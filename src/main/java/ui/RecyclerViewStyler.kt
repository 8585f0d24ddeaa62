package ui

import android.view.View
import androidx.core.view.A0_2
import androidx.core.view.a0_2

object RecyclerViewStyler {
    fun applyInsetPadding(view: View) {
        a0_2.z0(
            view
        ) { v: View, windowInsetsCompat: A0_2 ->
            this.padBySystemBars(v, windowInsetsCompat)
        }
    }

    // Pads the view by the system bar insets and hands the insets on unchanged.
    private fun padBySystemBars(v: View, windowInsets: A0_2): A0_2 {
        val windowInsetsCompat: A0_2 = windowInsets
        val systemBars = windowInsetsCompat.f(A0_2.m_2.f())
        // setPadding overwrites any padding set in layout, so the view's own padding does not
        // survive. The order is left, top, right, bottom.
        v.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d)
        return windowInsets
    }
}

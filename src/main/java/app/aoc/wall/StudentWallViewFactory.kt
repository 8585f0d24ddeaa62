/*
 * Builds a wall tile. It inflates the student wall layout without a parent, moves an optional
 * content view into it just before the layout's last child, and sets the title label to the given
 * name.
 */
package app.aoc.wall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alvivel.android.aoc.R
import com.alvivel.android.library.BaseApp

object StudentWallViewFactory {

    fun createWallView(view: View?, name: String): View {
        val viewHolder = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.aoc_layout_student_wall_view, null, false)
        // The cast requires the layout's root to be a ViewGroup.
        val rootView = viewHolder as ViewGroup
        if (view != null) {
            // Insert before the last child, filling the wall view.
            if(view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            // maxOf guards an empty layout, where childCount - 1 would be -1.
            rootView.addView(view, maxOf(0, rootView.childCount - 1), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        // The layout must contain a TextView with id titleLabel. If it does not, findViewById
        // returns null and this assignment throws.
        viewHolder.findViewById<TextView>(R.id.titleLabel).text = name
        return rootView
    }
}

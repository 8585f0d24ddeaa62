/*
 * Places child views by percentages of this layout's measured size and tracks each one by a string
 * id. Both size and offset are converted to pixels from the current measuredWidth and
 * measuredHeight. Before the first measure pass those are 0, and every size and margin comes out
 * as 0.
 */
package com.alvivel.android.aoc.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alvivel.android.aoc.socket.model.Position

class AocWallLayout(
        context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs) {

    private val viewsByPid = mutableMapOf<String, View>()

    /**
     * Size is a percentage of the layout. For example, with measuredWidth 1000 and a width of 25,
     * x = 1000 × 25 / 100 = 250 px, rounded.
     */
    private fun placeView(view: View, position: Position) {
        val x: Float =
                measuredWidth.toFloat() * position.getWidth() / 100F
        val y: Float =
                measuredHeight.toFloat() * position.getHeight() / 100F
        val params = MarginLayoutParams(Math.round(x), Math.round(y))
        addView(view, params)
        updatePosition(view, position)
    }

    /**
     * An explicit view wins over the map lookup, but the id's map entry is removed either way.
     */
    fun removeWallView(view: View? = null, viewId: String) {
        removeView(view ?: viewsByPid[viewId])
        viewsByPid.remove(viewId)
    }

    /**
     * With animation, the view slides from its current left and top to the target over 200 ms by
     * animating its X and Y properties. Without animation, it jumps there by setting the left and
     * top margins, which take effect on the next layout.
     */
    private fun updatePosition(
            view: View,
            position: Position,
            playAnimation: Boolean = false
    ) {
        if (playAnimation) {
            val path = Path()
            path.moveTo(view.left.toFloat(), view.top.toFloat())
            path.lineTo(
                    measuredWidth.toFloat() * position.getX() / 100F,
                    measuredHeight.toFloat() * position.getY() / 100F
            )
            val animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path)
            animator.duration = 200
            animator.start()
        } else {
            val params = view.layoutParams
            if (params is MarginLayoutParams) {
                val x: Float = measuredWidth.toFloat() * position.getX() / 100F
                val y: Float =
                        measuredHeight.toFloat() * position.getY() / 100F
                params.leftMargin = Math.round(x)
                params.topMargin = Math.round(y)
                view.layoutParams = params
            }
        }
    }

    /**
     * Only a view that is not already a child gets placed and recorded under pid. Calling again
     * with a view already in the layout moves it and leaves the map unchanged, so a different pid
     * is not recorded for it.
     */
    fun addPositionedView(pid: String, view: View, position: Position) {
        val index = indexOfChild(view)
        if (index == -1) {
            placeView(view, position)
            viewsByPid[pid] = view
        } else {
            updatePosition(view, position)
        }
    }

    fun getView(pid: String): View? {
        return viewsByPid[pid]
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewsByPid.clear()
    }
}

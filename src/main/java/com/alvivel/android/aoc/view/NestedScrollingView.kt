/*
 * A NestedScrollView that reports scroll start and stop to one listener, along with the last
 * vertical direction it saw. Each scroll change updates the direction. Starting or stopping a
 * nested scroll then dispatches a state together with that stored direction.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import androidx.core.widget.NestedScrollView

class NestedScrollingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The scroll states reuse the AbsListView constants, so listeners can compare them with
         * the values used for lists.
         */
        const val SCROLL_STATE_IDLE = AbsListView.OnScrollListener.SCROLL_STATE_IDLE
        const val SCROLL_STATE_TOUCH_SCROLL =
                AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL

        const val DIRECTION_DOWN = 0
        const val DIRECTION_UP = 1
        const val DIRECTION_NONE = -1

    }

    interface ScrollListener {
        fun onScrollStateChanged(scrollState: Int, scrollDirection: Int)
    }

    private var scrollListener: ScrollListener? = null
    private var scrollState = SCROLL_STATE_IDLE
    private var scrollDirection = DIRECTION_NONE

    /**
     * When the offset shrinks, for example from oldScrollY 100 to scrollY 40, the direction is
     * DIRECTION_DOWN. When it grows it is DIRECTION_UP, and when it is unchanged it is
     * DIRECTION_NONE.
     */
    init {
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            scrollDirection = if (oldScrollY > scrollY) {
                DIRECTION_DOWN
            } else if (oldScrollY < scrollY) {
                DIRECTION_UP
            } else {
                DIRECTION_NONE
            }
        })
    }

    /**
     * Repeated states are not filtered, so the listener is called on every dispatch. The listener
     * runs before scrollState is updated.
     */
    private fun dispatchScrollState(scrollState: Int) {
        scrollListener?.onScrollStateChanged(scrollState, scrollDirection)
        this.scrollState = scrollState
    }

    /**
     * Both this callback and startNestedScroll dispatch TOUCH_SCROLL, so one gesture can report
     * that state more than once.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        dispatchScrollState(SCROLL_STATE_TOUCH_SCROLL)
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        val res = super.startNestedScroll(axes)
        dispatchScrollState(SCROLL_STATE_TOUCH_SCROLL)
        return res
    }

    override fun stopNestedScroll() {
        super.stopNestedScroll()
        dispatchScrollState(SCROLL_STATE_IDLE)
    }

    fun setNestedScrollListener(listener: ScrollListener) {
        scrollListener = listener
    }
}

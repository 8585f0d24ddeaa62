/*
 * Lets the user drag the child with id teacherContainerView around inside this ConstraintLayout.
 * Touches that land on any child go to a ViewDragHelper. The helper captures only that view, keeps
 * it inside the layout bounds and reports each move. Each reported position is written into the
 * child's left and top margins, so a later layout pass keeps the view where it was dropped.
 */
package com.alvivel.android.aoc.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.customview.widget.ViewDragHelper
import com.alvivel.android.aoc.R

class DragLayout : ConstraintLayout {
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

  private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, DragCallback())

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // 在拦截事件前判断是否点击在DragView上
    if (dragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt()) != null) {
      return dragHelper.shouldInterceptTouchEvent(ev)
    }
    return super.onInterceptTouchEvent(ev)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // Returning true keeps the rest of the gesture coming to the helper. Touches outside every
    // child fall through to the default handling.
    if (dragHelper.findTopChildUnder(ev.x.toInt(), ev.y.toInt()) != null) {
      dragHelper.processTouchEvent(ev)
      return true
    }
    return super.onTouchEvent(ev)
  }

  private inner class DragCallback : ViewDragHelper.Callback() {

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      return child == findViewById<View>(R.id.teacherContainerView)
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
      // Keeps the view fully inside the layout. With a layout 1000 wide and a child 300 wide, left
      // -20 becomes 0 and left 800 becomes 700.
      return Math.min(
        Math.max(left, 0),
        width - findViewById<View>(R.id.teacherContainerView).width
      )
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
      return Math.min(
        Math.max(top, 0),
        height - findViewById<View>(R.id.teacherContainerView).height
      )
    }

    override fun onViewPositionChanged(
      changedView: View,
      left: Int,
      top: Int,
      dx: Int,
      dy: Int,
    ) {
      super.onViewPositionChanged(changedView, left, top, dx, dy)
      val lp = changedView.layoutParams as LayoutParams
      // 取消所有的约束，在本DragLayout中移动时，不需要用约束，只需要修改left和top的Margin值即可
      if (lp.endToEnd != ConstraintSet.UNSET) {
        // This block runs only once. After endToEnd is unset, later moves skip it and only update
        // the margins.
        lp.startToStart = ConstraintSet.PARENT_ID
        lp.endToEnd = ConstraintSet.UNSET
        lp.topToTop = ConstraintSet.PARENT_ID
        lp.bottomToBottom = ConstraintSet.UNSET
        lp.bottomMargin = Int.MIN_VALUE
        lp.rightMargin = Int.MIN_VALUE
      }
      // left和top的Margin
      lp.leftMargin = left
      lp.topMargin = top
      // Reassigning the params requests a layout, so the margins, not only the helper's offset,
      // hold the new position.
      changedView.layoutParams = lp
    }
  }
}

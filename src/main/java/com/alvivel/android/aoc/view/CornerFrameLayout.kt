/*
 * Clips the drawing of every child to a rounded rectangle the size of this layout. The corner
 * radius comes from the XML radius attribute and is kept in radius.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alvivel.android.aoc.R

class CornerFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  var radius = 0f

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.cornerFrameLayout, defStyleAttr, 0)
    radius = array.getDimension(R.styleable.cornerFrameLayout_radius, 0f)
    array.recycle()
  }

  override fun dispatchDraw(canvas: Canvas?) {
    val path = Path()
    // The clip covers the full measured bounds, so a radius of 0 gives plain square corners.
    val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    path.addRoundRect(rect, radius, radius, Path.Direction.CW)
    canvas?.clipPath(path)
    super.dispatchDraw(canvas)
  }
}

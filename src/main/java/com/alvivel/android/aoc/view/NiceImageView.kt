/*
 * Each draw rebuilds the rounded path from the view's current width and height, clips the canvas
 * to it, lets the image view draw, then restores the canvas.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The tiles' background and avatar image: an image view whose picture is clipped to rounded
 * corners.
 */
class NiceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 8 dp in pixels, e.g. 16 px at density 2; read once at construction.
     */
    private val cornerRadius = 8 * resources.displayMetrics.density
    /**
     * Kept and reset on each draw, so onDraw allocates no new Path or RectF.
     */
    private val clipPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Undoes the clip so later drawing on this canvas is not cut to the corners.
        canvas.restoreToCount(saved)
    }
}

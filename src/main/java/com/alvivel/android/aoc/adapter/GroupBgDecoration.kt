/*
 * Draws a rounded, coloured background behind each run of consecutive visible rows that share a
 * group key from StudentGroupAdapter. It also adds a top gap above every group header except the
 * first row. onDraw rebuilds the background list on each pass, asking the adapter for row keys and
 * colours; with any other adapter, nothing is drawn or offset.
 */
package com.alvivel.android.aoc.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvivel.android.aoc.R

class GroupBgDecoration : RecyclerView.ItemDecoration() {
    private val backgrounds: MutableList<GroupBg> = ArrayList()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is StudentGroupAdapter && position != RecyclerView.NO_POSITION) {
            // Row 0 gets no gap, so the list starts flush. The gap sits outside the child's
            // bounds, so backgrounds drawn from each child's top and bottom leave it uncovered.
            if (adapter.getItemViewType(position) == StudentGroupAdapter.ItemType.GROUP.type && position != 0) {
                outRect.top =
                    view.context.resources.getDimensionPixelOffset(R.dimen.aoc_group_head_margin_top)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val context = parent.context
        backgrounds.clear()
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val adapter = parent.adapter
        adapter?.let {
            val childCount = parent.childCount
            if (it is StudentGroupAdapter) {
                if (childCount > 0) {
                    // Consecutive visible rows of the same group share one background rect.
                    var key: Int? = null
                    var rect = Rect(left, 0, right, 0)
                    for (index in 0 until childCount) {
                        val child = parent.getChildAt(index)
                        val position = parent.getChildAdapterPosition(child)
                        if (position != RecyclerView.NO_POSITION) {
                            val groupId = it.getItemKey(position)
                            if (key == null || key != groupId) {
                                // A run is saved only when the key changes; the starting rect has
                                // zero height, so nothing is added for the first row.
                                if (rect.bottom - rect.top > 0) {
                                    backgrounds.add(
                                        GroupBg(
                                            it.groupColor(key ?: -1),
                                            rect
                                        )
                                    )
                                }
                                key = groupId
                                rect = Rect(left, child.top, right, child.bottom)
                            } else {
                                rect.bottom = child.bottom
                            }
                            // The last child closes the final run. Example: keys 5, 5, 7 give one
                            // rect over rows 0 to 1 when key 7 appears, then one rect for row 2
                            // here.
                            if (index == childCount - 1) {
                                backgrounds.add(GroupBg(it.groupColor(key), rect))
                            }
                        }
                    }
                }
            }
        }

        val radius = context.resources.getDimension(R.dimen.aoc_video_frame_corner_size)
        for (background in backgrounds) {
            val paint = Paint().apply { color = background.color }
            // ItemDecoration.onDraw paints beneath the item views, so these rects appear as
            // backgrounds.
            canvas.drawRoundRect(RectF(background.rect), radius, radius, paint)
        }
    }

    data class GroupBg(
        val color: Int,
        val rect: Rect
    )
}

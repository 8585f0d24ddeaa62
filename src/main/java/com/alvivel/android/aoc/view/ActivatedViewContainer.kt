/*
 * Keeps a vertical strip of student views and refuses any view whose tag or view is already
 * present. It remembers the tag of each view it adds. Each add or remove that actually changes the
 * children notifies the registered listener, so a caller can react to the new child count.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import aoc.classroom.session.BaseStudentView
import com.alvivel.android.aoc.utils.DisplayUtils
import logging.log

class ActivatedViewContainer(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Tags of the views added so far; this is the duplicate check for addChild. It is emptied on
     * detach, so a tag can be added again after that unless its view is still a child here.
     */
    private val activeTags = arrayListOf<Any>()

    private var childListener: ChildCountChangeListener? = null

    /**
     * The default index of -1 appends at the end. A null view is ignored and leaves no tag behind.
     * After adding, the child's bottom margin is set to 4 dp for spacing.
     */
    fun addChild(vc: BaseStudentView, index: Int = -1) {
        if (activeTags.contains(vc.tag) || (vc.view != null && vc.view?.parent == this)) {
            log(this, "active duplicate ")
            return
        }
        val plus = vc.view
        if (plus != null) {
            activeTags.add(vc.tag)
            plus.tag = vc.tag
            addView(plus, index)
            val params = plus.layoutParams
            if (params is MarginLayoutParams) {
                params.bottomMargin = DisplayUtils.dpToPx(context, 4)
                plus.layoutParams = params
            }
            childListener?.onChildCountChanged()
        }
    }

    /**
     * The listener fires even if the view was not a child here.
     */
    fun removeChild(vc: BaseStudentView) {
        val plus = vc.view
        if (plus != null) {
            removeView(plus)
            activeTags.remove(vc.tag)
            childListener?.onChildCountChanged()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activeTags.clear()
    }

    fun setOnChildViewCountChangeListener(listener: ChildCountChangeListener) {
        childListener = listener
    }

    interface ChildCountChangeListener {
        fun onChildCountChanged()
    }
}

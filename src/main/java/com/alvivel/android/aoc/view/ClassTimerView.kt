/*
 * A horizontal status label and time label, filled in as a pair through setStatus.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.alvivel.android.aoc.R

class ClassTimerView : LinearLayout {
    private var statusView: TextView? = null
    private var timeView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        inflate(context, R.layout.aoc_layout_class_timer_view, this)
    }

    fun setStatus(des: String, time: String) {
        statusView?.text = des
        timeView?.text = time
    }

    /**
     * The two text views are bound only here. This runs when this view is itself inflated from
     * XML, and until then setStatus silently does nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        statusView = findViewById(R.id.tv_class_status)
        timeView = findViewById(R.id.time_elapsed_view)
    }
}

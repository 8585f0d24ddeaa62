/*
 * A toggle button for AI recording: each tap flips an on/off flag, updates the icon's selected
 * state and a tip text, and reports the new state to a listener. The icon and tip views are looked
 * up in onFinishInflate and are null before that, so every access to them is null-safe. Taps go
 * through onClick and notify the listener, while open() and close() let the host set the state
 * without any callback. Each attach to a window shows the "on" tip for five seconds.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alvivel.android.aoc.R
import com.alvivel.logcollector.LogCollector
import io.reactivex.disposables.CompositeDisposable

class AIRecordView : LinearLayout, View.OnClickListener {

    var aiRecordIcon: ImageView? = null
    var tipsView: TextView? = null
    /**
     * Starts true, so the view begins "on"; the icon's selected state is the inverse, so selected
     * means off.
     */
    var aiRecordOn: Boolean = true
    private val disposable = CompositeDisposable()
    var listener: AiRecordListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(context, R.layout.aoc_layout_ai_record_but, this)
    }

    /**
     * Returns early when already off, so repeated calls never notify twice. The listener receives
     * closed=true only when notify is set. The "off" tip is shown with delay 0, so it stays until
     * aiRecordOpen hides it.
     */
    private fun aiRecordClose(notify: Boolean) {
        if (!aiRecordOn) return
        aiRecordOn = false
        if (notify) {
            listener?.onRecordStateChanged(true)
        }
        aiRecordIcon?.isSelected = true
        showTips(context.getString(R.string.aoc_ai_record_off), 0)
    }

    /**
     * Returns early when already on, which keeps repeated calls from re-notifying the listener.
     */
    private fun aiRecordOpen(notify: Boolean) {
        if (aiRecordOn) return
        aiRecordOn = true
        aiRecordIcon?.isSelected = false
        if (notify) {
            listener?.onRecordStateChanged(false)
        }
        tipsView?.visibility = GONE
    }

    /**
     * disMissDelay is in seconds: 5 becomes 5000 ms for postDelayed. Zero or negative leaves the
     * tip visible with no scheduled hide. A hide posted by an earlier call is not cancelled here.
     */
    private fun showTips(tips: String, disMissDelay: Long) {
        tipsView?.visibility = VISIBLE
        tipsView?.text = tips
        if (disMissDelay > 0) {
            postDelayed({
                tipsView?.visibility = GONE
            }, disMissDelay * 1000)
        }
    }

    /**
     * Host-driven change: passes notify=false, so the listener is not called, unlike a tap.
     */
    fun close() {
        if (aiRecordOn) {
            aiRecordClose(false)
        }
    }

    fun open() {
        if (!aiRecordOn) {
            aiRecordOpen(false)
        }
    }

    fun setAiRecordClickListener(listener: AiRecordListener) {
        this.listener = listener
    }

    /**
     * Runs on every attach, so re-attaching shows the "on" tip again for 5 seconds whatever the
     * current state is.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showTips(context.getString(R.string.aoc_ai_record_on), 5)
    }

    /**
     * Binds the icon and tip and routes icon taps to onClick; until this runs, state changes only
     * update the flag.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        aiRecordIcon = findViewById(R.id.aiRecordIcon)
        tipsView = findViewById(R.id.aiRecordTips)
        aiRecordIcon?.setOnClickListener(this)
    }

    /**
     * Toggles with listener notification, then logs a click event whose label is chosen from the
     * state after the toggle.
     */
    override fun onClick(v: View?) {
        if (aiRecordOn) {
            aiRecordClose(true)
        } else {
            aiRecordOpen(true)
        }
        LogCollector.event("classroom.ai_record_click", if (aiRecordOn) "close" else "open")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.dispose()
    }

    /**
     * Called only from tap-driven toggles; open() and close() never invoke it.
     */
    interface AiRecordListener {
        /**
         * @param closed true表示关闭，false表示开启
         */
        fun onRecordStateChanged(closed: Boolean)
    }
}

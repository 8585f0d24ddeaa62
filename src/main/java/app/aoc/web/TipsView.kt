/*
 * Builds and shows a tip overlay: an inflated layout with an optional wobbling icon, message and
 * background, and a countdown whose ticks and finish are reported through onAccept. Builder
 * collects the options, and show inflates the view once, sets up the countdown and attaches it to
 * a parent. dismiss detaches the view and drops the countdown, so a later show reattaches the same
 * view without a countdown.
 */
package app.aoc.web

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.animation.WobbleAnimator
import com.alvivel.android.aoc.R

/**
 * onAccept receives the remaining milliseconds on each tick and 0 on finish.
 */
class TipsView(
    private val context: Context,
    private val iconRes: Int?,
    private val message: String?,
    private var background: Drawable?,
    private val countDownMillis: Long,
    private val closeOnEnd: Boolean,
    val onAccept : ((Long) -> Unit)?
) {

    private var contentView : View? = null

    var attached: Boolean = false
        private set

    private var textContentView: View? = null

    /**
     * Has an effect only after show has found the text_content view; before that it does nothing,
     * and it never changes the constructor background.
     */
    fun setBackground(d: Drawable?) {
        textContentView?.background = d
    }

    /**
     * Removes the view from its current parent and cancels and forgets the countdown, so it cannot
     * fire after the tip is gone.
     */
    fun dismiss() {
        (contentView?.parent as ViewGroup).removeView(contentView)
        countDownTimer?.cancel()
        countDownTimer = null
        attached = false
    }

    private var countDownTimer : CountDownTimer? = null
    private var countDownText : TextView? = null

    fun pauseCountDown() {
        countDownTimer?.let {
            if(it.isPaused) it.pause()
        }
    }

    fun resumeCountDown() {
        countDownTimer?.let {
            if(it.isRunning) it.resume()
        }
    }

    /**
     * Inflates with a null root, so the layout's own root parameters are dropped; addView below
     * supplies WRAP_CONTENT instead. The attached flag stops a second add to the parent.
     */
    fun show(parentView: ViewGroup) {
        if(contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.aoc_layout_tips, null)
            contentView?.let { parent ->
                iconRes?.let { res ->
                    parent.findViewById<ImageView>(R.id.icon).apply {
                        setImageResource(res)
                        visibility = View.VISIBLE

                        // The listener removes itself on the first layout, so the wobble starts
                        // once, after the icon has its size.
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                this@apply.removeOnLayoutChangeListener(this)
                                WobbleAnimator.createWobbleAnimator(this@apply).start()
                            }
                        })
                    }
                }

                parent.findViewById<View>(R.id.text_content).also { border ->
                    background?.let {
                        border.background = it
                    }
                    textContentView = border
                }

                message?.let {
                    parent.findViewById<TextView>(R.id.message).apply {
                        text = it
                        visibility = View.VISIBLE
                    }
                }

                // A zero or negative duration shows no countdown at all.
                if(countDownMillis > 0L) {
                    parent.findViewById<TextView>(R.id.count_down).apply {
                        visibility = View.VISIBLE
                        // formatElapsedTime takes seconds, e.g. 90000 ms becomes 90 and shows
                        // "01:30".
                        text = DateUtils.formatElapsedTime(countDownMillis/1000)
                        countDownText = this
                    }
                    // With autostart false, start only loads the duration and schedules nothing;
                    // ticks begin when resumeCountDown calls resume.
                    countDownTimer = object : CountDownTimer(countDownMillis, 1000L, false) {
                        // Reports 0 to the caller, shows the zero time, and removes the tip if
                        // closeOnEnd was set.
                        override fun onFinish() {
                            onAccept?.invoke(0L)
                            countDownText?.apply {
                                text = DateUtils.formatElapsedTime(0L)
                            }
                            countDownTimer?.cancel()
                            if(closeOnEnd) {
                                dismiss()
                            }
                        }

                        // For example, 59000 ms left shows "00:59".
                        override fun onTick(millisUntilFinished: Long) {
                            onAccept?.invoke(millisUntilFinished)
                            countDownText?.apply {
                                text = DateUtils.formatElapsedTime(millisUntilFinished/1000)
                            }
                        }
                    }
                    countDownTimer?.start()
                }
            }
        }
        if(!attached) {
            parentView.addView(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attached = true
        }
    }

    /**
     * Defaults are no icon, message or background and a countdown of 0, which shows none;
     * setCountDown sets the duration, the close flag and the callback together.
     */
    class Builder(private val context: Context) {
        private var iconRes: Int? = null
        private var message: String? = null
        private var background: Drawable? = null
        private var countDownMillis: Long = 0L
        private var closeOnEnd: Boolean = false
        private var onAccept: ((Long) -> Unit)? = null

        fun setIcon(resId: Int?) = apply {
            iconRes = resId
        }

        fun setMessage(message: String?) = apply {
            this.message = message
        }

        fun setBackground(d: Drawable?) = apply {
            background = d
        }

        fun setCountDown(countDownMillis: Long, closeOnEnd : Boolean, onAccept: (Long) -> Unit) = apply {
            this.countDownMillis = countDownMillis
            this.closeOnEnd = closeOnEnd
            this.onAccept = onAccept
        }

        fun build() = TipsView(context, iconRes, message, background, countDownMillis, closeOnEnd, onAccept)
    }
}

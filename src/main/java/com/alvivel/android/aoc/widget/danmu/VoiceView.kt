/*
 * Voice indicator that switches between a static icon, showing normal or muted, and a looping
 * answering animation. initSize must be called before setStatus, because it creates both child
 * views. The muted flag keeps the last mute choice while answering is shown, so callers can return
 * to it.
 */
package com.alvivel.android.aoc.widget.danmu

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R

class VoiceView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var voiceStatus: Int = Status_Normal

    private lateinit var voiceSrcView: ImageView
    private lateinit var answeringView: LottieAnimationView
    var muted = false
        private set

    fun initSize(width: Int, height: Int) {
        createViews(width, height)
    }

    /**
     * The icon gets a centered box half the given size, so 120 px gives 60 px. The animation fills
     * the view; it is started once here and then hidden.
     */
    private fun createViews(width: Int, height: Int) {
        voiceSrcView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.aoc_audio_normal)
            addView(this, LayoutParams(width / 2, height / 2).apply { gravity = Gravity.CENTER })
        }

        answeringView = LottieAnimationView(context).apply {
            setAnimation("lottie_animation/answering.json")
            setRepeatCount(ValueAnimator.INFINITE)
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            playAnimation()
            visibility = View.GONE
        }
    }

    /**
     * Setting the current status again does nothing, so the first setStatus(Status_Normal) is a
     * no-op. Answering leaves muted unchanged.
     */
    fun setStatus(status: Int) {
        if (voiceStatus == status) return
        when (status) {
            Status_Normal -> {
                muted = false
                voiceSrcView.setImageResource(R.drawable.aoc_audio_normal)
                voiceSrcView.visibility = View.VISIBLE
                answeringView.visibility = View.GONE
            }

            Status_Muted -> {
                muted = true
                voiceSrcView.setImageResource(R.drawable.aoc_audio_muted)
                voiceSrcView.visibility = View.VISIBLE
                answeringView.visibility = View.GONE
            }

            Status_Answering -> {
                voiceSrcView.visibility = View.GONE
                answeringView.visibility = View.VISIBLE
            }
        }

        voiceStatus = status
    }

    companion object {
        /**
         * Status codes handled by setStatus; any other value changes no view but is still stored
         * as the current status.
         */
        const val Status_Normal = 0
        const val Status_Muted = 1
        const val Status_Answering = 2
    }
}

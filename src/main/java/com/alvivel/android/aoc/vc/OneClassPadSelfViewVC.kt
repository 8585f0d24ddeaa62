/*
 * Drives the self-view tile by filling SelfViewVC's hooks with views from a view binding, so
 * bindView must run before any other override reads the lateinit binding. Audio mute state strings
 * choose the mute icon, the waiting Lottie and whether the answer animation plays. Clicks on those
 * views call muteMyself or unmuteMyself, or show a tip. One handler hides that tip after a delay,
 * and its queue is cleared whenever a new tip shows and when mute observation stops. The video
 * view moves between a 4:3 holder and the screen container.
 */
package com.alvivel.android.aoc.vc

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.databinding.AocLayoutOneClassPadSelfViewBinding
import com.alvivel.android.aoc.helper.LottieHelper
import com.alvivel.android.aoc.model.ParticipantViewModel
import com.alvivel.android.aoc.report.AnalyticsReporter
import display.DensityUtils
import app.util4.Logger
import com.alvivel.logcollector.LogCollector

class OneClassPadSelfViewVC(owner: LifecycleOwner, roomId: String, context: Context, userModel: ParticipantViewModel) :
        SelfViewVC(owner, roomId, context, userModel) {
    private lateinit var viewBinding: AocLayoutOneClassPadSelfViewBinding
    /**
     * Message 1 hides the tips view; only showTips sends it, and only when given a positive
     * duration.
     */
    private val tipsHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                viewBinding.tipsView.visibility = View.GONE
            }
        }
    }

    /**
     * Hands the reward count to the connect-status view, which decides how to show it.
     */
    override fun onRewardCountChanged(rewardCount: Int) {
        viewBinding.connectStatus.setConnectStatus(rewardCount)
    }

    private fun setLottieVisible(isVisible: Boolean) {
        viewBinding.lottieView.run {
            // playAnimation runs in both branches, so hiding the view still starts playback.
            visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            playAnimation()
        }
    }

    override fun bindView(view: View) {
        viewBinding = AocLayoutOneClassPadSelfViewBinding.bind(view)
    }

    override fun getScreenContainer(): ViewGroup? {
        return viewBinding.screenContainer
    }

    override fun getHolderView(): ViewGroup {
        return viewBinding.holderView
    }

    override fun getStatusView(): TextView {
        return viewBinding.statusView
    }

    /**
     * Only logs; this layout shows nothing for the active state.
     */
    override fun applyActiveState(isActivated: Boolean) {
        Logger.debug(this, "onActivated active:$isActivated")
    }

    override fun applyVisibility(isVisible: Boolean) {
        Logger.debug(this, "onAtWall atWall$isVisible")
        // The answer image follows the at-wall flag directly.
        viewBinding.answerImg.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.aoc_layout_one_class_pad_self_view
    }

    /**
     * Only logs; hand state changes nothing on screen here.
     */
    override fun applyMuteState(hand: String) {
        Logger.debug(this, "onHand hand:$hand")
    }

    override fun applyMuteValue(muteState: String) {
        Logger.debug(this, "onMute muteState:$muteState")
        val muteView = viewBinding.muteImage
        // "4" and "9" show the Lottie and keep the current icon; "1" and "2" both show the muted
        // icon, "0" normal and "6" offline; any other value changes nothing here.
        when (muteState) {
            "4", "9" -> {
                setLottieVisible(true)
            }
            "1" -> {
                setLottieVisible(false)
                muteView.setImageResource(R.drawable.aoc_audio_muted)
            }
            "0" -> {
                setLottieVisible(false)
                muteView.setImageResource(R.drawable.aoc_audio_normal)
            }
            "2" -> {
                setLottieVisible(false)
                muteView.setImageResource(R.drawable.aoc_audio_muted)
            }
            "6" -> {
                setLottieVisible(false)
                muteView.setImageResource(R.drawable.aoc_audio_offline)
            }
            else -> {
            }
        }

        // The answer animation is touched only while at the wall: it pauses when isMuted() and
        // plays otherwise.
        if (userModel.atWall.value == true) {
            if (isMuted()) {
                LottieHelper.pause(viewBinding.answerImg)
            } else {
                LottieHelper.play(viewBinding.answerImg)
            }
        }
    }

    private val speakingStopper by lazy { PauseAnimationRunnable(viewBinding.speakingLottie) }

    override fun updateSpeakingAnimation(isSpeaking: Boolean) {
        // While mute is locked the speaking animation is left as it is.
        if (isMuteLocked()) return
        val view = viewBinding.speakingLottie
        view.removeCallbacks(speakingStopper)
        if (isSpeaking) {
            LottieHelper.play(view)
        } else {
            // Stopping is deferred by 2000 ms through PauseAnimationRunnable, so the animation
            // keeps running for two seconds after speech ends.
            view.postDelayed(speakingStopper, 2000)
        }
    }

    override fun onStarsChanged(stars: Int) {
        super.onStarsChanged(stars)
        viewBinding.starLabel.text = stars.toString()
    }

    override fun showStarAnimation(iconView:ViewGroup?, delta: Int) {
        super.showStarAnimation(iconView, delta)
        val holderView = viewBinding.holderView
        // Runs only when both engine and iconView are non-null. "star_me_1" plays on the icon, and
        // the callback passed to it then plays "star_me_2" filling holderView with a 4 dp bottom
        // margin.
        engine?.apply {
            iconView?.also {
                AnalyticsReporter.playOnHolder("star_me_1", this, it, this@OneClassPadSelfViewVC.context) {
                    AnalyticsReporter.playInContainer("star_me_2", holderView, this@OneClassPadSelfViewVC.context, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT).apply {
                        bottomMargin = DensityUtils.dp2px(this@OneClassPadSelfViewVC.context, 4)
                    })
                }
            }
        }
    }

    override fun hideVideoView(holder: ViewGroup, params: ViewGroup.LayoutParams) {
        super.hideVideoView(holder, params)
        val videoView = getVideoView() ?: return
        // setZOrderMediaOverlay(true) puts the SurfaceView above the window's other surfaces, so
        // it stays visible over the screen content.
        if (videoView is SurfaceView) {
            videoView.setZOrderMediaOverlay(true)
        }
        holder.removeAllViews()
        (holder.parent as? ConstraintLayout)?.let { layout ->
            ConstraintSet().apply {
                clone(layout)
                clear(holder.id)
                // The holder is pinned to screenContainerView on all four sides at 35% of the
                // parent width and a 4:3 ratio. For example, a 1000 px wide parent gives a holder
                // about 350 by 262 px.
                connect(holder.id, ConstraintSet.START, R.id.screenContainerView, ConstraintSet.START)
                connect(holder.id, ConstraintSet.TOP, R.id.screenContainerView, ConstraintSet.TOP)
                connect(holder.id, ConstraintSet.END, R.id.screenContainerView, ConstraintSet.END)
                connect(holder.id, ConstraintSet.BOTTOM, R.id.screenContainerView, ConstraintSet.BOTTOM)
                setDimensionRatio(holder.id, "4:3")
                constrainPercentWidth(holder.id, 0.35f)
                applyTo(layout)
            }
        }
        // A view can have only one parent, so it is detached first; the indexOfChild check keeps
        // it from being added twice.
        if (videoView.parent != null) {
            (videoView.parent as ViewGroup).removeView(videoView)
        }
        if (holder.indexOfChild(videoView) == -1) {
            holder.addView(videoView, params)
        }
    }

    override fun recoverVideoView() {
        super.recoverVideoView()
        // Moves the video view back into the screen container with that container's default layout
        // params; if getScreenContainer() returns null, it is only detached.
        val videoView = getVideoView() ?: return
        if (videoView.parent != null) {
            (videoView.parent as ViewGroup).removeView(videoView)
        }
        if (getScreenContainer()?.indexOfChild(videoView) == -1) {
            getScreenContainer()?.addView(videoView)
        }
    }

    /**
     * A duration of 0 hides the tip without touching its text. A positive duration shows the tip
     * and schedules message 1 to hide it after that many ms. A negative duration (the default)
     * leaves it showing. colorId is a color value, not a resource id: anything but -1 gives a red
     * background with that text color, and -1 (which is also opaque white) gives green.
     */
    private fun showTips(@StringRes strId: Int, duration: Long = -1, @ColorInt colorId: Int = -1) {
        // Clears any earlier timer so it can't hide the tip being shown now.
        tipsHandler.removeCallbacksAndMessages(null)
        viewBinding.tipsView.run {
            when {
                duration == 0L -> {
                    visibility = View.GONE
                }
                duration > 0 -> {
                    text = this@OneClassPadSelfViewVC.context.getString(strId)
                    visibility = View.VISIBLE
                    tipsHandler.sendEmptyMessageDelayed(1, duration)
                }
                duration < 0 -> {
                    visibility = View.VISIBLE
                    text = this@OneClassPadSelfViewVC.context.getString(strId)
                }
            }
            if (colorId != -1) {
                setTextColor(colorId)
                background = context.getDrawable(R.drawable.aoc_bg_tips_red)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.aoc_tips_color_green))
                background = ContextCompat.getDrawable(context, R.drawable.aoc_bg_tips_green)
            }
        }
    }

    override fun observeMuteState(view: View) {
        super.observeMuteState(view)
        // Marks the self view ready and fills the star and name labels before wiring the click
        // handlers.
        userModel.selfViewReady.value = true
        viewBinding.starLabel.text = userModel.starCount.value.toString()
        viewBinding.titleLabel.text = userModel.name
        viewBinding.muteImage.setOnClickListener {
            // A null mute state is treated as "0".
            val muteState = userModel.audioMuteState.value ?: "0"
            Logger.info(this, "click mute button muteState:$muteState")
            // "0" mutes and "1" unmutes. "2" shows a red tip for 3 s, and "9" or "4" show a green
            // tip for 3 s. Other states do nothing.
            when (muteState) {
                "0" -> {
                    muteMyself()
                }
                "1" -> {
                    unmuteMyself()
                }
                "2" -> {
                    showTips(R.string.aoc_stu_answer_mute_hint,
                            3000,
                            ContextCompat.getColor(it.context, R.color.aoc_tips_color_red))
                }
                "9", "4" -> {
                    showTips(R.string.aoc_aige_tips_msg, 3000)
                }
                else -> {

                }
            }

        }
        viewBinding.speakingLottie.setOnClickListener {
            val muteState = userModel.audioMuteState.value ?: "0"
            // Tapping the speaking animation only mutes, and only from state "0".
            if (muteState == "0") {
                muteMyself()
            }
        }

        viewBinding.answerImg.setOnClickListener {
            // Shows a red tip for 3 s and logs a click event; it never changes mute state.
            showTips(R.string.aoc_unable_mute_self,
                    3000,
                    ContextCompat.getColor(it.context, R.color.aoc_tips_color_red))
            LogCollector.event("click_online_service", "answer")
        }
    }

    override fun unobserveMuteState() {
        super.unobserveMuteState()
        // Drops a pending hide so it can't fire after observation stops.
        tipsHandler.removeCallbacksAndMessages(null)
    }
}

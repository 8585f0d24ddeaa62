/*
 * Drives the pad small-class self view: it binds a generated view binding, reflects the
 * participant's audio mute state, star count and reward count in that layout, and lets the user
 * mute or unmute themselves or see tips explaining why they can't. The mute button, finger
 * animation and answer image all read the same string mute state from the ParticipantViewModel,
 * while applyMuteValue redraws the mic icon and animations whenever that state changes. Video
 * moves between the content container and a holder view that is constrained to a 4:3 box at 35%
 * width. A single Handler owns the timed hiding of the tips text, and its pending messages are
 * cleared whenever a new tip is shown or observation stops.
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
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.effect.AnalyticsReporter
import com.alvivel.android.aoc.databinding.AocLayoutSmallClassPadSelfViewBinding
import com.alvivel.android.aoc.helper.LottieHelper
import com.alvivel.android.aoc.model.ParticipantViewModel
import display.DensityUtils
import app.util4.Logger
import com.alvivel.logcollector.LogCollector

class SmallClassPadSelfViewVC(owner: LifecycleOwner, roomId:String, context: Context, userModel: ParticipantViewModel) : SelfViewVC(owner, roomId, context, userModel) {

    /**
     * 事件处理更新tips状态
     */
    private val tipsHandler = TipsHandler()

    /**
     * The mic animation is made visible only for mute states "4" and "9"; playAnimation is called
     * in both the visible and the hidden case.
     */
    private fun showMicAnimation(show: Boolean) {
        viewBinding.micLottie.visibility = if (show) View.VISIBLE else View.GONE
        viewBinding.micLottie.playAnimation()
    }

    /**
     * Assigned in bindViews, which must run before any other member touches the layout, or the
     * lateinit access throws.
     */
    private lateinit var viewBinding: AocLayoutSmallClassPadSelfViewBinding

    /**
     * Message 1 is the only one handled and hides the tips view; showTipsMessage posts it, and any
     * other message is ignored.
     */
    private inner class TipsHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                //触发 tips 隐藏 1
                1 -> viewBinding.tipsView.visibility = View.GONE
                else -> {
                }
            }
        }
    }

    /**
     * Any pending hide is cancelled first, so an older timer cannot cut a newer tip short. For
     * example, a 3000 ms tip at t=0 followed by another at t=2000 is hidden at t=5000, not at
     * t=3000.
     */
    private fun showTipsMessage(@StringRes messageRes: Int, messageDuration:Long = -1L, @ColorInt textColor:Int = -1){
        tipsHandler.removeCallbacksAndMessages(null)
        viewBinding.tipsView.apply {
             when {
                // A zero duration hides the tip without setting text; a negative duration,
                // including the default -1, shows the text with no hide timer.
                messageDuration == 0L -> visibility = View.GONE
                messageDuration > 0L -> {
                    text = this@SmallClassPadSelfViewVC.context.getString(messageRes)
                    visibility = View.VISIBLE
                    tipsHandler.sendEmptyMessageDelayed(1, messageDuration)
                }
                messageDuration < 0L -> {
                    visibility = View.VISIBLE
                    text = this@SmallClassPadSelfViewVC.context.getString(messageRes)
                }
            }
            // Any textColor other than the default -1 is applied together with the red background;
            // the default gives green text on the green background.
            if (textColor != -1) {
                setTextColor(textColor)
                background = context.getDrawable(R.drawable.aoc_bg_tips_red)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.aoc_tips_color_green))
                background = ContextCompat.getDrawable(context, R.drawable.aoc_bg_tips_green)
            }
        }
    }


    /**
     * Stops the given animation when run; updateFingerAnimation posts it with a delay.
     */
    private class AnimationStarter(private val lottieAnimationView: LottieAnimationView) : Runnable {
        override fun run() {
            LottieHelper.stop(lottieAnimationView)
        }
    }

    private val fingerStopper by lazy { AnimationStarter(viewBinding.fingerLottie) }

    override fun updateFingerAnimation(needShow:Boolean){
        // Nothing changes while isMuteLocked() is true; otherwise showing starts the finger
        // animation at once, and hiding stops it only after 2000 ms.
        if (!isMuteLocked()) {
            val animationView = viewBinding.fingerLottie
            animationView.removeCallbacks(fingerStopper)
            if (needShow) {
                LottieHelper.play(animationView)
            }else{
                animationView.postDelayed(fingerStopper, 2000)
            }
        }
    }

    override fun setStarCount(count: Int) {
        super.setStarCount(count)
        viewBinding.starLabel.text = count.toString()
    }

    override fun onStarShown(holderView: ViewGroup?, starCount: Int) {
        super.onStarShown(holderView, starCount)
        val videoContainer = viewBinding.videoContainer
        // Reporting happens only when both the engine and the holder view are non-null.
        engine?.let { engine ->
            holderView?.let {
                AnalyticsReporter.reportStarEvent("star_me_1", engine, it, context) {
                    // The callback passes the video container with match-parent params and a 4 dp
                    // bottom margin.
                    val hostParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    hostParams.bottomMargin = DensityUtils.dp2px(context, 4)
                    AnalyticsReporter.reportStarDetail("star_me_2", videoContainer, context, hostParams)
                }
            }
        }
    }

    override fun hideVideoView(holderView: ViewGroup, params: ViewGroup.LayoutParams) {
        super.hideVideoView(holderView, params)
        val videoView = getVideoView() ?: return
        if (videoView is SurfaceView) {
            // Media overlay ordering lets this surface draw above other SurfaceViews in the window
            // while it sits in the holder.
            videoView.setZOrderMediaOverlay(true)
        }

        holderView.removeAllViews()
        (holderView.parent as? ConstraintLayout)?.let { constraintLayout ->
            ConstraintSet().run {
                clone(constraintLayout)
                clear(holderView.id)
                // The holder is pinned to all four sides of screenContainerView and then sized to
                // 35% of the parent's width, with the height set by the 4:3 ratio.
                connect(holderView.id, ConstraintSet.START, R.id.screenContainerView, ConstraintSet.START)
                connect(holderView.id, ConstraintSet.TOP, R.id.screenContainerView, ConstraintSet.TOP)
                connect(holderView.id, ConstraintSet.END, R.id.screenContainerView, ConstraintSet.END)
                connect(holderView.id, ConstraintSet.BOTTOM, R.id.screenContainerView, ConstraintSet.BOTTOM)

                setDimensionRatio(holderView.id, "4:3")
                constrainPercentWidth(holderView.id, 0.35f)
                applyTo(constraintLayout)
            }
        }

        // A view can have only one parent, so it is detached before addView; adding it while it
        // still had a parent would throw.
        videoView.parent?.let {
            (it as ViewGroup).removeView(videoView)
        }
        if (holderView.indexOfChild(videoView) == -1) {
            holderView.addView(videoView, params)
        }
    }

    override val holderView: ViewGroup?
        get() = viewBinding.videoContainer

    override val nameLabel: TextView
        get() = viewBinding.nameLabel

    override fun applyActiveState(active: Boolean) {
        Logger.info(this, "onActivated active:$active")
    }

    override fun applyVisibility(visiable: Boolean) {
        Logger.info(this, "onAtWall atWall$visiable")
        viewBinding.answerImg.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    override fun applyMuteState(hand: String) {
        Logger.info(this, "onHand hand:$hand")
    }


    override fun applyMuteValue(muteState: String) {
        Logger.info(this, "onMute muteState:$muteState")
        val muteImageView = viewBinding.muteButton
        // The states are the strings "0", "1", "2", "4", "6" and "9"; any other value leaves the
        // icon and the mic animation unchanged.
        when (muteState) {
            "0" -> {
                showMicAnimation(false)
                muteImageView.setImageResource(R.drawable.aoc_mic)
            }
            "1" -> {
                //学生自我静音
                showMicAnimation(false)
                muteImageView.setImageResource(R.drawable.aoc_mic_mute)
            }
            "4" -> {
                //学生应答解锁才显示 到时候应答按钮
                showMicAnimation(true)
            }
            "2" -> {
                // 学生自我控制麦克风静音
                showMicAnimation(false)
                muteImageView.setImageResource(R.drawable.aoc_mic_mute)
            }
            "9" -> {
                //学生控制麦克风静音锁此时不可开麦
                showMicAnimation(true)
            }
            "6" -> {
                //学生控制麦克风静音
                showMicAnimation(false)
                muteImageView.setImageResource(R.drawable.aoc_mic_disable)
            }
            else -> {
            }
        }

        // The answer animation is only touched while answerActive is true: it stops when isMuted()
        // is true and plays otherwise.
        if ((userModel.answerActive.value) == true) {
            if (isMuted()) {
                LottieHelper.stop(viewBinding.answerImg)
            } else {
                LottieHelper.play(viewBinding.answerImg)
            }
        }
    }


    override fun bindViews(root: View) {
        viewBinding = AocLayoutSmallClassPadSelfViewBinding.bind(root)
    }


    override fun recoverVideoView() {
        super.recoverVideoView()
        val videoView = getVideoView() ?: return
        videoView.parent?.let {
            (it as ViewGroup).removeView(videoView)
        }
        // When getContentContainer returns null, the null-safe comparison with -1 is false, so
        // nothing is added.
        if (getContentContainer()?.indexOfChild(videoView) == -1) {
            getContentContainer()?.addView(videoView)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.aoc_layout_small_class_pad_self_view
    }

    override fun onRewardCountChanged(count: Int) {
        viewBinding.connectStatusView.setConnectStatus(count)
    }

    /**
     * Marks the self view as shown, fills in the star count and title from the model, and then
     * wires up the three click listeners.
     */
    override fun observeMuteState(root: View?) {
        super.observeMuteState(root)
        userModel.selfViewShown.value = true
        viewBinding.starLabel.text = userModel.starCount.value.toString()
        viewBinding.titleLabel.text = userModel.displayName
        //自我静音学生控制
        viewBinding.muteButton.setOnClickListener {
            (userModel.audioMuteState.value ?: "0").let { muteState ->
                Logger.debug(this, "click mute button muteState:$muteState")
                // A null mute state is treated as "0". States "0" and "1" toggle muting, "2" shows
                // a red tip, and "4" and "9" show the default green tip, each for 3000 ms; "6"
                // does nothing.
                when (muteState) {
                    "0" -> {
                        //可以告诉学生不可以开麦了
                        muteMyself()
                    }
                    "1" -> {
                        //可以再次开麦
                        unmuteMyself()
                    }
                    "2" -> {
                        showTipsMessage(R.string.aoc_stu_answer_mute_hint, 3000, ContextCompat.getColor(it.context, R.color.aoc_tips_color_red))
                    }
                    "4" -> {
                        showTipsMessage(R.string.aoc_aige_tips_msg, 3000)
                    }
                    "9" -> {
                        showTipsMessage(R.string.aoc_aige_tips_msg, 3000)
                    }
                }
            }
        }

        // The finger animation responds only in state "0", where it mutes the user.
        viewBinding.fingerLottie.setOnClickListener {
            (userModel.audioMuteState.value ?: "0").let { muteState ->
                when (muteState) {
                    "0" -> {
                        muteMyself()
                    }
                }
            }
        }
        viewBinding.answerImg.setOnClickListener {
            // A tap always shows a red tip for 3000 ms and records the event, whatever the mute
            // state.
            showTipsMessage(R.string.aoc_unable_mute_self, 3000L, ContextCompat.getColor(it.context, R.color.aoc_tips_color_red))
            LogCollector.event("click_online_service", "answer")
        }
    }

    override fun unobserveMuteState() {
        super.unobserveMuteState()
        // Dropping pending hide messages keeps the handler from touching the tips view after
        // observation stops.
        tipsHandler.removeCallbacksAndMessages(null)
    }

    override fun getContentContainer(): ViewGroup? {
        return viewBinding.contentContainer
    }
}

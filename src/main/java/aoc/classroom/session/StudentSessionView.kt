/*
 * Renders the local student's tile: name, star count, network status, a speaking indicator, a mute
 * button and a timed tip banner, each updated by overrides that the base class calls. Button
 * behaviour is chosen by a string code read from userModel.starLabel, where null counts as "0".
 * Tips are hidden by message 1 on tipHandler after their duration, and any pending hide is dropped
 * before a new tip is shown and on destroy. onLayoutAttached moves the video view into a container
 * drawn over screenContainerView, and recoverVideoView returns it to videoViewRenderContainer.
 * attachToGroup chains two animations, with the second starting from the first's callback.
 */
package aoc.classroom.session

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.utils.DisplayUtils
import com.alvivel.logcollector.LogCollector
import app.animation.AnimationPlayer
import app.binding.CallItemBinding
import app.crypto.setGone
import app.crypto.show
import app.util4.Logger

class StudentSessionView(
    owner: LifecycleOwner, roomId: String, context: Context, userModel: UserModel,
) : ClassroomVideoView(owner, roomId, context, userModel) {

    private lateinit var viewBinding: CallItemBinding
    private val hideSpeakingRunnable = Runnable { hideLottie(viewBinding.speakingView) }

    /**
     * Handler() takes the Looper of the thread that constructs this view. It reacts only to
     * message 1, which showTip schedules to hide the tip.
     */
    private val tipHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                viewBinding.tipsView.visibility = GONE
            }
        }
    }

    /**
     * Keeps the last value in connectStatus and passes it straight to the network status view.
     */
    override fun updateStarCount(connectStatus: Int ) {
        this.connectStatus = connectStatus
        viewBinding.networkStatusView.setConnectStatus(connectStatus)
    }



    /**
     * Ignored while isAnswering. true shows the indicator at once; false hides it through
     * hideLottie 2000 ms later.
     */
    override fun onLiveChanged(isSpeaking :Boolean) {

        if (!isAnswering) {

            val speakingView = viewBinding.speakingView
            if (isSpeaking) {
                // Show the speaking indicator
                speakingView.removeCallbacks(hideSpeakingRunnable)
                speakingView.show()
            }
            else {
                // Hide the speaking indicator after 2 seconds
                speakingView.postDelayed(hideSpeakingRunnable, 2000)
            }
        }
    }

    override fun onStarCountChanged(starCount: Int) {
        super.onStarCountChanged(starCount)
        viewBinding.starLabel.text = "$starCount"
    }



    /**
     * After the base attach, plays star_me_1 in the outer container only when both audioTrack and
     * the container are non-null. Its completion callback then plays star_me_2 in animationTarget,
     * which is captured before the call.
     */
    override fun attachToGroup(
        container: ViewGroup?,
        index: Int,
    ) {
        super.attachToGroup(container, index)

        val animationTarget = viewBinding.animationTarget
        val outerContainer = container
        if (audioTrack != null && outerContainer != null) {
            AnimationPlayer.playAnimationWithCallback(
                "star_me_1",
                audioTrack!!,
                outerContainer,
                context,
            ) {
                playBubbleAnimation(animationTarget)
            }
        }
    }
    override val starView: TextView?
        get() = viewBinding.startIncreaseCount

    /**
     * Attaches the video view to the container, constrained over the screen container.
     */
     override  fun onLayoutAttached(
        container: ViewGroup,
        layoutParams: ViewGroup.LayoutParams,
    ) {
        super.onLayoutAttached(container, layoutParams)

        // Clears the container, then, for a ConstraintLayout parent, pins the container's four
        // edges to screenContainerView with a 4:3 ratio before re-parenting the video view with
        // the given params. A ratio applies only to a side sized as match-constraint.
        videoView?.let { view ->
            if (view is android.view.SurfaceView) {
                view.setZOrderMediaOverlay(true)
            }
            container.removeAllViews()

            val parent = container.parent
            if (parent is androidx.constraintlayout.widget.ConstraintLayout) {
                val set = androidx.constraintlayout.widget.ConstraintSet()
                
                set.clone(parent)
                set.clear(container.id)

                set.connect(container.id, androidx.constraintlayout.widget.ConstraintSet.START, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.START)
                set.connect(container.id, androidx.constraintlayout.widget.ConstraintSet.TOP, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.TOP)
                set.connect(container.id, androidx.constraintlayout.widget.ConstraintSet.END, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.END)
                set.connect(container.id, androidx.constraintlayout.widget.ConstraintSet.BOTTOM, com.alvivel.android.aoc.R.id.screenContainerView, androidx.constraintlayout.widget.ConstraintSet.BOTTOM)
                set.setDimensionRatio(container.id, "4:3")
                set.constrainPercentWidth(container.id, 0.35f)
                set.applyTo(parent)
            }

            // Detached from any current parent first, since a view can have only one parent and
            // addView would throw.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            if (container.indexOfChild(view) == -1) {
                container.addView(view, layoutParams)
            }
        }
    }

    override val starAnimationContainer: ViewGroup?
        get() = viewBinding.animationTarget

    override fun onViewInflated(view: View) {
        viewBinding = CallItemBinding.bind(view)
    }

    override val layoutId: Int
        get() = R.layout.aoc_layout_one_class_pad_self_view

    /**
     * The star label calls toString on the current value, so a null count shows as the text null.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        userModel.speaking.setValue(true)

        viewBinding.starLabel.text = userModel.starCount.value.toString() + ""
        viewBinding.titleLabel.text = userModel.enName

        // The mute button, the speaking indicator and the answer image each route to their own
        // click handler below.
        viewBinding.voiceButton.setOnClickListener { v: View -> this.onMuteClick(v) }
        viewBinding.speakingView.setOnClickListener { v: View -> this.onUnmuteClick(v) }

        viewBinding.answerImg.setOnClickListener { v: View -> this.onMuteDisabledClick(v) }
    }

    /**
     * Dropping queued messages keeps a pending tip hide from touching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        tipHandler.removeCallbacksAndMessages(null)
    }


    override fun setMicActive(active: Boolean) {
        Logger.info(this, "onActivated active:$active")
    }

    /**
     * Shows answerImg for true and hides it for false; renderMuteState may change it again while a
     * screen is shared.
     */
    override fun onMuteChanged(value: Boolean) {
        Logger.info(this, "onAtWall atWall$value")
        viewBinding.answerImg.visibility = if (value) VISIBLE else GONE

    }

    override fun renderHandState(hand: String) {
        Logger.info(this, "onHand hand:$hand")
    }

    /**
     * Reads the code from starLabel, with null meaning "0": "0" mutes, "1" calls onSelfUnmute, "2"
     * shows a red 3-second tip, and "4" or "9" shows a green 3-second tip. Any other code does
     * nothing.
     */
    private fun onMuteClick(view: View) {
        val muteState: String = userModel.starLabel.value ?: "0"
        Logger.debug(this, "click mute button muteState:$muteState")
        when (muteState) {
            "0" -> this.muteByUser()
            "1" -> this.onSelfUnmute()
            "2" -> this.showTip(
                R.string.aoc_stu_answer_mute_hint, 3000,
                ContextCompat.getColor(
                    view.context, R.color.aoc_tips_color_red
                )
            )

            "4", "9" -> this.showTip(R.string.aoc_aige_tips_msg, 3000)
        }
    }

    /**
     * Acts only for code "0", which mutes; every other code ignores the tap.
     */
    private fun onUnmuteClick(view: View) {

        val muteState: String = userModel.starLabel.value ?: "0"

        if (muteState == "0") {
            this.muteByUser()
        }
    }

    /**
     * "0", "6", "1" and "2" hide the mask and set the matching button image. "4" and "9" show the
     * mask and keep the current image, and other codes change neither. While screenShared is true,
     * answerImg then follows isMuted and is hidden when muted.
     */
    override fun renderMuteState(muteState: String) {

        Logger.info(this, "onMute muteState:$muteState")
        val imageView = viewBinding.voiceButton
        when (muteState) {
            "0" -> {
                setLottieVisible(false)
                imageView.setImageResource(R.drawable.aoc_audio_normal)
            }

            "6" -> {
                setLottieVisible(false)
                imageView.setImageResource(R.drawable.aoc_audio_offline)
            }

            "1", "2" -> {
                setLottieVisible(false)
                imageView.setImageResource(R.drawable.aoc_audio_muted)
            }

            "9", "4" -> {
                setLottieVisible(true)
            }
        }
        if (userModel.screenShared.value == true) {
            if (isMuted) viewBinding.answerImg.setGone() else viewBinding.answerImg.show()
        }
    }


    /**
     * Always shows a red 3-second tip and records a click_online_service event with answer.
     */
    private fun onMuteDisabledClick(view: View) {
        this.showTip(
            R.string.aoc_unable_mute_self, 3000,
            ContextCompat.getColor(
                view.context, R.color.aoc_tips_color_red
            )
        )
        LogCollector.event("click_online_service", "answer")
    }

    private fun hideLottie(view: LottieAnimationView) {
        view.setGone()
    }

    /**
     * Toggles the aigeMask view between VISIBLE and GONE.
     */
    private fun setLottieVisible(isVisible: Boolean) {
        val animationView = viewBinding.aigeMask
        animationView.visibility = if (isVisible) VISIBLE else GONE
        animationView.playAnimation()
    }


    /**
     * A pending hide is cancelled first so that an older timer cannot close this tip. A duration
     * of 0 hides the banner, a positive duration shows it and schedules message 1, and the default
     * -1 shows it with no timeout. A color of -1 selects green text and background; any other
     * value is used as the text color on a red background. Example: showTip(id, 3000) is green and
     * hides after 3000 ms.
     */
    private fun showTip(resId: Int, duration: Long = -1L, color: Int = -1) {
        tipHandler.removeCallbacksAndMessages(null)
        val tipView = viewBinding.tipsView

        when {
            duration == 0L -> {
                tipView.visibility = GONE
            }

            duration > 0 -> {
                tipView.text = context.getString(resId)
                tipView.visibility = VISIBLE
                tipHandler.sendEmptyMessageDelayed(1, duration)
            }

            else -> {
                tipView.visibility = VISIBLE
                tipView.text = context.getString(resId)
            }
        }

        if (color != -1) {
            tipView.setTextColor(color)
            tipView.background = tipView.context.getDrawable(R.drawable.aoc_bg_tips_red)
        } else {
            tipView.setTextColor(ContextCompat.getColor(tipView.context, R.color.aoc_tips_color_green))
            tipView.background = ContextCompat.getDrawable(tipView.context, R.drawable.aoc_bg_tips_green)
        }
    }

    /**
     * Plays the "star_me_2" animation inside the given [FrameLayout].
     */
    private fun playBubbleAnimation(
        targetView: FrameLayout,
    ) {
        // Plays star_me_2 so that it fills the target, with a 4 dp bottom margin converted to
        // pixels for the screen density.
        AnimationPlayer.playAnimation(
            "star_me_2",
            targetView, context, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                bottomMargin = DisplayUtils.dpToPx(context, 4)
            }
        )
    }

    /**
     * Holds the last status passed to updateStarCount.
     */
    private var connectStatus: Int = 0

    override val videoContainer: ViewGroup
        get() = viewBinding.videoViewRenderContainer

    /**
     * After the base recovery, puts the video view back in videoViewRenderContainer, detaching it
     * from any other parent and adding it only if it is absent.
     */
    override fun recoverVideoView() {
        super.recoverVideoView()
        videoView?.let { videoView ->
            if (videoView.parent != null) {
                (videoView.parent as ViewGroup).removeView(videoView)
            }
            if (videoContainer?.indexOfChild(videoView) == -1) {
                videoContainer?.addView(videoView)
            }
        }
    }

    companion object
}

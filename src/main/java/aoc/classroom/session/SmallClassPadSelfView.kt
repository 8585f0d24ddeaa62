/*
 * Renders the local student's own tile in a small-class pad layout. It binds the inflated layout,
 * shows the star count and name, and reacts to mute, live and screen-share state pushed in from
 * the base video view. Button taps read a string state code from the user model and either call
 * mute helpers from the base class or show a timed tip banner. Tips are hidden later by a Handler
 * message, and the speaking indicator by a Runnable posted on the view. When the layout is
 * attached, the video container is re-constrained over the screen container at 4:3 and 35% width,
 * and the video view is moved into it.
 */
package aoc.classroom.session

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimationPlayer
import app.binding.HandItemBinding
import app.crypto.setGone
import app.crypto.show
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.utils.DisplayUtils
import com.alvivel.logcollector.LogCollector
import app.util4.Logger

class SmallClassPadSelfView(
    owner: LifecycleOwner,
    roomId: String,
    context: Context,
    userModel: UserModel
) : ClassroomVideoView(owner, roomId, context, userModel) {
    private var connectStatus: Int = 0

    /**
     * Posted 2000 ms after the feed stops being live (see onLiveChanged); playLottie only sets the
     * given view to gone, so running this hides the speaking indicator.
     */
    private val hideSpeakingRunnable = Runnable { playLottie(viewBinding.speakingView) }

    override val starAnimationContainer: ViewGroup?
        get() = viewBinding.animationTarget

    override val layoutId: Int
        get() = R.layout.aoc_layout_small_class_pad_self_view

    override val starView: TextView
        get() = viewBinding.startIncreaseCount

    override val videoContainer: ViewGroup
        get() = viewBinding.videoViewRenderContainer

    /**
     * viewBinding is lateinit and assigned only here, so every member that touches it depends on
     * onViewInflated having run first.
     */
    override fun onViewInflated(view: View) {
        viewBinding = HandItemBinding.bind(view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The user is marked speaking as soon as the view exists, and the star label is seeded
        // from the current starCount until onStarCountChanged updates it.
        userModel.speaking.setValue(true)
        viewBinding.starLabel.setText("${userModel.starCount.getValue()}")
        viewBinding.titleLabel.setText(userModel.enName)

        viewBinding.voiceButton.setOnClickListener {
            onMuteClick(it)
        }
        viewBinding.speakingView.setOnClickListener {
            onUnmuteClick(it)
        }
        viewBinding.answerImg.setOnClickListener {
            onUnableMuteClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending hide-tip message so the Handler does not reach the binding after
        // destruction.
        hideHandler.removeCallbacksAndMessages(null)
    }

    override fun setMicActive(active: Boolean) {
        Logger.debug(this, "onActivated active:$active")
    }

    override fun onLiveChanged(isLive: Boolean) {
        // While answering, the speaking indicator is left as it is. Going live cancels a pending
        // hide and shows it at once. Going not live schedules the hide 2000 ms later, so a drop
        // and return within 2 s keeps the indicator visible.
        if (!isAnswering) {
            val speakingView = viewBinding.speakingView
            if (isLive) {
                speakingView.removeCallbacks(hideSpeakingRunnable)
                speakingView.show()
            } else {
                speakingView.postDelayed(hideSpeakingRunnable, 2000)
            }
        }
    }

    override fun renderMuteState(muteState: String) {
        Logger.debug(this, "onMute muteState:$muteState")
        val voiceButton = viewBinding.voiceButton
        // The state string picks the mic icon: '0' shows aoc_mic, '1' and '2' show aoc_mic_mute,
        // and '6' shows aoc_mic_disable, each hiding the mask. '4' and '9' show and play the mask
        // and leave the icon unchanged. Any other string changes nothing here.
        when (muteState) {
            "0" -> {
                setAnimationVisible(false)
                voiceButton.setImageResource(R.drawable.aoc_mic)
            }
            "1" -> {
                setAnimationVisible(false)
                voiceButton.setImageResource(R.drawable.aoc_mic_mute)
            }
            "2" -> {
                setAnimationVisible(false)
                voiceButton.setImageResource(R.drawable.aoc_mic_mute)
            }
            "6" -> {
                setAnimationVisible(false)
                voiceButton.setImageResource(R.drawable.aoc_mic_disable)
            }
            "4", "9" -> {
                setAnimationVisible(true)
            }

        }
        // Only while the screen is shared does isMuted decide the answer image here: gone when
        // muted, shown otherwise.
        if (userModel.screenShared.getValue() == true) {
            if (isMuted) {
                viewBinding.answerImg.setGone()
            } else {
                viewBinding.answerImg.show()
            }
        }
    }

    override fun renderHandState(hand: String) {
        Logger.debug(this, "onHand hand:$hand")
    }

    override fun onMuteChanged(isMuted: Boolean) {
        Logger.debug(this, "onAtWall atWall${isMuted}")
        // Outside screen sharing this is the path that sets the answer image, straight from the
        // flag: visible when muted, gone when not.
        viewBinding.answerImg.visibility = if (isMuted) View.VISIBLE else View.GONE
    }

    private fun onMuteClick(view: View) {
        // The state code is read from starLabel and falls back to '0' when unset, so a null value
        // takes the muteByUser branch. Codes '4' and '9' show the green-style tip and '2' a red
        // one, each for 3000 ms; unknown codes do nothing.
        val muteState = userModel.starLabel.getValue() ?: "0"
        Logger.info(this, "click mute button muteState:$muteState")
        when (muteState) {
            "0" -> {
                muteByUser()
            }
            "1" -> {
                onSelfUnmute()
            }
            "4", "9" -> {
                showTip(
                    R.string.aoc_aige_tips_msg,
                    3000
                )
            }
            "2" -> {
                showTip(
                    R.string.aoc_stu_answer_mute_hint,
                    3000,
                    ContextCompat.getColor(view.context, R.color.aoc_tips_color_red)
                )
            }
        }
    }

    private fun onUnmuteClick(view: View) {
        // Only code '0' acts here, so tapping the speaking indicator in any other state is
        // ignored.
        val muteState = userModel.starLabel.getValue() ?: "0"
        when (muteState) {
            "0" -> {
                muteByUser()
            }
        }
    }

    private fun onUnableMuteClick(view: View) {
        showTip(
            R.string.aoc_unable_mute_self,
            3000,
            ContextCompat.getColor(view.context, R.color.aoc_tips_color_red)
        )
        // The analytics event is sent after the red tip is shown.
        LogCollector.event("click_online_service", "answer")
    }

    private fun playLottie(lottieView: LottieAnimationView) {
        lottieView.setGone()
    }

    /**
     * The mask's animation is started whether the mask is being shown or hidden.
     */
    private fun setAnimationVisible(visible: Boolean) {
        viewBinding.aigeMask.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            this.playAnimation()
        }
    }

    /**
     * delayMillis selects the mode: 0 hides the tip at once, a positive value sets the text and
     * queues message 1 to hide it after that many ms, and a negative value shows it with no
     * auto-hide. Clearing the queue first keeps an older timer from cutting a new tip short.
     * colorValue -1 selects the green style; any other value becomes the text color on the red
     * background.
     */
    private fun showTip(@StringRes tipsId: Int, delayMillis: Long, colorValue: Int = -1) {
        hideHandler.removeCallbacksAndMessages(null)
        with(viewBinding.tipsView) {
            if (delayMillis == 0L) {
                this.visibility = View.GONE
            } else if (delayMillis > 0L) {
                this.text = this@SmallClassPadSelfView.context.getString(tipsId)
                this.visibility = View.VISIBLE
                hideHandler.sendEmptyMessageDelayed(1, delayMillis)
            } else if (delayMillis < 0L) {
                this.visibility = View.VISIBLE
                this.text = this@SmallClassPadSelfView.context.getString(tipsId)
            }
            if (colorValue != -1) {
                this.setTextColor(colorValue)
                this.background =
                    this.context.getDrawable(R.drawable.aoc_bg_tips_red)
            } else {
                this.setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.aoc_tips_color_green
                    )
                )
                this.background =
                    ContextCompat.getDrawable(
                        this.context,
                        R.drawable.aoc_bg_tips_green
                    )
            }
        }
    }

    /**
     * Assigned in onViewInflated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: HandItemBinding

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view. Only
     * message 1 is handled, and it hides the tip view; showTip and onDestroy clear its queue.
     */
    private val hideHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                viewBinding.tipsView.visibility = View.GONE
            }
        }
    }

    /**
     * 按钮闪闪
     */
    private fun addStarEffect(animationHolder: FrameLayout) {
        // The star effect fills the holder, with a 4 dp bottom margin converted to pixels, and
        // 'star_me_2' is played into it.
        val starMeLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        starMeLayoutParams.bottomMargin = DisplayUtils.dpToPx(context, 4)
        AnimationPlayer.playAnimation(
            "star_me_2",
            animationHolder,
            context,
            starMeLayoutParams
        )
    }

    override fun updateStarCount(count: Int) {
        // The count is stored in connectStatus and passed to the network status view rather than
        // the star label, which onStarCountChanged updates.
        connectStatus = count
        viewBinding.networkStatusView.setConnectStatus(count)
    }

    override fun onStarCountChanged(count: Int) {
        super.onStarCountChanged(count)
        viewBinding.starLabel.text = "$count"
    }

    override fun attachToGroup(parent: ViewGroup?, index: Int) {
        super.attachToGroup(parent, index)
        val animationTarget = viewBinding.animationTarget
        // Nothing plays unless both an audio track and a parent exist; then 'star_me_1' plays in
        // the parent with that track, and the trailing lambda adds the star effect on
        // animationTarget.
        audioTrack?.let { track ->
            parent?.let {
                AnimationPlayer.playAnimationWithAudio(
                    "star_me_1",
                    track,
                    it,
                    context
                ) {
                    addStarEffect(animationTarget)
                }
            }
        }
    }

    override fun onLayoutAttached(container: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        super.onLayoutAttached(container, layoutParams)
        videoView?.let {
            // setZOrderMediaOverlay places this SurfaceView's surface above other media surfaces
            // in the window, keeping the self preview from being covered by another video surface.
            if (it is SurfaceView) {
                it.setZOrderMediaOverlay(true)
            }
            (container).removeAllViews()
            val videoParan = container.parent
            // Only for a ConstraintLayout parent: the container's constraints are cleared and all
            // four edges are pinned to screenContainerView, which centers it. Width is 35% of the
            // parent, and height follows the 4:3 ratio; a 1000 px wide parent gives 350 by 262.5
            // px.
            if (videoParan is ConstraintLayout) {
                ConstraintSet().apply {
                    clone(videoParan)
                    clear(container.id)
                    //-----------------centerVertical w/h=4/3
                    connect(
                        container.id,
                        ConstraintSet.START,
                        R.id.screenContainerView,
                        ConstraintSet.START
                    )
                    connect(
                        container.id,
                        ConstraintSet.TOP,
                        R.id.screenContainerView,
                        ConstraintSet.TOP
                    )
                    connect(
                        container.id,
                        ConstraintSet.END,
                        R.id.screenContainerView,
                        ConstraintSet.END
                    )
                    connect(
                        container.id,
                        ConstraintSet.BOTTOM,
                        R.id.screenContainerView,
                        ConstraintSet.BOTTOM
                    )
                    setDimensionRatio(container.id, "4:3")
                    constrainPercentWidth(container.id, 0.35F)
                    applyTo(videoParan)
                }
            }

            // A View may have only one parent, so it is detached first; addView on a view that
            // still has a parent throws IllegalStateException.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            if (container.indexOfChild(it) == -1) {
                container.addView(it, layoutParams)
            }
        }
    }

    /**
     * Moves the video view back into this tile's videoContainer, detaching it from any current
     * parent, and adds it with default layout params only if it is not already a child.
     */
    override fun recoverVideoView() {
        super.recoverVideoView()
        videoView?.let {
            if (videoView?.parent != null) {
                (videoView?.parent as ViewGroup).removeView(videoView)
            }
            val videoContainer = videoContainer
            if (videoContainer != null) {
                if (videoContainer.indexOfChild(it) == -1) {
                    videoContainer?.addView(it)
                }
            }
        }
    }

    companion object
}

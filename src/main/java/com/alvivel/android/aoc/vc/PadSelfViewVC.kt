/*
 * Renders the local participant's tile in the pad layout: name, stars, title, mute and hand
 * buttons, a tips bubble and an optional AI tip. bindViews must run first, since every other
 * method reads the lateinit viewBinding. observeMuteState wires click handlers that read the user
 * model and call the base mute and hand actions. The apply* callbacks update icons and send text
 * through renderTips, which tipsHandler hides later, or through showAiTips. hideVideoView and
 * recoverVideoView move the same root view between a room container and this tile's own
 * videoContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.databinding.PadSelfViewBinding
import com.alvivel.android.aoc.effect.AnalyticsReporter
import com.alvivel.android.aoc.helper.LottieHelper
import com.alvivel.android.aoc.model.ParticipantViewModel
import display.DensityUtils
import app.util4.Logger
import com.alvivel.logcollector.LogCollector
import com.bumptech.glide.Glide

class PadSelfViewVC(owner: LifecycleOwner, roomId: String, context: Context, userModel: ParticipantViewModel) :
        SelfViewVC(owner, roomId, context, userModel) {

    companion object {
        /**
         * Tips shown for this long auto-hide. After a mute click in state "2" the activated
         * message is posted at 3000 + 500 = 3500 ms, just after the 3000 ms red hint has been
         * hidden.
         */
        private const val UP_HAND_TIPS_DELAY = 3000L
        /**
         * The only message code tipsHandler acts on: it hides tipsView.
         */
        private const val TIPS_UP = 1
    }

    private lateinit var viewBinding: PadSelfViewBinding
    var aiTipsView: TextView? = null
        private set

    override fun getLayoutId() = R.layout.aoc_layout_pad_self_view

    /**
     * The no-argument Handler uses the creating thread's looper. It only runs delayed TIPS_UP
     * hides, and every renderTips call clears it first.
     */
    private val tipsHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                TIPS_UP -> {
                    LottieHelper.hide(viewBinding.tipsView)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun bindViews(view: View) {
        viewBinding = PadSelfViewBinding.bind(view)
    }

    override fun onHandAction(handAction: String?) {
        // A null or empty value skips the load, so the avatar keeps its current image.
        if (handAction != null && handAction.isNotEmpty()) {
            val handDrawable = Glide.with(viewBinding.avatarImg).load(handAction)
            handDrawable.into(viewBinding.avatarImg)
        }
    }

    override fun getNameView(): TextView = viewBinding.nameLabel

    override fun observeMuteState(view: View) {
        super.observeMuteState(view)
        // These are one-off snapshots taken when observing starts. Later star changes come through
        // onStarsChanged.
        viewBinding.starLabel.text = getUserModel().getStarCount().value.toString()
        viewBinding.titleLabel.text = getUserModel().getTitle()
        viewBinding.muteButton.setOnClickListener { clickedView ->
            val muteState = getUserModel().getAudioMuteState().value ?: "0"
            Logger.debug(this, "click mute button muteState:$muteState")
            // "0" mutes and "1" unmutes. "2" shows a red 3000 ms hint. "4" and "9" show the aige
            // tip for UP_HAND_TIPS_DELAY.
            when (muteState) {
                "0" -> {
                    muteMyself()
                }
                "1" -> {
                    unmuteMyself()
                }
                "2" -> {
                    context.getString(R.string.aoc_stu_answer_mute_hint).let {
                        renderTips(it, 3000L, ContextCompat.getColor(clickedView.context, R.color.aoc_tips_color_red))
                    }
                    // Only while active is the green activated message queued. It has no timeout,
                    // so it stays until another tip replaces it.
                    if (getUserModel().getActive().value == true) {
                        clickedView.postDelayed(
                                {
                                    renderTips(context.getString(R.string.aoc_activated_msg))
                                },
                                UP_HAND_TIPS_DELAY + 500L
                        )
                    }
                }
                "4", "9" -> {
                    renderTips(context.getString(R.string.aoc_aige_tips_msg), UP_HAND_TIPS_DELAY)
                }
                else -> {
                    // do nothing
                }
            }
        }

        viewBinding.handButton.setOnClickListener {
            val handState = getHandAction()
            Logger.debug(this, "click hand button handState:$handState")
            // Only "up" and "down" trigger an action. "none" and any other value leave the hand
            // unchanged.
            when (handState) {
                "up" -> {
                    lowerHand()
                }
                "down" -> {
                    raiseHand()
                }
                "none" -> {
                }
                else -> {
                    // do nothing
                }
            }
        }

        viewBinding.speakingView.setOnClickListener {
            Logger.info(this, "speaking view clicked")
            val muteState = getUserModel().getAudioMuteState().value ?: "0"
            // This view can only mute. A click in any state other than "0" does nothing.
            if (muteState == "0") {
                muteMyself()
            }
        }

        viewBinding.answerImg.setOnClickListener {
            Logger.info(this, "answering view clicked")
            renderTips(context.getString(R.string.aoc_unable_mute_self), 3000L, ContextCompat.getColor(it.context, R.color.aoc_tips_color_red))
            LogCollector.event("click_online_service", "answer")
        }
    }

    override fun unobserveMuteState() {
        super.unobserveMuteState()
        // Drops any pending TIPS_UP so a hide cannot fire on tipsView after observing stops.
        tipsHandler.removeCallbacksAndMessages(null)
    }

    // delay: 0 hides the tips, > 0 shows them for that long, < 0 shows them until replaced
    private fun renderTips(msg: String, delay: Long = -1L, @ColorInt tipsColor: Int = -1) {
        // A new tip must not be hidden by an older timer. For example, a 3000 ms tip replaced at
        // 1000 ms by an indefinite tip would otherwise vanish at 3000 ms.
        tipsHandler.removeCallbacksAndMessages(null)
        viewBinding.tipsView.apply {
            when {
                delay == 0L -> {
                    visibility = View.GONE
                }
                delay > 0L -> {
                    text = msg
                    visibility = View.VISIBLE
                    tipsHandler.sendEmptyMessageDelayed(TIPS_UP, delay)
                }
                delay < 0L -> {
                    visibility = View.VISIBLE
                    text = msg
                }
            }
            // -1 means no colour was given and selects the green style. Any other value gives the
            // red background with that text colour. Opaque white is 0xFFFFFFFF, which equals -1,
            // so passing white yields the green style.
            if (tipsColor != -1) {
                setTextColor(tipsColor)
                background = context.getDrawable(R.drawable.aoc_bg_tips_red)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.aoc_tips_color_green))
                background = ContextCompat.getDrawable(context, R.drawable.aoc_bg_tips_green)
            }
        }
    }

    override fun applyActiveState(active: Boolean) {
        Logger.info(this, "onActivated active:$active")
        // While active, the hand is hidden, the AI tip is cleared and the activated message stays
        // up. While inactive, the hand drops unless raised, and the 3000 ms record-on tip appears
        // only on the first inactive call.
        if (active) {
            setHandAction("none")
            showAiTips(R.string.aoc_ai_record_off, 0L)
            renderTips(context.getString(R.string.aoc_activated_msg))
            viewBinding.speakingView.setAnimation("lottie_animation/mic_speaking.json")
        } else {
            if (!getHandRaised()) {
                setHandAction("down")
            }
            if (this.activationCount == 0) {
                showAiTips(R.string.aoc_ai_record_on, 3000L)
            }
            this.activationCount++
            viewBinding.speakingView.setAnimation("lottie_animation/audio_ai.json")
        }
    }

    private val aiTipsHider = Runnable { aiTipsView?.visibility = View.GONE }

    private fun showAiTips(tips: Int, delay: Long = -1L) {
        Logger.info(this, "show ai tips")
        aiTipsView?.apply {
            // The delay rules match renderTips, but the hide is posted on the view itself. A pending
            // hide is cancelled first, so an earlier timed tip cannot hide a newer one.
            removeCallbacks(aiTipsHider)
            if (delay == 0L) {
                visibility = View.GONE
            } else if (delay > 0L) {
                text = this@PadSelfViewVC.context.getString(tips)
                visibility = View.VISIBLE
                postDelayed(aiTipsHider, delay)
            } else if (delay < 0L) {
                visibility = View.VISIBLE
                text = this@PadSelfViewVC.context.getString(tips)
            }
        }
    }

    override fun onStarsChanged(value: Int) {
        super.onStarsChanged(value)
        viewBinding.starLabel.text = value.toString()
    }

    override fun onAtWall(atWall: Boolean) {
        Logger.info(this, "onAtWall:$atWall")
        // Whether answerImg animates is decided in applyMuteValue while the user is at the wall.
        viewBinding.answerImg.visibility = if (atWall) View.VISIBLE else View.GONE
    }

    /**
     * "up" shows the raised icon with an indefinite tip. "down" shows a prompt for 3000 ms. "none"
     * hides the tip through delay 0.
     */
    override fun applyMuteState(hand: String) {
        Logger.info(this, "onHand hand:$hand")
        viewBinding.handButton.apply {
            when (hand) {
                "up" -> {
                    setImageResource(R.drawable.aoc_hand_up)
                    // 手已举起
                    renderTips(context.getString(R.string.aoc_handing_msg))
                }
                "down" -> {
                    setImageResource(R.drawable.aoc_hand_down)
                    // 手已放下
                    renderTips(context.getString(R.string.aoc_hand_up_prompt), UP_HAND_TIPS_DELAY)
                }
                "none" -> {
                    // 隐藏
                    setImageResource(R.drawable.aoc_hand_none)
                    renderTips("", 0L)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun applyMuteValue(muteState: String) {
        Logger.info(this, "onMute muteState:$muteState")
        // A null active value counts as inactive, which selects the voice-AI icons.
        val isActivating = getUserModel().getActive().value ?: false
        viewBinding.muteButton.apply {
            // While active the mic icons are used, otherwise the voice-AI icons. "4" and "9" only
            // start the mic animation, and only while inactive, leaving the icon as it was. "6"
            // shows the disabled icon in either mode.
            when (muteState) {
                "0" -> {
                    toggleMicAnimation(false)
                    this.setImageResource(if (isActivating) R.drawable.aoc_mic else R.drawable.aoc_voice_ai_on)
                }
                "1", "2" -> {
                    toggleMicAnimation(false)
                    this.setImageResource(if (isActivating) R.drawable.aoc_mic_mute else R.drawable.aoc_voice_ai_off)
                }

                "4", "9" -> {
                    if (!isActivating) {
                        toggleMicAnimation(true)
                    }
                }
                "6" -> {
                    // 禁麦
                    toggleMicAnimation(false)
                    this.setImageResource(R.drawable.aoc_mic_disable)
                }
                else -> {
                    // do nothing
                }
            }
        }

        // While inactive, the record-off AI tip appears with no timeout only for state "1". Every
        // other state hides it.
        if (!isActivating) {
            // 非激活态
            if (muteState == "1") {
                showAiTips(R.string.aoc_ai_record_off)
            } else {
                showAiTips(R.string.aoc_ai_record_off, 0L)
            }
        }
        // At the wall, the answer animation stops while muted and plays otherwise.
        if (getUserModel().getAtWall().value == true) {
            val view = viewBinding.answerImg
            if (isMuted()) {
                LottieHelper.stop(view)
            } else {
                LottieHelper.play(view)
            }
        }
    }

    private fun toggleMicAnimation(visible: Boolean) {
        viewBinding.micAnimationView.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            playAnimation()
        }
    }

    private val speakingStopper = Runnable { LottieHelper.stop(viewBinding.speakingView) }

    override fun updateHandAnimation(isSpeaking: Boolean) {
        // A mute lock freezes the speaking animation. Stopping waits 2000 ms, so short pauses in
        // speech don't cut it off.
        if (!isMuteLocked()) {
            viewBinding.speakingView.apply {
                removeCallbacks(speakingStopper)
                if (isSpeaking) {
                    LottieHelper.play(this)
                } else {
                    postDelayed(speakingStopper, 2000L)
                }
            }
        }
    }

    /**
     * Counts inactive applyActiveState calls. Only the check for zero reads it.
     */
    private var activationCount = 0

    override fun hideVideoView(roomContainerView: ViewGroup, videoViewLayoutParams: ViewGroup.LayoutParams) {
        super.hideVideoView(roomContainerView, videoViewLayoutParams)
        val videoView = getRootView()
        // Media-overlay Z order lets this SurfaceView draw above another SurfaceView in the window
        // once it sits in the room container.
        if (videoView is SurfaceView) {
            videoView.setZOrderMediaOverlay(true)
        }
        roomContainerView.removeAllViews()
        val containerParent = roomContainerView.parent
        if (containerParent is ConstraintLayout) {
            // The room container is pinned to all four edges of screenContainerView, at 35% of the
            // parent's width and a 4:3 width-to-height ratio. For example, a 1000 px parent gives
            // 350 px by 262.5 px.
            val constraintSet = ConstraintSet()
            constraintSet.apply {
                clone(containerParent)
                clear(roomContainerView.id)
                connect(roomContainerView.id, ConstraintSet.START, R.id.screenContainerView, ConstraintSet.START)
                connect(roomContainerView.id, ConstraintSet.TOP, R.id.screenContainerView, ConstraintSet.TOP)
                connect(roomContainerView.id, ConstraintSet.END, R.id.screenContainerView, ConstraintSet.END)
                connect(roomContainerView.id, ConstraintSet.BOTTOM, R.id.screenContainerView, ConstraintSet.BOTTOM)
                setDimensionRatio(roomContainerView.id, "4:3")
                constrainPercentWidth(roomContainerView.id, 0.35f)
                applyTo(containerParent)
            }
        }
        // A view can have only one parent, and addView throws IllegalStateException if the view is
        // still attached elsewhere.
        if (videoView?.parent != null) {
            (videoView.parent as ViewGroup).removeView(videoView)
        }
        // Guards against adding the same child twice.
        if (roomContainerView.indexOfChild(videoView) == -1) {
            roomContainerView.addView(videoView, videoViewLayoutParams)
        }
    }

    override fun recoverVideoView() {
        super.recoverVideoView()
        // This reverses hideVideoView: the root view leaves its current parent and returns to
        // videoContainer with default layout params.
        getRootView()?.apply {
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            if (getParentContainer()?.indexOfChild(this) == -1) {
                getParentContainer()?.addView(this)
            }
        }
    }

    override fun getParentContainer(): ViewGroup? = viewBinding.videoContainer

    override fun getHolderView(): ViewGroup = viewBinding.holderView

    override fun refreshHandState() {
        super.refreshHandState()
        // Runs only when active is explicitly false, not null. raiseHand "1" gives "up". Any other
        // value, including null, gives "down".
        if (getUserModel().getActive().value == false) {
            val handUp = getUserModel().getParticipantInfo().participant?.raiseHand
            var handState = "down"
            when (handUp) {
                "1" -> {
                    handState = "up"
                }

                "0" -> {
                    handState = "down"
                }
            }
            setHandAction(handState)
        }
    }

    override fun showStarEffect(eventTarget: ViewGroup?, starCount: Int) {
        super.showStarEffect(eventTarget, starCount)
        val space = viewBinding.holderView
        // Nothing is shown unless both an engine and a target exist. The completion callback plays
        // a second effect over holderView, full size with a 4 dp bottom margin.
        getEngine()?.let { engine ->
            eventTarget?.let { container ->
                AnalyticsReporter.reportStar("star_me_1", engine, container, context, starCount) {
                    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutParams.bottomMargin = DensityUtils.dpToPx(context, 4)
                    AnalyticsReporter.reportEvent("star_me_2", space, context, layoutParams)
                }
            }
        }
    }

    override fun onRewardCountChanged(count: Int) {
        // The reward count goes straight to connectStatusView.
        viewBinding.connectStatusView.setConnectStatus(count)
    }
}

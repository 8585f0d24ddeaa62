/*
 * Renders the local user's video tile on the pad classroom layout: mic mute state, hand state,
 * star count, network status and short tips. The view binding is created in onViewInflated, and
 * every other member reads it through the lateinit viewBinding, so inflation must come first.
 * Callbacks from the base class (renderMuteState, renderHandState, setMicActive, onLiveChanged)
 * drive what is shown, while click listeners set in onViewCreated turn taps into mute, unmute and
 * hand actions. Tips go through showTips, which cancels any pending hide on tipsHandler, so only
 * the latest tip's timer applies; onDestroy clears that handler.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimationPlayer
import app.binding.GroupItemBinding
import app.crypto.setGone
import app.crypto.hide
import app.crypto.show
import app.util4.Logger
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.model.obj.CParticipant
import com.alvivel.android.aoc.utils.DisplayUtils
import com.alvivel.logcollector.LogCollector
import com.bumptech.glide.Glide

class PadSelfView(
    owner: LifecycleOwner,
    roomId: String,
    context: Context,
    userModel: UserModel
) : ClassroomVideoView(owner, roomId, context, userModel) {

    /**
     * Target of showAiTips; while it is null, every showAiTips call returns before touching a
     * view.
     */
    val aiTipsView: TextView? = null

    private lateinit var viewBinding: GroupItemBinding
    /**
     * A single shared instance, so onLiveChanged can cancel a pending hide by passing this same
     * object to removeCallbacks.
     */
    private val hideSpeakingRunnable = Runnable { hideSpeakingView(viewBinding.speakingView) }
    /**
     * Counts setMicActive(false) calls, so the 3 s AI recording tip appears on the first
     * deactivation alone.
     */
    private var activationCount = 0
    private var avatarUrl: String? = null
    /**
     * Last value passed to updateStarCount, which forwards it to the network status view.
     */
    private var connectStatus: Int = 0

    // Message 1 is posted by showTips to hide the tips view after its delay
    private val tipsHandler = object : Handler() {
        // Message 1 hides the tips view. showTips clears all messages before posting a new one, so
        // a stale timer cannot hide a newer tip.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                viewBinding.tipsView.hide()
            }
        }
    }

    /**
     * Stores the text as avatarUrl and loads it with Glide into groupIcon; null or empty text only
     * updates the stored value.
     */
    override fun setStatusText(text: String?) {
        avatarUrl = text
        if (text != null && text.isNotEmpty()) {
            val requestBuilder = Glide.with(viewBinding.groupIcon).load(text)
            requestBuilder.into(viewBinding.groupIcon)
        }
    }

    override fun updateStarCount(star: Int) {
        connectStatus = star
        viewBinding.run {
            networkStatusView.setConnectStatus(connectStatus)
        }
    }

    /**
     * Ignored while isAnswering. Removing the pending runnable before showing stops an earlier
     * "live ended" timer from hiding the mic that was just shown.
     */
    override fun onLiveChanged(living: Boolean) {
        if (!isAnswering) {
            val mic = viewBinding.speakingView
            if (living) {
                mic.removeCallbacks(hideSpeakingRunnable)
                mic.show()
            } else {
                // Hides the mic 2 s after live ends, unless live starts again within that time.
                mic.postDelayed(hideSpeakingRunnable, 2 * 1000)
            }
        }
    }

    override fun onStarCountChanged(newStarCount: Int) {
        super.onStarCountChanged(newStarCount)
        viewBinding.run {
            starLabel.text = newStarCount.toString()
        }
    }

    override val starAnimationContainer: ViewGroup get() {
        return viewBinding.animationTarget
    }

    /**
     * Plays "star_me_1" into the target group with the audioTrack resource, then chains
     * "star_me_2" on this tile in the completion callback. Nothing plays when either value is
     * null.
     */
    override fun attachToGroup(toGroup: ViewGroup?, animationDelay: Int) {
        super.attachToGroup(toGroup, animationDelay)
        // Read before the animation starts, so the callback uses this tile's container.
        val runningAnimTarget = viewBinding.animationTarget
        val resource = audioTrack
        if (resource != null && toGroup != null) {
            AnimationPlayer.playAnimationWithConfig(
                "star_me_1", resource, toGroup, context, animationDelay
            ) {
                showStarAnimation(runningAnimTarget)
            }
        }
    }

    /**
     * Must run before onViewCreated and any other member, because they all dereference the
     * lateinit binding.
     */
    override fun onViewInflated(contentView: View) {
        viewBinding = GroupItemBinding.bind(contentView)
    }

    override val layoutId: Int get() {
        return R.layout.aoc_layout_pad_self_view
    }

    /**
     * Seeds the star label from the model's current value and wires the four click handlers that
     * route taps to the private handlers below.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding.run {
            starLabel.text = userModel.starCount.getValue().toString()
            titleLabel.text = userModel.enName
            voiceButton.setOnClickListener { v -> onMuteClicked(v) }
            handButton.setOnClickListener { v -> onHandClicked(v) }
            speakingView.setOnClickListener { v -> onSpeakingClicked(v) }
            answerImg.setOnClickListener { v -> onAnsweringClicked(v) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tipsHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A true value shows the answering image, whose click only explains that self-mute is
     * unavailable.
     */
    override fun onMuteChanged(mute: Boolean) {
        Logger.log(this, "onAtWall:$mute")
        viewBinding.answerImg.visibility = if (mute) View.VISIBLE else View.GONE
    }

    override fun renderMuteState(mute: String) {
        Logger.log(this, "onMute muteState:$mute")
        // A null speaking value counts as not activated, which selects the AI icons and lets the
        // tip and mask logic below run.
        val activated = userModel.speaking.getValue() ?: false
        val voiceButton = viewBinding.voiceButton
        // "0" shows the open mic and "1"/"2" the muted mic. "4"/"9" leave the icon unchanged and
        // show the mask animation only when not activated. "6" shows the disabled mic. Any other
        // code changes nothing here.
        when (mute) {

            "0" -> {
                setMicAnimationVisible(false)
                voiceButton.setImageResource(if (activated) R.drawable.aoc_mic else R.drawable.aoc_voice_ai_on)
            }

            "1", "2" -> {
                setMicAnimationVisible(false)
                voiceButton.setImageResource(if (activated) R.drawable.aoc_mic_mute else R.drawable.aoc_voice_ai_off)
            }

            "4", "9" -> {
                if (!activated) {
                    setMicAnimationVisible(true)
                }
            }

            "6" -> {
                setMicAnimationVisible(false)
                voiceButton.setImageResource(R.drawable.aoc_mic_disable)
            }
        }

        // When not activated, code "1" shows the AI recording tip until the next call; every other
        // code hides it.
        if (!activated) {
            if (mute == "1") {
                showAiTips(R.string.aoc_ai_record_off, -1)
            } else {
                showAiTips(R.string.aoc_ai_record_off, 0)
            }
        }

        // While a screen is shared, the answering image tracks isMuted, overriding what
        // onMuteChanged set.
        if (userModel.screenShared.getValue() == true) {
            if (isMuted) {
                viewBinding.answerImg.setGone()
            } else {
                viewBinding.answerImg.show()
            }

        }
    }

    override fun onStop() {
        super.onStop()
        // When not speaking, handState is rebuilt from the participant: raiseHand "1" gives "up".
        // Anything else, including a null participant, gives "down".
        if (userModel.speaking.getValue() == false) {
            var hand = "down"
            val user: CParticipant? = userModel.user.participant
            user?.let {
                when (it.raiseHand) {
                    "0" -> {
                    }

                    "1" -> hand = "up"
                }
            }
            handState = hand
        }
    }

    override fun setMicActive(activated: Boolean) {
        Logger.log(this, "onActivated active:$activated")
        // Activation sets the hand to "none", hides the AI tip, shows the activated tip until
        // replaced and switches the speaking animation. Deactivation restores "down" unless a hand
        // is raised.
        if (activated) {
            handState = "none"
            showAiTips(R.string.aoc_ai_record_off, 0L)
            val tip = context.getString(R.string.aoc_activated_msg)
            showTips(tip, -1L, -1)
            viewBinding.speakingView.setAnimation("lottie_animation/mic_speaking.json")
        } else {
            if (!isHandRaised) {
                handState = "down"
            }
            if (activationCount == 0) {
                showAiTips(R.string.aoc_ai_record_on, 3000L)
            }
            activationCount += 1
            viewBinding.speakingView.setAnimation("lottie_animation/audio_ai.json")
        }
    }

    /**
     * "up" keeps its tip until replaced, "down" shows the prompt for 3 s, and "none" hides the
     * tips view via a zero delay.
     */
    override fun renderHandState(state: String) {
        Logger.log(this, "onHand hand:$state")
        val handButton = viewBinding.handButton
        when (state) {
            "up" -> {
                handButton.setImageResource(R.drawable.aoc_hand_up)
                val tip = handButton.context.getString(R.string.aoc_handing_msg)
                showTips(tip, -1L, -1)
            }

            "down" -> {
                handButton.setImageResource(R.drawable.aoc_hand_down)
                val tip = handButton.context.getString(R.string.aoc_hand_up_prompt)
                showTips(tip, 3000L, -1)
            }

            "none" -> {
                handButton.setImageResource(R.drawable.aoc_hand_none)
                showTips("", 0L, -1)
            }
        }
    }

    override val videoContainer: ViewGroup get() {
        return viewBinding.videoViewRenderContainer
    }

    override val starView: TextView get() {
        return viewBinding.startIncreaseCount
    }

    /**
     * Empties the given layout, re-anchors it when its parent is a ConstraintLayout, then moves
     * videoView into it with the supplied params.
     */
    override fun onLayoutAttached(layout: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        super.onLayoutAttached(layout, layoutParams)
        val view = videoView
        (view as? SurfaceView)?.setZOrderMediaOverlay(true)
        layout.removeAllViews()
        val parent = layout.parent
        if (parent is ConstraintLayout) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            // The layout is centred on screenContainerView on all four sides, 35% of the parent
            // width at 4:3. For example, a 1000 px parent gives 350 × 262.5 px.
            constraintSet.clear(layout.id)
            constraintSet.connect(layout.id, ConstraintSet.START, R.id.screenContainerView, ConstraintSet.START)
            constraintSet.connect(layout.id, ConstraintSet.TOP, R.id.screenContainerView, ConstraintSet.TOP)
            constraintSet.connect(layout.id, ConstraintSet.END, R.id.screenContainerView, ConstraintSet.END)
            constraintSet.connect(layout.id, ConstraintSet.BOTTOM, R.id.screenContainerView, ConstraintSet.BOTTOM)
            constraintSet.setDimensionRatio(layout.id, "4:3")
            constraintSet.constrainPercentWidth(layout.id, 0.35f)
            constraintSet.applyTo(parent)
        }
        // A view can have one parent, so it is detached from any previous container before
        // addView.
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        if (layout.indexOfChild(view) == -1) {
            layout.addView(view, layoutParams)
        }
    }

    /**
     * Moves videoView back into videoContainer. It is detached from its current parent first, so
     * the index check then finds it absent and re-adds it.
     */
    override fun recoverVideoView() {
        super.recoverVideoView()
        val rtcVideoView = videoView
        rtcVideoView?.let {
            rtcVideoView.parent?.let { parent ->
                (parent as ViewGroup).removeView(rtcVideoView)
            }
            val container = videoContainer
            if (container?.indexOfChild(rtcVideoView) == -1) {
                videoContainer?.addView(rtcVideoView)
            }
        }
    }

    private fun onMuteClicked(v: View) {
        // The mute code is read from userModel.starLabel, and null is treated as "0".
        val muteState = userModel.starLabel.getValue() ?: "0"
        Logger.logEvent(this, "click mute button muteState:$muteState")
        when (muteState) {
            "0" -> muteByUser()
            "1" -> onSelfUnmute()
            "2" -> {
                val tip = context.getString(R.string.aoc_stu_answer_mute_hint)
                showTips(tip, 3 * 1000, ContextCompat.getColor(v.context, R.color.aoc_tips_color_red))
                val speaking = userModel.speaking.getValue() == true
                if (speaking) {
                    v.postDelayed({
                        showActivatedTip()
                    }, 3500)
                }
            }
            "4", "9" -> {
                val tip = context.getString(R.string.aoc_aige_tips_msg)
                showTips(tip, 3 * 1000, -1)
            }
            else -> {
            }
        }
    }

    private fun showActivatedTip() {
        val tip = context.getString(R.string.aoc_activated_msg)
        showTips(tip, -1L, -1)
    }

    private fun onHandClicked(v: View) {
        Logger.logEvent(this, "click hand button handState:$handState")
        // Toggles the hand between "up" and "down"; "none" and unknown states ignore the tap.
        when (handState) {
            "up" -> {
                handDown()
            }
            "down" -> {
                handUp()
            }
            else -> {

            }
        }
    }

    private fun onSpeakingClicked(v: View) {
        Logger.log(this, "speaking view clicked")
        val muteState = userModel.starLabel.getValue() ?: "0"
        // Tapping the speaking animation mutes only in state "0", the same as the first branch of
        // onMuteClicked.
        if (muteState == "0") {
            muteByUser()
        }
    }

    private fun onAnsweringClicked(v: View) {
        Logger.log(this, "answering view clicked")
        val tip = context.getString(R.string.aoc_unable_mute_self)
        showTips(tip, 3 * 1000, ContextCompat.getColor(v.context, R.color.aoc_tips_color_red))
        LogCollector.event("click_online_service", "answer")
    }

    private fun hideSpeakingView(view: View) {
        view.setGone()
    }

    /**
     * playAnimation is also called when hiding the mask.
     */
    private fun setMicAnimationVisible(visible: Boolean) {
        viewBinding.aigeMask.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
            playAnimation()
        }
    }

    /**
     * Delay 0 hides the tip, a positive delay shows it and then hides it after that many ms, and a
     * negative delay shows it until the next call. The timed hide is posted on the view, not on
     * tipsHandler.
     */
    private fun showAiTips(resId: Int, delay: Long) {
        Logger.log(this, "show ai tips")
        val tipsView = aiTipsView ?: return
        if (delay == 0L) {
            tipsView.visibility = View.GONE
        } else if (delay > 0) {
            tipsView.text = context.getString(resId)
            tipsView.visibility = View.VISIBLE
            tipsView.postDelayed({
                hideTips(tipsView)
            }, delay)
        } else if (delay < 0) {
            tipsView.visibility = View.VISIBLE
            tipsView.text = context.getString(resId)
        }
    }

    private fun hideTips(tipsView: TextView) {
        tipsView.visibility = View.GONE
    }

    /**
     * Same delay rules as showAiTips, but the timed hide is message 1 on tipsHandler, which this
     * method clears first. For example, showTips(a, 3000) followed 1 s later by showTips(b, -1)
     * keeps b visible.
     */
    private fun showTips(tips: String?, delay: Long, textColor: Int) {
        tipsHandler.removeCallbacksAndMessages(null)
        val tipsView = viewBinding.tipsView
        if (delay == 0L) {
            tipsView.visibility = View.GONE
        } else if (delay > 0) {
            tipsView.text = tips
            tipsView.visibility = View.VISIBLE
            tipsHandler.sendEmptyMessageDelayed(1, delay)
        } else if (delay < 0) {
            tipsView.visibility = View.VISIBLE
            tipsView.text = tips
        }
        // -1 selects the green style; any other value is used as the text colour on the red
        // background.
        if (textColor != -1) {
            tipsView.setTextColor(textColor)
            tipsView.background = tipsView.context.getDrawable(R.drawable.aoc_bg_tips_red)
        } else {
            tipsView.setTextColor(ContextCompat.getColor(tipsView.context, R.color.aoc_tips_color_green))
            tipsView.background = ContextCompat.getDrawable(
                tipsView.context,
                R.drawable.aoc_bg_tips_green
            )
        }
    }

    companion object {
    }

    /**
     * Fills the target frame apart from a 4 dp bottom margin and plays the second star animation
     * there.
     */
    private fun showStarAnimation(targetView: FrameLayout) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 4)
        AnimationPlayer.playAnimation(
            "star_me_2", targetView, context, layoutParams
        )
    }
}

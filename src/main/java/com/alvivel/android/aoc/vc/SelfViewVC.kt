/*
 * Drives the student's own tile in the classroom by mapping the participant's audio mute state,
 * hand action, focus and active flags onto the room engine, the Datas layer and abstract view
 * hooks that subclasses implement. Mute changes flow from userModel.audioMuteState through
 * muteStateObserver into handleMuteStateChange, which mutes or unmutes the engine and then calls
 * applyMuteValue. Setting handAction runs handleHandAction and then applyMuteState, while
 * raiseHand and lowerHand also report the hand state through Datas. observeMuteState must run
 * before mute changes reach the view, and unobserveMuteState removes the observer again. The
 * Factory picks a concrete subclass from an integer, and attachWallView and detachWallView keep
 * wallAttached in step with the wall layout.
 */
package com.alvivel.android.aoc.vc

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alvivel.aoc.common.utils.AppPreferences
import app.util4.Logger
import com.alvivel.aoc.engine.RoomEngine
import com.alvivel.android.aoc.effect.AnalyticsReporter
import com.alvivel.android.aoc.helper.LottieHelper
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.ParticipantViewModel
import com.alvivel.android.aoc.socket.model.Position
import com.alvivel.android.aoc.view.AocWallLayout
import com.alvivel.android.aoc.view.ViewFactory
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.logcollector.LogCollector

/**
 * 处理学生自己视图itemView逻辑
 *
 * */
abstract class SelfViewVC(owner: LifecycleOwner,
                          private var roomId: String,
                          context: Context,
                          userModel: ParticipantViewModel)
    : BaseViewVC(owner, context, userModel) {

    /**
     * 举手状态
     */
    private var handRaised: Boolean = false

    /**
     * 是否在答题
     */
    private var answering: Boolean = false

    /**
     * 引擎
     */
    private var engine: RoomEngine? = null

    /**
     * Last focus value seen by onFocusChanged; a repeated true focus returns early, so the answer
     * play is not recorded twice.
     */
    private var active = false

    /**
     * 是否隐藏视频
     */
    private var videoHidden = false

    /**
     * 隐藏视频
     */
    open fun hideVideoView(holder: ViewGroup, params: ViewGroup.LayoutParams) {
        // Only the flag that canShowVideo reads is set here; holder and params are not used at
        // this level.
        videoHidden = true
    }

    /**
     * 恢复视频显示
     */
    open fun recoverVideoView() {
        Logger.log(this, "recoverVideoView")
        videoHidden = false
    }

    override fun canShowVideo(): Boolean {
        return !videoHidden
    }

    override fun isSelfViewEnabled(): Boolean {
        return true
    }

    /**
     * After the base reset, the engine is unmuted and its video is turned off; a state of "6" is
     * cleared to "0", which reaches muteStateObserver when it is registered and active.
     */
    override fun resetMuteState() {
        super.resetMuteState()
        engine?.setMuted(false)
        engine?.setVideoEnabled(false)
        if (userModel.audioMuteState.value == "6") {
            userModel.audioMuteState.value = "0"
        }
    }

    /**
     * States "6", "9" and "2" count as locked; the observer logs "2" as a teacher mute.
     */
    protected fun isMuteLocked(): Boolean {
        val muteState = userModel.audioMuteState.value
        return muteState == "6" || muteState == "9" || muteState == "2"
    }

    /**
     * Muted means "1", "2" or "4"; a null value counts as not muted.
     */
    fun isMuted(): Boolean {
        val muteState = userModel.audioMuteState.value
        return muteState == "1" || muteState == "2" || muteState == "4"
    }

    protected fun getEngine(): RoomEngine? {
        return engine
    }

    fun setEngine(engine: RoomEngine?) {
        this.engine = engine
    }

    fun getHandRaised(): Boolean {
        return handRaised
    }

    fun setHandRaised(handRaised: Boolean) {
        this.handRaised = handRaised
    }

    /**
     * Assigning handAction runs its setter, so applyMuteState("up") runs before the hand state is
     * sent to Datas.
     */
    protected fun raiseHand() {
        handAction = "up"
        LogCollector.event("classroom.hand_click", "up")
        sendHandState(true)
        AocTracker.track("Aoc", mapOf("aoc_activity" to "hand_up"))
    }

    protected fun lowerHand() {
        handAction = "down"
        LogCollector.event("classroom.hand_click", "down")
        sendHandState(false)
        AocTracker.track("Aoc", mapOf("aoc_activity" to "hand_down"))
    }

    /**
     * The local state is set first, so an active observer mutes the engine before the payload with
     * state "1" is sent.
     */
    protected fun muteMyself() {
        userModel.audioMuteState.value = "1"
        sendMuteState(true)
        AocTracker.track("Aoc", mapOf("aoc_activity" to "self_mute"))
    }

    protected fun unmuteMyself() {
        userModel.audioMuteState.value = "0"
        sendMuteState(false)
        AocTracker.track("Aoc", mapOf("aoc_activity" to "self_unmute"))
    }

    /**
     * 播放奖励动画
     */
    override fun playRewardAnimation(animation: String, holder: ViewGroup?, volume: Int, count: Int) {
        // The engine animation plays only when both an engine and a holder exist. On completion,
        // the star animation is logged on the holder view. If count is positive, for example 3,
        // the reward view shows "3", plays its Lottie animation and stops it 2000 ms later.
        super.playRewardAnimation(animation, holder, volume, count)
        if (engine != null && holder != null) {
            // The cast is needed because engine is a mutable property and cannot be smart-cast
            // after the null check.
            AnalyticsReporter.playAnimation(animation, engine as RoomEngine, holder, getCurrentRoom(), volume) {
                getHolderView()?.let {
                    AnalyticsReporter.logStarAnimation("star_me_2", it, getCurrentRoom())
                    if (count > 0) {
                        getRewardView()?.let { rewardView ->
                            rewardView.text = count.toString()
                            LottieHelper.play(rewardView)
                            rewardView.postDelayed({
                                LottieHelper.stop(rewardView)
                            }, 2000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Answering always unmutes; otherwise the engine is muted only when muteStates maps the
     * current state to true. Example: when not answering, "2" mutes, while "9" (false) or "6" (not
     * in the map) unmutes.
     */
    open fun updateAnsweringState(answering: Boolean) {
        this.answering = answering
        if (answering || muteStates[userModel.audioMuteState.value] != true) {
            unmuteSelf()
        } else {
            muteSelf()
        }
        applyVisibility(answering)
    }

    /**
     * 各麦克状态是否需要静音
     */
    private val muteStates = mapOf(
            "0" to false,
            "1" to true,
            "2" to true,
            "4" to true,
            "9" to false
    )

    open fun isAnswering(): Boolean {
        return answering
    }

    /*自己回答次数 unique pid*/
    private val answerPlayCountKey = "answer_audio_play_count_${userModel.participantKey}"

    /**
     * 增加回答次数
     */
    private fun recordAnswerPlay() {
        // The count is kept per participant key in AppPreferences, so it survives across sessions;
        // the answer sound is recorded only while the stored count is 0, 1 or 2, but the counter
        // keeps growing after that.
        var playCount = AppPreferences.getInt(answerPlayCountKey, 0)
        if (playCount < 3) {
            engine?.let {
                AnalyticsReporter.recordPlay("answer", it, 45)
            }
        }
        playCount += 1
        AppPreferences.putInt(answerPlayCountKey, playCount)
    }

    /**
     * 举手动作变化
     */
    protected abstract fun applyMuteState(state: String)

    /**
     * 麦克状态变化
     */
    private val muteStateObserver = Observer<String> {
        // Each new state is applied to the engine and the view before it is logged; "1", "2" and
        // "9" get fixed labels, and any other state is labelled by whether the student is
        // answering.
        Logger.log(this, "audioMuteStateChange:muteState$it")
        handleMuteStateChange(it)
        val action = when (it) {
            "1" -> "mute_by_myself"
            "2" -> "mute_by_teacher"
            "9" -> "answer_phonetic_question"
            else -> {
                if (isAnswering()) "answering" else "normal"
            }
        }
        LogCollector.event("classroom.microphone_click", action)
    }

    /**
     * 举手动作
     */
    var handAction: String = "none"
        set(value) {
            // The field is stored before handleHandAction runs, so hooks that read handAction see
            // the new value.
            field = value
            handleHandAction(value)
        }

    private fun handleMuteStateChange(state: String) {
        // muteStates yields true, false or null; a state that is not in the map, such as "6",
        // leaves the engine as it is and only passes the value to applyMuteValue.
        // refreshMicState(false) runs in every case.
        val muteAction = muteStates[state]
        when {
            muteAction == true -> muteSelf()
            muteAction == false -> unmuteSelf()
            else -> applyMuteValue(state)
        }
        refreshMicState(false)
    }

    protected abstract fun applyMuteValue(state: String)

    override fun observeMuteState(rootView: View) {
        super.observeMuteState(rootView)
        // The observer is bound to lifecycleOwner, so LiveData also drops it when that owner is
        // destroyed.
        userModel.audioMuteState.observe(lifecycleOwner, muteStateObserver)
    }

    override fun unobserveMuteState() {
        super.unobserveMuteState()
        userModel.audioMuteState.removeObserver(muteStateObserver)
    }

    private fun handleHandAction(action: String) {
        // Resetting to "none" while handRaised is true reports the hand as lowered; handRaised
        // itself changes only through setHandRaised.
        if (action == "none" && handRaised) {
            sendHandState(false)
        }
        applyMuteState(action)
    }

    private fun sendHandState(state: Boolean) {
        Datas.updateHandState(roomId, userModel.participantId, state)
    }

    private fun sendMuteState(state: Boolean) {
        // The payload targets only this participant; true maps to state "1" and false to "0",
        // matching muteMyself and unmuteMyself.
        val payload = MutePayload().apply {
            targetType = "participant"
            targetIds = listOf(userModel.participantId)
            setState(if (state) "1" else "0")
        }
        Datas.updateMuteState(roomId, payload)
    }

    protected abstract fun applyActiveState(active: Boolean)

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        activateSelf(active)
    }

    /**
     * 激活状态变化
     */
    private fun activateSelf(active: Boolean) {
        logEvent("active self:$active")
        // Resetting the state to "0" before applyActiveState lets an active observer unmute the
        // engine first.
        userModel.audioMuteState.value = "0"
        applyActiveState(active)
    }

    override fun onFocusChanged(focus: Boolean) {
        super.onFocusChanged(focus)
        // Gaining focus unmutes and records an answer play, which is skipped when the tile is
        // already active. Losing focus mutes only if isMuted is true, and video is suspended after
        // the visibility update.
        if (focus) {
            if (this.active == focus) {
                return
            }
            unmuteSelf()
            recordAnswerPlay()
        } else {
            if (isMuted()) {
                muteSelf()
            } else {
                unmuteSelf()
            }
        }
        this.active = focus
        applyVisibility(focus)
        if (!focus) {
            suspendVideo(true)
        }
    }

    private fun unmuteSelf() {
        Logger.log(this, "unMute self")
        engine?.setMuted(false)
        // A null state falls back to "0" for the view update.
        val muted = userModel.audioMuteState.value ?: "0"
        applyMuteValue(muted)
    }

    private fun muteSelf() {
        Logger.log(this, "mute self")
        engine?.setMuted(true)
        val muted = userModel.audioMuteState.value ?: "0"
        applyMuteValue(muted)
    }

    /**
     * 自己可见性变化
     */
    protected abstract fun applyVisibility(answering: Boolean)

    open fun onHandAction(handAction: String) {

    }

    abstract fun onRewardCountChanged(remainCount: Int)

    protected abstract fun getHolderView(): ViewGroup?


    protected abstract fun getRewardView(): TextView?

    private fun logEvent(message: String) {
        Logger.log(this, message)
        AocTracker.log(message)
    }

    companion object Factory {
        fun create(owner: LifecycleOwner,
                   roomId: String,
                   context: Context,
                   userModel: ParticipantViewModel,
                   i: Int): SelfViewVC = when {
            // Example: i = 0 gives OneClassPadSelfViewVC, 1 to 3 and any negative value give
            // SmallClassPadSelfViewVC, and 4 or more gives PadSelfViewVC.
            i == 0 -> OneClassPadSelfViewVC(owner, roomId, context, userModel)
            i <= 3 -> SmallClassPadSelfViewVC(owner, roomId, context, userModel)
            else -> PadSelfViewVC(owner, roomId, context, userModel)
        }
    }

    /**
     * 附加视频到白板
     */
    fun attachWallView(wallLayout: AocWallLayout, position: Position) {
        // Without an engine no video view is created, and null is passed on to ViewFactory; an
        // existing wall view for this participant is reused instead of creating a new one.
        val videoView = if (engine != null) {
            engine!!.createView(userModel.streamId)
        } else {
            null
        }
        val wallView = wallLayout.getStudentWallView(userModel.participantId)
                ?: ViewFactory.create(videoView, userModel.participantKey)
        wallLayout.attachView(userModel.participantId, wallView, position)
        userModel.wallAttached.value = true
    }

    /**
     * 从白板移除视频
     */
    fun detachWallView(wallLayout: AocWallLayout) {
        // Detaching only while wallAttached is true means repeated calls do nothing after the
        // first.
        if (userModel.wallAttached.value == true) {
            wallLayout.detachView(participantId = userModel.participantId)
            userModel.wallAttached.value = false
        }
    }
}

/*
 * Base view for the local student's own tile in a classroom session, driven by the starLabel
 * LiveData code. The observer registered in onViewCreated maps each code to a local microphone
 * mute, an unmute or a plain render, and onDestroy unregisters it. Wall entry, resume and
 * isVideoVisible changes also set the microphone. Hand raising and self mute post their state to
 * Datas for roomId. While videoRecovering is set, from onLayoutAttached until recoverVideoView,
 * video injection is blocked.
 */
package aoc.classroom.session

import prefs.DefaultPrefs
import app.util4.Logger
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.animation.AnimationPlayer
import app.aoc.wall.StudentWallViewFactory
import app.crypto.setGone
import app.crypto.show
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.socket.model.Position
import com.alvivel.android.aoc.view.AocWallLayout
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.logcollector.LogCollector
import engine.EngineObject

abstract class ClassroomVideoView(owner: LifecycleOwner, private var roomId: String, context: Context, userModel: UserModel) :
    BaseStudentView(owner, context, userModel) {

    /**
     * The key includes the student's enName, so each name keeps its own play counter in
     * preferences.
     */
    private val answerAudioPlayKey = "answer_audio_play_count_${userModel.enName}"

    companion object Factory {
        /**
         * layoutType 0 gives StudentSessionView, 1 to 3 give SmallClassPadSelfView, and anything above 3,
         * or negative below 0 only if not caught by 0, falls to the first matching branch:
         * negatives also pick SmallClassPadSelfView.
         */
        fun create(owner: LifecycleOwner, roomId: String, context: Context, userModel: UserModel, layoutType: Int): ClassroomVideoView {
            // Branches are checked in order: 0 gives StudentSessionView, any other value up to 3
            // (including negatives such as -1) gives SmallClassPadSelfView, and values above 3,
            // such as 5, give PadSelfView.
            return when {
                layoutType == 0 -> StudentSessionView(owner, roomId, context, userModel)
                layoutType <= 3 -> SmallClassPadSelfView(owner, roomId, context, userModel)
                else -> PadSelfView(owner, roomId, context, userModel)
            }
        }
    }

    open var isVideoVisible = false
        set(value) {
            field = value
            // Visible video always unmutes. Otherwise the microphone is muted only when the
            // current code maps to true, so code "1" mutes while "6" or null unmute.
            if (value || muteStateMap[userModel.starLabel.value] != true) {
                unmuteSelf()
            } else {
                muteSelf()
            }
            onMuteChanged(value)
        }

    open fun setStatusText(text: String?) {}

    var isHandRaised = false

    var audioTrack: EngineObject? = null

    private var audioOn = false
    private var videoRecovering = false

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        onSelfActiveChanged(active)
    }

    private fun onSelfActiveChanged(active: Boolean) {
        logAocEvent("active self:${active}")
        // Resetting the code to "0" makes the observer unmute the microphone, so any self or
        // teacher mute ends when the active state changes.
        userModel.starLabel.value = "0"
        setMicActive(active)
    }

    override fun allowInject(): Boolean {
        return !videoRecovering
    }

    override fun onAtWallChanged(atWall: Boolean) {
        super.onAtWallChanged(atWall)
        if (atWall) {
            // A repeated wall entry returns early, which skips the answer audio, onMuteChanged and
            // the audioOn update.
            if (audioOn == atWall) return
            unmuteSelf()
            countAnswerAudioPlay()
        } else {
            // Leaving the wall restores whatever mute the current code asks for, undoing the
            // forced unmute done on entry.
            if (isMuted) {
                muteSelf()
            } else {
                unmuteSelf()
            }
        }
        audioOn = atWall
        onMuteChanged(atWall)
        if (!atWall) {
            injectVideoView(true)
        }
    }

    override fun playAnimation(animation: String, group: ViewGroup?, index: Int, starCount: Int) {
        super.playAnimation(animation, group, index, starCount)
        val track = audioTrack
        if (track != null && group != null) {
            // The completion callback plays "star_me_2" in the star container and shows a positive
            // star count for 2000 ms before hiding it.
            AnimationPlayer.playAnimationWithConfig(animation, track, group, context, index) {
                starAnimationContainer?.let {
                    AnimationPlayer.playAnimation("star_me_2", it, context)
                    if (starCount > 0) {
                        starView?.apply {
                            text = "$starCount"
                            show()
                            postDelayed({ setGone() }, 2000)
                        }
                    }
                }
            }
        }
    }

    fun bindWallPosition(wallLayout: AocWallLayout, position: Position) {
        val surfaceView = audioTrack?.getRenderVideo(userModel.streamAlias)
        // An existing wall view for this participant is reused. Otherwise a new one is built
        // around the engine's render view. Setting screenShared to true lets updateWallBadge
        // remove it later.
        val wallView = wallLayout.getView(userModel.participantId) ?: StudentWallViewFactory.createWallView(surfaceView, userModel.enName)
        wallLayout.addPositionedView(userModel.participantId, wallView, position)
        userModel.screenShared.value = true
    }

    protected fun handUp() {
        handState = "up"
        LogCollector.event("classroom.hand_click", "up")
        updateHandRaised(true)
        AocEventLogger.logEvent("Aoc", mapOf("aoc_activity" to "hand_up"))
    }

    protected fun handDown() {
        handState = "down"
        LogCollector.event("classroom.hand_click", "down")
        updateHandRaised(false)
        AocEventLogger.logEvent("Aoc", mapOf("aoc_activity" to "hand_down"))
    }

    override fun onResume() {
        super.onResume()
        // Local audio stays muted after resume only if the code is a muted one, the student is not
        // on the wall and video is not visible.
        audioTrack?.muteLocalAudio(isMuted && !audioOn && !isVideoVisible)
        audioTrack?.muteLocalVideo(false)
        if (userModel.starLabel.value == "6") {
            userModel.starLabel.value = "0"
        }
    }

    open fun onLayoutAttached(container: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // Blocks injectVideoView through allowInject until recoverVideoView clears the flag.
        videoRecovering = true
    }

    fun updateWallBadge(wallLayout: AocWallLayout) {
        if (userModel.screenShared.value == true) {
            wallLayout.removeWallView(null, userModel.participantId)
            userModel.screenShared.value = false
        }
    }

    protected abstract val starAnimationContainer: ViewGroup?

    protected abstract val starView: TextView?

    protected val isAnswering: Boolean
        get() = userModel.starLabel.value == "6" || userModel.starLabel.value == "9" || userModel.starLabel.value == "2"

    protected abstract fun renderHandState(handState: String)

    protected abstract fun setMicActive(active: Boolean)

    protected abstract fun onMuteChanged(isMuted: Boolean)

    protected abstract fun renderMuteState(label: String)

    protected fun muteByUser() {
        // Code "1" makes the observer mute the microphone locally, and the server is sent state
        // "1".
        userModel.starLabel.value = "1"
        sendMuteState(true)
        AocEventLogger.logEvent("Aoc", mapOf("aoc_activity" to "self_mute"))
    }

    protected fun onSelfUnmute() {
        // Code "0" unmutes through the observer, and the server is sent state "0".
        userModel.starLabel.value = "0"
        sendMuteState(false)
        AocEventLogger.logEvent("Aoc", mapOf("aoc_activity" to "self_unmute"))
    }

    open fun recoverVideoView() {
        Logger.log(this, "recoverVideoView")
        videoRecovering = false
    }

    abstract fun updateStarCount(count: Int)

    private fun unmuteSelf() {
        Logger.log(this, "unMute self")
        audioTrack?.muteLocalAudio(false)
        renderMuteState(userModel.starLabel.value ?: "0")
    }

    private fun muteSelf() {
        Logger.log(this, "mute self")
        audioTrack?.muteLocalAudio(true)
        renderMuteState(userModel.starLabel.value ?: "0")
    }


    var handState: String = "none"
        set(value) {
            field = value
            // Setting "none" while isHandRaised is true posts a lowered hand before rendering.
            onHandStateChanged(value)
        }

    private fun onHandStateChanged(value: String) {
        if (value == "none" && isHandRaised) {
            updateHandRaised(false)
        }
        renderHandState(value)
    }

    private fun logAocEvent(msg: String) {
        Logger.log(this, msg)
        AocEventLogger.logEvent(msg)
    }

    private fun countAnswerAudioPlay() {
        // The answer audio plays only on the first three wall entries (counts 0, 1 and 2). The
        // counter keeps increasing after that, so later entries stay silent.
        var playCount = DefaultPrefs.getInt(answerAudioPlayKey, 0)
        if (playCount < 3) {
            audioTrack?.let { AnimationPlayer.playAudio("answer", it, 45) }
        }
        playCount++
        DefaultPrefs.putInt(answerAudioPlayKey, playCount)
    }

    override fun isSurfaceOnTop(): Boolean {
        return true
    }

    // Mute state -> whether the local microphone should be muted
    private val muteStateMap = mapOf(
        "0" to false,
        "1" to true,
        "2" to true,
        "4" to true,
        "9" to false
    )

    /**
     * Every code change also calls onLiveChanged(false) and logs a microphone event. Codes other
     * than 1, 2 and 9 are logged as "answering" or "normal" depending on isVideoVisible.
     */
    private val muteStateObserver = Observer<String> { muteState ->
        Logger.log(this, "audioMuteStateChange:muteState$muteState")
        if (muteStateMap[muteState] == true) {
            muteSelf()
        } else if (muteStateMap[muteState] == false) {
            unmuteSelf()
        } else {
            renderMuteState(muteState)
        }
        onLiveChanged(false)
        LogCollector.event("classroom.microphone_click", when(muteState) {
            "1" -> "mute_by_myself"
            "2" -> "mute_by_teacher"
            "9" -> "answer_phonetic_question"
            else -> if (isVideoVisible) "answering" else "normal"
        })
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Bound to owner's lifecycle and removed again in onDestroy, so each view registers this
        // observer once.
        userModel.starLabel.observe(owner, muteStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        userModel.starLabel.removeObserver(muteStateObserver)
    }

    /**
     * True for codes "1", "2" and "4", the same codes the mute map sends to a muted microphone.
     */
    val isMuted: Boolean
        get() = userModel.starLabel.value == "1" || userModel.starLabel.value == "2" || userModel.starLabel.value == "4"

    private fun sendMuteState(state: Boolean) {
        val payload = MutePayload().apply {
            // The payload targets only this participant, with "1" for muted and "0" for unmuted.
            targetType = "participant"
            targetIds = listOf(userModel.participantId)
            this.state = if (state) "1" else "0"
        }
        Datas.postUserMuteState(roomId, payload)
    }

    private fun updateHandRaised(raised: Boolean) {
        Datas.postRaiseHand(roomId, userModel.participantId, raised)
    }
}

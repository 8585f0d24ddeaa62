/*
 * Runs a live Agora video classroom screen. The inner RtcEventHandler receives engine callbacks
 * and posts most UI work through runOnUiThread. That work updates per-user AUserSession entries,
 * the network status view, speaking animations and the registered AgoraListeners. Each joining uid
 * is classified as teacher, screen or student by comparing it with the room's session ids. Its
 * remote streams are muted while elapsedSeconds is below a configured threshold. Engine errors
 * become dialogs and set deviceError, and token expiry is pushed into renewTokenSubject.
 */
package com.alvivel.android.aoc.activity

import android.util.ArrayMap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.agora.AgoraListener
import com.alvivel.android.aoc.agora.RtcEngineEventHandlerWrapper
import com.alvivel.android.aoc.app.AppContextHolder
import com.alvivel.android.aoc.h5.aige.AIGEFrame
import com.alvivel.android.aoc.helper.AocHelper
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.CUserProfile
import com.alvivel.android.aoc.tip.CountdownTimer
import com.alvivel.android.aoc.tip.TipView
import com.alvivel.android.aoc.view.MeMicroView
import com.alvivel.android.aoc.view.NetworkStatusView
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import com.alvivel.logcollector.LogCollector
import com.bumptech.glide.Glide
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.Listener {

    /**
     * Besides capping users, this value is compared with error codes in onError, so error code 3
     * takes the permission-dialog branch.
     */
    private val maxUserCount = 3

    /**
     * Replaced on every showBreakTips call; dismissed when the teacher joins if it is showing.
     */
    private var tipView: TipView? = null
    /**
     * Must be assigned before any onUserJoined callback reaches its mute calls, or the lateinit
     * access throws.
     */
    private lateinit var engine: RtcEngine

    /**
     * Starts at -1, so the screen stream is muted on join until this becomes non-negative; it is
     * also compared against the teacher and student thresholds in onUserJoined.
     */
    private var elapsedSeconds: Long = -1

    /**
     * Copy-on-write lets the UI thread iterate listeners while others are added or removed, since
     * each forEach walks a snapshot.
     */
    private val agoraListeners = CopyOnWriteArrayList<AgoraListener>()


    /**
     * Keyed by Agora uid in insertion order; read and written inside runOnUiThread blocks, and
     * uids without an entry are ignored by the handlers.
     */
    internal val userSessions = LinkedHashMap<Int, AUserSession>()
    /**
     * Resolved on first access, so the intent must be available by then; a missing extra yields 0.
     */
    val sessionId by lazy { intent.getIntExtra(SESSION_ID, 0) }

    /**
     * Emits 0 as a bare signal; the value carries no data, only the fact that a new token is
     * needed.
     */
    private val renewTokenSubject = PublishSubject.create<Int>()

    // Counts how often each resolution of the screen stream was received
    private val counterMap = ArrayMap<String, Int>()

    /**
     * Engine callbacks do not arrive on the main thread, so each handler that touches views or
     * sessions wraps that work in runOnUiThread.
     */
    inner class RtcEventHandler(room: ARoom) : RtcEngineEventHandlerWrapper(room) {

        override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats) {
            super.onRemoteVideoStats(stats)
            if (room.screen.sessionId == stats.uid) {
                // A 1280x720 frame from the screen uid builds the key "rev_1280*720" and
                // increments its count, starting from 0 when absent.
                val selection = "rev_" + stats.width + "*" + stats.height
                counterMap[selection] = (counterMap[selection] ?: 0) + 1
            }
        }

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onLeaveChannel(stats)
            // Listeners are told about leaving the channel only after the wrapper's own handling
            // in super.
            runOnUiThread {
                agoraListeners.forEach { it.onLeftChannel() }
            }
        }

        override fun onFirstRemoteVideoDecoded(uid: Int,
                                               width: Int,
                                               height: Int,
                                               elapsed: Int) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
            runOnUiThread {
                // The first decoded frame is what marks a remote user's video as unmuted.
                userSessions[uid]?.let { userSession -> userSession.setVideoMuted(false) }
            }
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
            totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            runOnUiThread {
                speakers?.forEach { speaker ->
                    if (speaker.uid == 0) {
                        val muteState = userSessions[room.user.sessionId]?.muteState
                        if (muteState == "0") {
                            findViewById<MeMicroView?>(R.id.microphoneViewContainer)?.setSpeakingActive(
                                speaker.volume > 28)
                        }
                    } else {
                        val audioStat = userSessions[speaker.uid]
                        val muteState = audioStat?.muteState

                        // Remote animation is skipped for sessions of type 2; audioStat is
                        // non-null here because muteState matched "0".
                        if (muteState == "0" && audioStat?.type != 2) {
                            // 远端其他用户正在说话时候的动画
                            audioStat.let { itemView ->
                                itemView?.itemView?.findViewById<LottieAnimationView>(
                                    R.id.lottie_others_speaking)?.let { lottie ->
                                    if (speaker.volume >
                                        (room.setting?.androidVolumeConfig?.speakAnimationVolume
                                            ?: 28)) {
                                        lottie.visibility = View.VISIBLE
                                        lottie.d()
                                    } else {

                                        lottie.visibility = View.INVISIBLE
                                        lottie.c()
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        override fun onConnectionBanned() {
            super.onConnectionBanned()
            AocHelper.showAlert(this@VideoActivity, "你已被拉黑")
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            // Only the local link quality (uid 0) drives the status view.
            if (uid == 0) {
                runOnUiThread {
                    // Both directions must be below 4 to count as connected; tx 3 with rx 4 gives
                    // status 1 and logs the poor-network event.
                    val connectStatus = (txQuality < 4 && rxQuality < 4)
                    findViewById<NetworkStatusView?>(R.id.networkStatus)
                        ?.setConnectStatus(if (connectStatus) 0 else 1)
                    if (!connectStatus) {
                        LogCollector.event("poor_network_instruction_impression", null)
                    }
                }
            }

        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            ErrorLogger.log(this, "onuserJoined id$uid")
            // These flags are set on the callback thread, before the UI-thread block runs.
            if (uid == room.screen.sessionId) {
                coursewareReceived = true
            } else if (uid == room.teacher.sessionId) {
                cameraReceived = true
            }
            runOnUiThread {
                userSessions[uid]?.let { userSession ->
                    userSession.setJoined(true)
                }
                if (uid == room.teacher.sessionId) {
                    agoraListeners.forEach { it.onTeacherJoined() }
                    AocTracker.record("teacher joined")
                    tipView?.let {
                        if (it.isShowing()) {
                            it.dismiss()
                        }
                    }
                    // Example: with a result-page time of 300 and elapsedSeconds 120, the teacher
                    // is muted. With no config, -Long.MAX_VALUE makes the test false, so there is
                    // no muting.
                    if (elapsedSeconds < (room.setting?.resultPageConfig?.time ?: -Long.MAX_VALUE)) {
                        engine.muteRemoteAudioStream(uid, true)
                        engine.muteRemoteVideoStream(uid, true)
                    }
                } else if (uid == room.screen.sessionId) {
                    agoraListeners.forEach { it.onScreenJoined() }
                    AocTracker.record("screen joined")
                    // The screen uses a fixed rule instead of config: it is muted only while
                    // elapsedSeconds is negative, such as the initial -1.
                    if (elapsedSeconds < 0) {
                        engine.muteRemoteAudioStream(uid, true)
                        engine.muteRemoteVideoStream(uid, true)
                    }
                } else {
                    agoraListeners.forEach { it.onStudentJoined(uid) }
                    AocTracker.record("student joined:$uid")
                    // A student joining before earliestPushTime gets a preview state on its
                    // session and has both streams muted; a missing config disables this just as
                    // for the teacher.
                    if (elapsedSeconds < (room.setting?.studentPushConfig?.earliestPushTime
                            ?: -Long.MAX_VALUE)) {
                        val userSession = userSessions[uid]
                        userSession?.studentPreView()
                        engine.muteRemoteAudioStream(uid, true)
                        engine.muteRemoteVideoStream(uid, true)
                    }
                }
            }

        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            runOnUiThread {
                // Connected maps to status 0, reconnecting to 4 and failed to 3; any other state
                // leaves the view unchanged.
                when (state) {
                    Constants.CONNECTION_STATE_CONNECTED -> {
                        findViewById<NetworkStatusView?>(R.id.networkStatus)?.setConnectStatus(0)
                    }
                    Constants.CONNECTION_STATE_RECONNECTING -> {
                        findViewById<NetworkStatusView?>(R.id.networkStatus)?.setConnectStatus(4)
                        AocHelper.onReconnecting(this@VideoActivity)
                    }

                    Constants.CONNECTION_STATE_FAILED -> {
                        findViewById<NetworkStatusView?>(R.id.networkStatus)?.setConnectStatus(3)
                        AocHelper.onConnectionFailed(this@VideoActivity)
                    }
                }
            }

        }

        override fun onError(error: Int) {
            // Codes 109 and 110 only request a token renewal and return early, so they never reach
            // the dialog branches; super is not called for any code.
            if (error == 109 || error == 110) {
                renewTokenSubject.onNext(0)
                return
            }
            // Each code belongs to at most one of the following branches, so one error shows at
            // most one dialog.
            if (error == 1008 || error == 1011 || error == 1005 || error == 1002 || error == 1012 ||
                error == 1017 || error == 1009 || error == 1015) {
                deviceError = true
                showErrorDialog(R.drawable.pic_popup_mic,
                                getString(R.string.audio_error),
                                getString(R.string.retry_msg))
            }

            if (error == 1359) {
                deviceError = true
                showErrorDialog(R.drawable.pic_popup_mic,
                                getString(R.string.microphone_error),
                                getString(R.string.microphone_error_msg))
            }
            if (error == 1003) {
                deviceError = true
                showErrorDialog(R.drawable.pic_popup_camera,
                                getString(R.string.camera_error),
                                getString(R.string.retry_msg))
            }
            if (error == 1602 || error == 1601) {
                deviceError = true
                showErrorDialog(R.drawable.pic_popup_camera,
                                getString(R.string.video_error),
                                getString(R.string.retry_msg))
            }
            if (error == maxUserCount || error == 1501) {
                // Ask for the permissions only once
                if (!finished) {
                    showErrorDialog(R.drawable.pic_popup_camera,
                                    getString(R.string.permission_request),
                                    getString(R.string.request_audio_video_permission))
                    finished = true
                }
            }

        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            // Join success reaches listeners on the UI thread, after the wrapper's own handling.
            runOnUiThread {
                agoraListeners.forEach {
                    it.onJoinChannelSuccess()
                }
            }
        }

        override fun onRequestToken() {
            // Shares the renewal signal with errors 109 and 110, so subscribers see one stream for
            // both causes.
            renewTokenSubject.onNext(0)
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
            super.onRtcStats(stats)
            // Stores the engine-reported app CPU usage in a global holder on every stats callback.
            AppContextHolder.setCpuAppUsage(stats.cpuAppUsage)
        }
    }

    private fun showProfile(profile: CUserProfile?) {
        val answerMeBar = findViewById<View?>(R.id.answer_me_bar)
        val avatarView = answerMeBar?.findViewById<ImageView>(R.id.avatar_view)
        // Runs only on tablets and only when the answer bar exists in the current layout;
        // otherwise nothing changes.
        if (findViewById<View?>(R.id.answer_me_bar) != null && AocHelper.isPad(this)) {
            if (profile?.avatar == null) {
                // With no avatar URL, gender "L" picks the girl image; any other value, including
                // a null profile, picks the boy image.
                avatarView?.setImageResource(
                    if (profile?.gender == "L") R.drawable.avatar_girl_ipad
                    else R.drawable.avatar_boy_ipad)
            } else if (avatarView != null) {
                // Glide is bound to the bar view, so the load follows that view's lifecycle.
                Glide.with(findViewById<View>(R.id.answer_me_bar))
                    .load(profile?.avatar).into(avatarView)
            }
            findViewById<View?>(R.id.answer_me_bar)?.visibility = View.VISIBLE
            findViewById<View?>(R.id.answer_me_bar)
                ?.findViewById<TextView>(R.id.name_view)?.text = profile?.name
        }
    }

    /**
     * The parameter shadows the field and is used as the remaining break length in seconds.
     */
    private fun showBreakTips(elapsedSeconds: Long, resume: Boolean) {
        val builder = TipView.Builder(this)
        builder.setIcon(R.drawable.icon_bell)
        builder.setBackground(ContextCompat.getDrawable(
            this,
            if (elapsedSeconds > 60L) R.drawable.bg_gradient_green else R.drawable.bg_gradient_red))
        builder.setTitle(getString(R.string.break_time))
        builder.setCountdown(elapsedSeconds * 1000,
                  true) { it ->
            // Turn red when one minute is left
            if (it / 1000 == 60L) {
                tipView?.setBackground(ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_gradient_red))
            }
        }
        tipView = builder.build()
        val container = findViewById<FrameLayout>(R.id.tip_view_container)
        tipView?.attachTo(container)
        // When resuming, the tip is built and attached, then dismissed immediately.
        if (resume) {
            tipView?.dismiss()
        }
    }

    //<editor-fold desc = "aige">
    private val aigeFrame by lazy {
        // The container is looked up on first access, so this must not be touched before the
        // layout is set.
        AIGEFrame().apply {
            currentAigeContainer = findViewById(R.id.aige_container)
        }
    }
    //</editor-fold>

    private var coursewareReceived = false
    /**
     * Set once the teacher's uid joins, just as coursewareReceived is set for the screen uid;
     * neither is ever reset here.
     */
    private var cameraReceived = false

    private val lectureId by lazy {
        // Null when the intent lacks the extra, since getStringExtra returns null for a missing
        // key.
        intent.getStringExtra(LECTURE_ID)
    }

    /**
     * Set to true by every device-related branch of onError and never cleared here.
     */
    private var deviceError = false
    private var finished = false

}

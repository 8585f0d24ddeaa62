/*
 * Turns real-time call events, AIGE frame callbacks and Tamic controller callbacks into updates of
 * per-user session state, on-screen views, and show/hide events pushed through eventSubject.
 * RtcEventHandler is an inner class, so it reads activity fields directly, and it moves all of its
 * work onto the UI thread. The two listener classes reach the activity only through a
 * WeakReference and do nothing once the activity is gone. They all share userSessions,
 * elapsedSeconds, hostChanged and webViewHandler. Every lateinit field must be assigned before any
 * callback arrives; otherwise the first access throws.
 */
package com.alvivel.android.aoc.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.agora.AgoraListener
import com.alvivel.android.aoc.agora.RtcEngineEventHandlerWrapper
import com.alvivel.android.aoc.countdown.CountdownTimer
import com.alvivel.android.aoc.countdown.TipView
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.H5Helper
import com.alvivel.android.aoc.h5.H5ShellHelp
import com.alvivel.android.aoc.h5.TamicFrame
import com.alvivel.android.aoc.h5.aige.AIGEFrame
import com.alvivel.android.aoc.h5.tamic.TamicController
import com.alvivel.android.aoc.h5.web.AigeWebManager
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.view.MeMicroView
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import io.agora.rtc.RtcEngine
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.disposables.CompositeDisposable

// This file shows part of the VideoActivity class: its nested listeners for the Agora engine,
// the AIGE frame and the Tamic controller, and the fields those listeners share with the activity.
// Members of VideoActivity used here, declared in other parts:
//   room
//   showCoursewareLoadError()
//   recoverTeacherItemView(boolean)
//   moveTeacherViewToMv()
//   dispatchPlayback()
//   aigeFrame2
//   channelName
class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.Listener {

    private var h5Callback: H5Helper.Callback? = null
    var webViewHandler: AocWebViewHandler? = null
    /**
     * Read only by onUserOffline. When it is true, the first teacher drop during the lesson keeps
     * the screen view as it is and skips hiding the frames, and the flag is then cleared.
     */
    private var hostChanged: Boolean = false
    var micEnabled: Boolean = false
    var cameraEnabled: Boolean = false
    private var aigeState: Boolean = false
    private var tipView: TipView? = null

    /**
     * A value above zero counts as "lesson started"; both onUserOffline and onStateChanged test
     * this.
     */
    var elapsedSeconds: Long = 0

    private lateinit var engine: RtcEngine
    private lateinit var agoraHelper: AgoraEngineWrapper
    /**
     * The copy-on-write list lets forEach work on a snapshot, so a listener can be added or
     * removed during dispatch without a ConcurrentModificationException.
     */
    private val agoraListeners = CopyOnWriteArrayList<AgoraListener>()

    /**
     * Keyed by the call's uid, which is also the sessionId. An unknown uid gives null, which is
     * why every lookup uses ?.
     */
    lateinit var userSessions: LinkedHashMap<Int, AUserSession>

    /**
     * Each item pairs a frame with whether it should be shown (true) or hidden (false).
     */
    lateinit var eventSubject: PublishSubject<Pair<TamicFrame<*>, Boolean>>
    private lateinit var disposables: CompositeDisposable
    private var currentTab: String? = null
    lateinit var h5Bridge: TamicController
    lateinit var aigeWebManager: AigeWebManager

    inner class RtcEventHandler : RtcEngineEventHandlerWrapper() {

        /**
         * The camera flag changes only for users marked online, so a late event for someone who
         * has left changes nothing. The teacher layout switches only while micEnabled is true.
         */
        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            super.onUserMuteVideo(uid, muted)
            ErrorLogger.log(this, "onUserMuteVideo muted:$muted")
            // The engine calls back off the main thread, and views may only be touched on the UI
            // thread.
            runOnUiThread {
                if (userSessions[uid]?.isOnline == true) {
                    userSessions[uid]?.cameraOn = !muted
                }
                if(uid == this@VideoActivity.room.teacher.sessionId && micEnabled){
                    if(!muted){
                        //显示老师的视频
                        moveTeacherViewToMv()
                    }else{
                        //显示老师idon 和语音布局
                        recoverTeacherItemView(muted)
                    }
                }
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            ErrorLogger.log(this,"onUserOffline")
            runOnUiThread {
                userSessions[uid]?.videoMuted = true
                userSessions[uid]?.isOnline = false
                userSessions[uid]?.isJoined = false
                //老师在上课时间内离线，清除回答中的状态
                if (uid == this@VideoActivity.room.teacher.sessionId) {
                    // The lesson window runs from just after the start to the end of the lesson.
                    // For example, with lessonMinutes() = 25 it covers 1..1500 seconds, so a
                    // teacher leaving at 0 or at 1600 skips this cleanup.
                    if (elapsedSeconds > 0 && elapsedSeconds <= SessionData.UserSession.lessonMinutes() * 60) {
                        AocTracker.LessonRoomHolder.log("teacher  offline")
                        findViewById<View>(R.id.answer_me_bar)?.visibility = View.INVISIBLE
                        findViewById<MeMicroView?>(R.id.microphoneViewContainer)?.setAnsweringActive(false)

                        if (!hostChanged) {
                            userSessions[room.screen.sessionId]?.run {
                                itemView?.findViewById<TextView?>(R.id.replaceTeacherText)?.visibility = View.GONE
                            }
                            userSessions[room.screen.sessionId]?.run {
                                itemView?.findViewById<ImageView?>(R.id.backView)?.setImageResource(R.drawable.img_wait)
                            }
                        }

                        // If hostChanged is set, this whole step is skipped and the flag is reset,
                        // so only one drop is ignored.
                        if (!hostChanged) {
                            // The Tamic and AIGE frames are hidden together, and only when the
                            // Tamic frame is currently shown.
                            if (webViewHandler?.isShown(h5Bridge) == true) {
                                eventSubject.onNext(Pair(h5Bridge, false))
                                eventSubject.onNext(Pair(aigeWebManager, false))
                            }
                            // `!= true` also covers a null handler, so playback is dispatched
                            // whenever aigeFrame2 is not known to be active.
                            if (webViewHandler?.isActive(aigeFrame2 ) != true) {
                                dispatchPlayback()
                            }
                        } else {
                            hostChanged = false
                        }
                        if (tipView?.isShowing() == true) {
                            tipView?.dismiss()
                        }
                    }

                }

                when {
                    // This dispatch runs whatever the elapsed time is. The teacher is checked
                    // first, so if the teacher and screen ids were equal, only the teacher branch
                    // would fire.
                    uid == room.teacher.sessionId -> {
                        agoraListeners.forEach {
                            it.onTeacherOffline()
                        }
                        AocTracker.LessonRoomHolder.log("teacher offline")
                    }
                    uid == room.screen.sessionId -> {
                        agoraListeners.forEach {
                            it.onScreenOffline()
                        }
                        AocTracker.LessonRoomHolder.log("screen offline:$uid")
                    }
                    else -> {
                        agoraListeners.forEach {
                            it.onStudentOffline(uid)
                        }
                        AocTracker.LessonRoomHolder.log("student offline:$uid")
                    }
                }
            }
        }


    }

    /**
     * Forwards AIGE frame requests to the call engine and the activity through a weak reference,
     * so the frame does not keep the activity alive.
     */
    class AigeFrameListener(activity: VideoActivity) : AIGEFrame.Listener  {

        private val activityRef: WeakReference<VideoActivity>? = WeakReference(activity)
        override fun onLocalAudioMuted(muted: Boolean) {
            activityRef?.get()?.run {
                // The flag is inverted: muted = true turns local audio capture off.
                engine.enableLocalAudio(!muted)
                // The answering indicator is switched on only when the current user's session is
                // flagged as answering.
                if (userSessions[room.user.sessionId]?.isAnswer!!) {
                    findViewById<MeMicroView?>(R.id.microphoneViewContainer)?.setAnsweringActive(true)
                }
            }
        }

        override fun onStateChanged(enabled: Boolean) {
            activityRef?.get()?.run {
                // aigeState is always recorded. The camera flag and the frame event change only
                // after the lesson has started.
                aigeState = enabled
                if (elapsedSeconds > 0) {
                    cameraEnabled = enabled
                    eventSubject.onNext(Pair(aigeFrame2 , enabled))
                }
            }
        }

        override fun onRemoteAudioMuted(muted: Boolean, uids: ArrayList<Int>) {
            activityRef?.get()?.run{
                // Only the first uid in the list reaches the engine; any others are ignored.
                engine.muteRemoteAudioStream(uids[0], muted)
            }
        }

        override fun onRemoteVideoMuted(muted: Boolean, uids: ArrayList<Int>) {
            activityRef?.get()?.run{
                engine.muteRemoteVideoStream(uids[0], muted)
            }
        }
    }
    /**
     * Tracks the state of the Tamic connection so it can decide when a courseware loading error is
     * shown.
     */
    class TamicControllerListener(activity: VideoActivity) : TamicController.Listener {
        private var activityRef: WeakReference<VideoActivity>? = WeakReference(activity)
        /**
         * True after onConnected and false after onConnectionClosed. It decides whether onH5Error
         * shows the error at once.
         */
        private var nextPort: Boolean = true
        /**
         * Set by onH5Error and cleared by onH5Recovered. It is carried over to the frame after a
         * URL switch.
         */
        private var h5Failed: Boolean = false

        override fun onPrepare() {
        }

        override fun onHostSelected(index: Int, host: String) {
        }

        // Switches the Tamic frame to another configured URL and reloads it
        override fun onSwitchUrl() {
            activityRef?.get()?.run {
                // tamicUrls is a comma-separated list, and the first entry that differs from the
                // current URL is chosen. For example, "a,b" with current "a" picks "b". If there
                // is no other entry, or no setting, nothing happens.
                room.setting?.webConfig?.tamicUrls?.split(",")?.firstOrNull { it != h5Bridge.currentUrl() }?.let {
                    h5Bridge.switchUrl(it)
                    // The frame is reset before loading, so the new URL starts from a clean state.
                    // The last known failure flag is then applied again.
                    webViewHandler?.reset(h5Bridge)
                    webViewHandler?.load(h5Bridge, H5ShellHelp.generateTamicParams(room, channelName))
                    webViewHandler?.setFailed(h5Bridge, h5Failed)
                }
            }
        }

        override fun onH5Error() {
            h5Failed = true
            // While nextPort is true, an error is only recorded and not shown.
            if (!nextPort) {
                activityRef?.get()?.showCoursewareLoadError()
            }
        }

        override fun onH5Recovered() {
            h5Failed = false
        }

        override fun onConnected() {
            // A successful connection clears the closed state and makes the Tamic frame active if
            // it is not already.
            nextPort = true
            activityRef?.get()?.run {
                if (webViewHandler?.isActive(h5Bridge) != true) {
                    webViewHandler?.setActive(h5Bridge, true)
                }
            }
        }

        override fun onStop() {
        }

        override fun onDisconnected() {
            ErrorLogger.log(this, "tamic disconnect")
            // A disconnect always shows the error, whatever nextPort says.
            activityRef?.get()?.showCoursewareLoadError()
        }

        override fun onConnectionClosed() {
            nextPort = false
            activityRef?.get()?.run {
                // After the connection closes, the error appears only if the Tamic frame is the
                // active one.
                if (webViewHandler?.isActive(h5Bridge) == true) {
                    showCoursewareLoadError()
                }
            }
        }

        override fun onStart() {
        }

    }
}

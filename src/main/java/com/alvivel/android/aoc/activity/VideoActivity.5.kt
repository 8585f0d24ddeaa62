/*
 * Runs a live classroom screen: it plays an in-room music video, opens a websocket signaling
 * connection for the room, loads web courseware into a session view, periodically logs whether the
 * teacher is screen sharing, and reports statistics when the user leaves. The room, the socket,
 * the user sessions and the elapsed-seconds clock are shared state read by all of these methods,
 * so room must be set before any of them runs. initWebView also needs engineWrapper and the screen
 * session's view to exist. Rx subscriptions are pooled in disposables, and the received flags, BI
 * ids and resolution counts are read by reportLeave when the user leaves.
 */
package com.alvivel.android.aoc.activity

import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.constant.Platform
import com.alvivel.android.aoc.h5.AocWebViewChain
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.H5Callbacks
import com.alvivel.android.aoc.helper.ResolutionHelper
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.model.API
import com.alvivel.android.aoc.model.AccessSession
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.timer.CountdownTimer
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.EmitObject
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import com.alvivel.android.kibana.model.PageEvent
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import io.agora.rtc.RtcEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.math.BigDecimal
import java.net.URISyntaxException
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class VideoActivity :
    AppCompatActivity(),
    JsBridgeHandler,
    CountdownTimer.Listener {
    /**
     * Every subscription here is attached with addTo, so disposing this one container stops the MV
     * event stream and the 20-second sharing check together.
     */
    private var disposables = CompositeDisposable()
    private val renewTokenSubject = PublishSubject.create<Int>()
    private var chainListener: VideoActivity.ChainListener? = null
    private val broadcastListener: Emitter.Listener

    private var mvPlayer: AocPlayMV? = null

    // web 相关
    private var h5Client: H5Callbacks.JsBridgeCallback? = null
    internal var webViewHandler: AocWebViewHandler? = null

    // 声网相关
    internal var rtcEngine: RtcEngine? = null
    private lateinit var engineWrapper: AgoraEngineWrapper

    internal lateinit var mSocket: Socket
    internal lateinit var room: ARoom

    private lateinit var logBeginTransId: String
    /**
     * Compared against classMinutes * 60 to tell before, during and after class; a negative value
     * means class has not begun. With 25 class minutes the limit is 1500, and at 1500 the class
     * counts as ended for the reminder label and for reportLeave.
     */
    internal var elapsedSeconds: Long = 0
    private var cameraReceived = false
    private var coursewareReceived = false
    private var deviceError = false
    /**
     * Keyed by session id; the teacher and screen sessions are looked up here by the ids carried
     * on room.
     */
    internal val userSessions = LinkedHashMap<Int, AUserSession>()
    internal val sessionIdSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Counts per resolution key; reportLeave divides the count for the screen's own profile key by
     * the sum of all counts.
     */
    private val resolutionCountMap = ArrayMap<String, Int>()
    private var coursewareBiId: String? = null
    private var cameraBiId: String? = null

    private fun initMvPlayer() {
        mvPlayer = AocPlayMV(this, room.roomId, true)
        mvPlayer?.let { mv ->
            mv.displayCallback = { state ->
                findViewById<ImageView>(R.id.reminderLabel).visibility =
                    if (elapsedSeconds < 0 || elapsedSeconds >= SessionData.UserSession.classMinutes() * 60) {
                        View.INVISIBLE // 课堂结束不显示
                    } else {
                        View.VISIBLE
                    }

                if (state == 4) {
                    this.moveUserViewToMv()
                }

                // 静音按钮控制
                findViewById<ImageView>(R.id.muteMVButton).visibility = View.VISIBLE

            }
            findViewById<ImageView>(R.id.muteMVButton).setOnClickListener(
                MvMuteClickListener(
                    mv,
                    this
                )
            )
        }
        // Action 1 is reported as "realPlayer" and any other action as "stop", but only actions 1
        // and 2 are broadcast; other actions are dropped.
        mvPlayer?.eventSubject
            ?.subscribe { event ->
                /// 上报播录状态
                val mvPlayStatus = if (event.action == 1) {
                    "realPlayer"
                } else {
                    "stop"
                }

                if (event.action == 1 || event.action == 2) {
                    val payload = EmitObject.generateMVPayload(
                        mvPlayStatus,
                        event.value,
                        room.user.participant?.id ?: ""
                    )

                    mSocket.a(
                        "broadcastInRoom",
                        EmitObject.toJson("recordMvPlayStatuts", room.roomId, payload),
                        Ack { }
                    )
                }
            }?.addTo(disposables)
    }

    ///region: Socket

    private fun initSocket() {
        AccessSession.init()
        try {
            val opts = IO.Options()
            // Without a participant the identity becomes "businessIdentity_0".
            val businessIdentity = "businessIdentity_" + (room.user.participant?.id
                ?: 0)

            // Only the websocket transport is allowed, so there is no polling fallback.
            opts.transports = arrayOf("websocket")
            // The signaling token and business identity are passed as query parameters on the
            // connection URL.
            opts.query = "token=" + room.signalingRoomAccessToken + "&businessIdentity=" + businessIdentity
            mSocket = IO.socket(
                API.Socket.baseUrl(AccessSession.env()) + "/aoc", opts
            )

            val socketParams = JSONObject()
            // 日志中不记录令牌原文
            socketParams.put("signalingRoomAccessToken", "***")
            socketParams.put("businessIdentity", businessIdentity)
            AocTracker.log(
                "Aoc",
                mutableMapOf("aoc_activity" to "socket_init"),
                socketParams.toString()
            )
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            AocTracker.log(
                "Aoc",
                mutableMapOf("aoc_activity" to "socket_init fail"),
                null
            )

            return
        }

        mSocket.b("connect", SocketConnectListener(this))
        mSocket.b("disconnect", SocketDisconnectListener())
        mSocket.b("connect_error", SocketConnectErrorListener())
        mSocket.b("connect_timeout", SocketConnectTimeoutListener())
        mSocket.b("broadcastInRoom", broadcastListener)
        mSocket.b("reconnecting", SocketReconnectingListener())
        mSocket.b("reconnect", SocketReconnectListener())
        mSocket.b("error", SocketErrorListener())
        mSocket.c()
    }

    ///endregion

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        AocTracker.log("init WebView" + " platformUuid=" + Platform.getPlatformUuid2())
        // The chain is built once and reused on later calls.
        if (h5Client == null) {
            // The courseware container is the item view of the screen-share session, which must
            // already be present in userSessions.
            val session = userSessions[room.screen.sessionId]
            val containerView =
                session?.itemView as ViewGroup
            h5Client = AocWebViewChain(this, containerView, room, engineWrapper, chainListener)
        }
        var handler: AocWebViewHandler? = null
        if (h5Client != null) {
            handler = AocWebViewHandler(h5Client!!)
            // The wrapper timeout comes from webConfig in seconds, defaulting to 10, and is passed
            // in milliseconds, e.g. 10 becomes 10000.
            handler.load(
                object : H5Callbacks.WrapperCallback {
                    override fun onWrapperFinish() {
                        AocTracker.log("load wrapper finish")
                        // Both course types are preloaded only after the wrapper has finished
                        // loading.
                        preloadAigeCourse()
                        preloadH5Course()
                    }

                    override fun onWrapperTimeout(isH5Course: Boolean) {
                        ErrorLogger.log(this, "load wrapper timeout")
                        // A timeout shows the courseware error only for H5 courses; other timeouts
                        // are just logged.
                        if (isH5Course) {
                            showCoursewareLoadError()
                        }
                        AocTracker.log("load wrapper timeout")
                    }
                },
                (room.setting?.webConfig?.wrapperTimeout ?: 10) * 1000L
            )
            // The web view stays hidden while courseware loads.
            handler.setVisible(false)
        }
        // Assigned even when no handler was built, so webViewHandler can be null.
        webViewHandler = handler
        // Runs after webViewHandler is assigned.
        subscribeH5Triggers()
    }

    private fun isClassOver(): Boolean {
        // The threshold is two minutes before the scheduled end and the check is strict: with 30
        // minutes, total is 1800, threshold 1680, so 1680 gives false and 1681 gives true.
        val totalSeconds = SessionData.UserSession.classMinutes().toLong() * 60
        val readytimeTmp = totalSeconds - 2 * 60

        return elapsedSeconds > readytimeTmp
    }

    private fun startTeacherSharingCheck() {
        // The first tick comes after 20 seconds; ticks are dropped while the teacher session is
        // missing or offline, and logging is moved to the main thread.
        Observable.interval(20, TimeUnit.SECONDS)
            .filter { userSessions[room.teacher.sessionId]?.isOnline ?: false }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val sharingPayload = mutableMapOf<String, Any?>()
                sharingPayload["aoc_activity"] = "IS_TEACHER_SHARING"
                // Logged as null when the screen session is absent.
                sharingPayload["is_teacher_sharing"] = userSessions[room.screen.sessionId]?.isOnline
                AocTracker.log("Aoc", sharingPayload)
            }.addTo(disposables)
    }

    private fun reportLeave() {
        val payload = LogDataMap()
        payload["lesson_id"] = room.lessonId
        payload["user_id"] = SessionData.UserSession.userId()
        // Maps the clock to 0 before class, 2 during class and 4 once classMinutes * 60 has been
        // reached.
        payload["state"] = when {
            elapsedSeconds < 0 -> 0.toInt()
            elapsedSeconds < SessionData.UserSession.classMinutes() * 60 -> 2.toInt()
            else -> 4.toInt()
        }
        LogCollector.event(
            "click",
            VideoActivity::class.java.simpleName + ".click_classroom_leave",
            payload
        )

        val cameraAction = if (cameraReceived) "success" else "fail"
        val cameraBiPayload = LogDataMap()
        cameraBiPayload["lesson_id"] = room.lessonId
        cameraBiPayload["room_id"] = room.roomId
        // The key is sent only when a non-empty BI id was recorded.
        if (cameraBiId?.isNotEmpty() == true) {
            cameraBiPayload["key"] = cameraBiId
        }
        LogCollector.event(
            "receive_camera",
            cameraAction,
            cameraBiPayload
        )

        val courseAction = if (coursewareReceived) "success" else "fail"
        val coursewareBiPayload = LogDataMap()
        coursewareBiPayload["lesson_id"] = room.lessonId
        coursewareBiPayload["room_id"] = room.roomId
        if (coursewareBiId?.isNotEmpty() == true) {
            coursewareBiPayload["key"] = coursewareBiId
        }
        LogCollector.event(
            "receive_courseware",
            courseAction,
            coursewareBiPayload
        )

        // 分辨率及数量统计
        val maxKey = ResolutionHelper.keyFor(room.screen.videoProfile)
        val maxValue: Int = resolutionCountMap[maxKey] ?: 0
        val totalSum = sumSessionCounts()
        // Guards against dividing by zero when no counts were recorded. Example: 30 of 40 gives
        // 75.0, and 2 of 3 gives 66.666…
        val rate = if (totalSum == 0) {
            0.0
        } else {
            (maxValue.toDouble() * 100) / totalSum.toDouble()
        }
        // Rounded half-up to two decimals, so 66.666… becomes 66.67.
        val roundRate = BigDecimal(rate)
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toFloat()
        val biPayload = LogDataMap()
        biPayload["lesson_id"] = room.lessonId
        biPayload["room_id"] = room.roomId
        biPayload["key"] = maxKey
        biPayload["value"] = maxValue
        biPayload["rate"] = roundRate
        LogCollector.event("screen_main_rev_rate", "", biPayload)
        // Aoc_Statistics 日志
        val d20BiStats = mutableMapOf<String, Any>()
        d20BiStats["aoc_statistics_type"] = "courseware"
        // The fixed keys are written after the counts, so they win if a count key has the same
        // name.
        d20BiStats.putAll(resolutionCountMap)
        d20BiStats["normal_courseware_key"] = maxKey
        d20BiStats["normal_courseware_rate"] = roundRate
        d20BiStats["normal_courseware_value"] = maxValue

        AocTracker.log("Aoc_Statistics", d20BiStats)

        val pageEvent = PageEvent()
        pageEvent.setAction("leave")
        pageEvent.setPageName("VideoActivity")
        pageEvent.setSuccess(true)

        AocTracker.log("Aoc", mutableMapOf("aoc_activity" to "leave_Aoc"))

        // Closes the transaction opened under logBeginTransId, which must be initialised before
        // this runs. Unlike isClassOver(), isClassOver here has no two-minute margin and uses >=.
        // "scenes" is added only after a device error.
        LogCollector.transaction(
            "classroom.end",
            room.roomId,
            LogDataMap().apply {
                put("type", "leave")
                put("isClassOver", elapsedSeconds >= SessionData.UserSession.classMinutes() * 60)
                if (deviceError) put("scenes", "device_error")
                put("lesson_id", room.lessonId)
            },
            logBeginTransId
        )
    }
}

/*
 * Declares the activity for Aoc as an AppCompatActivity that is also a JsBridgeHandler and a
 * CountdownTimer.Listener. It holds the state of a room session: an RTC engine with its listeners,
 * a socket, dialogs, per-user sessions, RxJava subjects and the flags and counters the session
 * needs. Members marked internal can be read and written by other classes in the same module, so
 * they are shared state.
 */
package com.alvivel.android.aoc.activity

import android.util.ArrayMap
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.alo7dialog.AlertDialog
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.agora.AgoraListener
import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.state.StateController
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.TamicFrame
import com.alvivel.android.aoc.h5.aige.AIGEFrame
import com.alvivel.android.aoc.h5.H5Client.JsBridgeCallback
import com.alvivel.android.aoc.h5.web.AigeWebManager
import com.alvivel.android.aoc.h5.game.JsCallback
import com.alvivel.android.aoc.h5.tamic.TamicController
import com.alvivel.android.aoc.util.CountdownTimer
import com.alvivel.android.aoc.util.TipView
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.RoomManager
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import io.agora.rtc.RtcEngine
import io.reactivex.subjects.PublishSubject
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import common.net.socket.callback.SocketCallback
import kotlin.Pair
import io.reactivex.disposables.CompositeDisposable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.h5.AocWebViewChain
import com.alvivel.android.aoc.helper.AocHelper
import app.util4.Logger
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.view.MeMicroView
import com.alvivel.android.aoc.vm.AnswerPayload
import com.alvivel.android.aoc.vm.AocDataCollectionPayload
import com.alvivel.android.aoc.vm.CourseWareShareType
import com.alvivel.android.aoc.vm.EventPayload
import com.alvivel.android.aoc.vm.InstructionPayload
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.aoc.vm.RewardPayload
import com.alvivel.android.aoc.vm.StarPayload
import com.alvivel.android.aoc.vm.StudentOpenTamicCoursePayload
import com.alvivel.android.aoc.vm.TeacherAvatarChange
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import java.util.LinkedHashMap
import java.util.UUID
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.annotation.UiThread
import com.alvivel.android.aoc.h5.H5Bridge
import com.alvivel.android.aoc.h5.WebViewCallbacks
import com.alvivel.android.aoc.model.SessionData.UserSession
import com.alvivel.android.aoc.utils.ScreenCapture
import com.alvivel.android.aoc.utils.TimeFormatter
import com.alvivel.android.aoc.AppContextHolder
import com.alvivel.android.aoc.h5.H5ShellHelp
import com.alvivel.android.aoc.h5.JsBridgeHost
import com.alvivel.android.aoc.helper.isHeadsetConnected
import com.alvivel.android.aoc.helper.showError
import com.alvivel.android.aoc.helper.showsAllRemoteVideos
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.socket.client.Ack
import io.socket.emitter.Emitter
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import com.alvivel.android.aoc.constant.Platform
import com.alvivel.android.aoc.h5.H5Callbacks
import com.alvivel.android.aoc.helper.ResolutionHelper
import com.alvivel.android.aoc.model.API
import com.alvivel.android.aoc.model.AccessSession
import com.alvivel.android.aoc.vm.EmitObject
import com.alvivel.android.kibana.model.PageEvent
import io.socket.client.IO
import java.math.BigDecimal
import java.net.URISyntaxException
import androidx.constraintlayout.widget.ConstraintSet
import com.alvivel.android.aoc.CLSTIME
import com.alvivel.android.aoc.h5.RongCloudHelper
import com.alvivel.android.aoc.h5.game.GameFrame
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivel.android.aoc.adapter.SpaceItemDecoration
import com.alvivel.android.aoc.h5.NativeMethodRegistry
import com.alvivel.android.aoc.helper.EmergencyHelper
import com.alvivel.android.aoc.model.AocClassroomLogger
import com.alvivel.android.aoc.service.VideoForegroundService
import androidx.core.content.ContextCompat
import com.alvivel.android.aoc.h5.H5Client
import com.alvivel.android.aoc.model.obj.AUser
import com.alvivel.android.aoc.vm.IRefreshStudentListView
import com.alvivel.android.frameworkbase.jsbridge.PermissionRequest
import com.alvivel.android.rxpermissions.RxPermissions
import io.reactivex.functions.Consumer
import java.io.File
import signal.socket.client.SocketClient
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.agora.RtcEngineEventHandlerWrapper
import com.alvivel.android.aoc.model.obj.CUserProfile
import com.alvivel.android.aoc.view.NetworkStatusView
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import com.alvivel.android.aoc.h5.H5Helper
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Aoc 的页面.
 */
class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.Listener {


    // Dialogs
    private var alertDialog: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null
    private var promptDialog: AlertDialog? = null
    private var mvPlayer: AocPlayMV? = null
    private var h5Client: JsBridgeCallback? = null
    internal var webViewHandler: AocWebViewHandler? = null

    internal var cameraEnabled: Boolean = false
    private var aigeState: Boolean = false
    private var destroyed: Boolean = false
    private var tipView: TipView? = null

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var socket: Socket
    /**
     * This is lateinit, so the room must be set before it is read, just as the socket must.
     */
    internal lateinit var room: ARoom
    private var roomJoined: Boolean = false
    private var channelKey: String? = null
    private var lessonId: String? = null

    internal var elapsedSeconds: Long = 0
    private var callback: CountdownTimer? = null
    private var cameraReceived: Boolean = false
    private var coursewareReceived: Boolean = false
    private var exitRequested: Boolean = false



/*
 * Hosts a live class room and reacts to room broadcast commands that arrive through a callback.
 * Each broadcast is tracked on the calling thread, then parsed on the UI thread into an
 * EventPayload and dispatched by command name. The handlers update per-participant state (stars,
 * mute, answering), teacher view placement, the courseware sharing mode and analytics ids. Other
 * components learn of changes through the Rx subjects: sessionIdSubject, and eventSubject, which
 * pairs an H5 frame with a show flag. Targeted commands resolve each user id through
 * participantMap to a session in userSessions and skip any id missing from either map.
 */
/**
 * Also implements JsBridgeHandler and CountdownTimer.TimerListener, so this one activity receives
 * bridge calls and timer callbacks.
 */
    private lateinit var agoraHelper: AgoraEngineWrapper
    private var savedText: String? = null
    /**
     * Copy-on-write, so iterating the listeners never meets a concurrent modification; aigeFrame
     * adds itself here the first time it is accessed.
     */
    private val agoraListeners = CopyOnWriteArrayList<AgoraListener>()

    private val maxUserCount = 1027

    /**
     * Read from room.user on first access only, so room must be ready by then, and later changes
     * to room.user are not reflected.
     */
    val sessionId: Int by lazy { room.user.sessionId }
    /**
     * Insertion-ordered, so iterating the sessions follows the order in which participants were
     * added.
     */
    internal val userSessions = LinkedHashMap<Int, AUserSession>()// key: sessionId
    /**
     * Translates the user ids in command targetIds to session ids; an unknown user id yields a
     * null key, so the session lookup also yields null and the target is skipped.
     */
    private val participantMap =
        LinkedHashMap<Int, Int>()// key: userId value:sessionId

    private val containerViews = arrayListOf<ViewGroup>()
    /**
     * Hot subject: subscribers see only values emitted after they subscribe, such as the 0 emitted
     * on hostChanged.
     */
    internal val sessionIdSubject = PublishSubject.create<Int>()
    private val renewTokenSubject = PublishSubject.create<Int>()
    /**
     * Each emission pairs a frame controller with a flag; the handlers below always emit for
     * h5Bridge first and then for aigeWebManager with the same flag.
     */
    internal val eventSubject: PublishSubject<Pair<TamicFrame<*>, Boolean>> = PublishSubject.create()
    private var disposables = CompositeDisposable()

    init {
        System.currentTimeMillis()
    }

    private val counterMap = ArrayMap<String, Int>(10)

    /**
     * Both BI ids stay empty until the matching start_share_* data-collection command arrives; a
     * later command of the same type overwrites the stored id.
     */
    private var coursewareBiId = ""
    private var cameraBiId = ""
    private var userSessionList: List<AUserSession> = arrayListOf()

    private var courseId: String = "MV"
    private val afterClassMvTime = 300L
    private val beforeClassMvTime = 900L
    private val classOverSeconds = 6
    /**
     * Must be initialized before any mute, answer, reward, star, instruction or share-type command
     * arrives; otherwise accessing it throws UninitializedPropertyAccessException.
     */
    internal lateinit var rtcEngine: RtcEngine
    /**
     * Mirrors the isExpand flag of the last teacherAvatarChange command.
     */
    internal var micEnabled = false
    /**
     * Starts as UNKNOW and is replaced on every coursewareShareType command.
     */
    internal var courseType = CourseType.UNKNOW
    private var roomManager = RoomManager()
    /**
     * Set to true by a hostChanged command and never reset in this class.
     */
    private var hostChanged = false
    /**
     * Evaluated once, when the activity is constructed, from the stored multi-screen value.
     */
    private val isMultiScreen =
        SessionData.UserSession.getMultiScreenValue() > 0L && SessionData.UserSession.getMultiScreenValue() > 0L
    /**
     * The lazy block runs only once, so the frame gets its listener and is registered in
     * agoraListeners exactly once, on first access.
     */
    private val aigeFrame2 by lazy {
        AIGEFrame.newInstance(room, userSessions).apply {
            setListener(AigeFrameListener(this@VideoActivity))
            agoraListeners.add(this)
        }
    }
    /**
     * Created eagerly with the activity, with a TamicListener that wraps this activity; it is the
     * first frame sent through eventSubject.
     */
    internal val h5Bridge = TamicController.newInstance().apply {
        setListener(TamicListener(this@VideoActivity))
    }
    /**
     * Second frame sent through eventSubject; it always receives the same flag as h5Bridge.
     */
    internal val aigeWebManager = AigeWebManager.newInstance()
    /**
     * Generated once per activity instance: on KITKAT and newer, a random UUID with its hyphens
     * removed, leaving 32 hex characters; on older versions, an empty string.
     */
    private val tamicUuid by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            UUID.randomUUID().toString().replace("-", "")
        else
            ""
    }
    /**
     * Dispatches playback only when the web view chain becomes hidden, the teacher's session is
     * present and that session is offline; if the teacher has no session entry, nothing happens.
     */
    private var chainListener = object : AocWebViewChain.VisibilityListener {
        override fun onStateChanged(visible: Boolean) {
            logMessage("onWebViewVisibleChange:$visible")
            val session = userSessions[room.teacher.sessionId]
            if (!visible && null != session && !session.isOnline) {
                dispatchPlayback()
            }
        }
    }

    /**
     * Only args[0] is read, so every call must carry at least one element; it is used both as the
     * tracking detail and as the JSON command.
     */
    private val broadcastListener = object : Emitter.Listener {
        override fun call(vararg args: Any?) {
            // Runs before the hop to the UI thread, so every message is tracked, including ones
            // such as endClass that are otherwise ignored.
            AocTracker.LessonRoomHolder.track(
                "Aoc", mapOf(
                    "aoc_activity" to "message_received"
                ), args[0].toString()
            )
            // All state and view changes below run on the UI thread, so the session maps and views
            // are touched only from there by this handler.
            runOnUiThread {
                Logger.log(this@VideoActivity, "broadcastInRoom received: ${args[0]}")
                // Every commandPayload below is cast with as?, so a payload of an unexpected type
                // silently skips its branch. Command names that match no branch are ignored.
                val payload = EventPayload.fromJson(args[0].toString())
                // endClass returns at once without changing any state.
                when (payload.commandName) {
                    "endClass" -> return@runOnUiThread
                    "reward" -> {
                        (payload.commandPayload as? RewardPayload)?.let {
                            // The new star total is the entry at the target's position in
                            // targetIds. For example, targetIds ["12","34"] with totals [5,7]
                            // gives user 34 a total of 7. When totals are null, the star count is
                            // kept. indexOf returns the first match, so a repeated id reuses the
                            // first total.
                            it.targetIds?.forEach { targetId ->
                                userSessions[participantMap[targetId.toInt()]]?.apply {
                                    val index = it.targetIds?.indexOf(targetId)
                                    if (index != null && index >= 0) {
                                        star = it.totalAmountOfStar?.get(index) ?: star
                                    }
                                    // Phones refresh the list adapter; pads play a sound and an
                                    // animation instead.
                                    if (!AocHelper.isPad(this@VideoActivity)) {
                                        myAdater.notifyDataSetChanged()
                                    }
                                    if (AocHelper.isPad(this@VideoActivity)) {
                                        // For one's own session, the sound plays at the configured
                                        // effect volume (45.0 when unset) and the animation plays
                                        // in the shared animationTarget. For other participants,
                                        // only the "_others" animation plays, in their itemView.
                                        // For example, the animation "Trophy" plays
                                        // "reward_trophy.mp3" and "trophy.json".
                                        if (myself) {
                                            Log.d("VideoActivity", it.animation)
                                            AocHelper.playSound(
                                                this@VideoActivity,
                                                rtcEngine,
                                                "reward_${it.animation.toLowerCase()}.mp3",
                                                room.setting?.androidVolumeConfig?.effectVolume ?: 45.0
                                            )
                                            AocHelper.playAnimationInContainer(
                                                this@VideoActivity,
                                                "${it.animation.toLowerCase()}.json",
                                                findViewById<FrameLayout>(R.id.animationTarget)
                                            )
                                        } else {
                                            AocHelper.playAnimationInContainer(
                                                this@VideoActivity,
                                                "${it.animation.toLowerCase()}_others.json",
                                                itemView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "instruction" -> {
                        (payload.commandPayload as? InstructionPayload)?.let {
                            it.targetIds?.forEach { targetId ->
                                userSessions[participantMap[targetId.toInt()]]?.apply {
                                    // Plays only on a pad, only for one's own session and only for
                                    // the six listed names. Unlike reward, the name is used as
                                    // given, with a .wav sound.
                                    if (AocHelper.isPad(this@VideoActivity) && myself && it.animation in listOf(
                                            "instruction02", "instruction03", "instruction04", "instruction05", "instruction10", "instruction11"
                                        )
                                    ) {
                                        AocHelper.playSound(
                                            this@VideoActivity,
                                            rtcEngine,
                                            "${it.animation}.wav",
                                            room.setting?.androidVolumeConfig?.effectVolume ?: 45.0
                                        )
                                        AocHelper.playAnimationInContainer(
                                            this@VideoActivity,
                                            "${it.animation}.json",
                                            findViewById<FrameLayout>(R.id.animationTarget)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    "star" -> {
                        (payload.commandPayload as? StarPayload)?.let {
                            it.targetIds?.forEach { targetId ->
                                userSessions[participantMap[targetId.toInt()]]?.apply {
                                    // Each listed target changes by exactly one per command, so an
                                    // id listed twice changes twice.
                                    if (it.isIncrease) {
                                        star++
                                        // 点亮动画
                                        if (AocHelper.isPad(this@VideoActivity)) {
                                            if (myself) {
                                                AocHelper.playSound(
                                                    this@VideoActivity,
                                                    rtcEngine,
                                                    "increase_star.mp3",
                                                    room.setting?.androidVolumeConfig?.effectVolume ?: 45.0
                                                )
                                                // board_view must be a ConstraintLayout, or the cast
                                                // throws.
                                                AocHelper.playAnimationInContainer(
                                                    this@VideoActivity,
                                                    "star_me.json",
                                                    findViewById<View>(R.id.board_view) as ConstraintLayout
                                                )
                                            } else {
                                                AocHelper.playAnimationInContainer(
                                                    this@VideoActivity,
                                                    "star_others.json",
                                                    itemView
                                                )
                                            }
                                        }
                                    } else {
                                        star--
                                    }
                                    // Phones refresh the adapter after both increases and
                                    // decreases.
                                    if (AocHelper.isPad(this@VideoActivity).not()) {
                                        myAdater.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                    "mute" -> {
                        (payload.commandPayload as? MutePayload)?.let {
                            it.targetIds?.forEach { targetId ->
                                val mute = "0" != it.state
                                val muteState = when (it.state) {
                                    "1" -> "muted_by_self"
                                    "2" -> "muted_by_teacher"
                                    else -> "open"
                                }

                                // The raw state is stored on the target's session whether or not
                                // the target is this user; the answer handler later reads it back.
                                userSessions[participantMap[targetId.toInt()]]?.apply {
                                    this.muteState = it.state
                                }
                                val sessionId = participantMap[targetId.toInt()]
                                // For other users, the session id doubles as the Agora uid. A
                                // target missing from participantMap gives null, which differs
                                // from this user's id, so the null check below skips muting.
                                if (sessionId != this@VideoActivity.sessionId) {
                                    val remoteUid = participantMap[targetId.toInt()]
                                    remoteUid?.apply {
                                        rtcEngine.muteRemoteAudioStream(this, mute)
                                    }

                                } else {
                                    if ("1" != it.state) {
                                        rtcEngine.muteLocalAudioStream(mute)
                                    }
                                    // Logs this user's own mute change with the readable label,
                                    // not the raw state.
                                    LogCollector.event(
                                        "click",
                                        "${VideoActivity::class.java.simpleName}.click_mute",
                                        LogDataMap().apply {
                                            put("lesson_id", room.lessonId)
                                            put("user_id", room.user.enName)
                                            put("mute_status", muteState)
                                        })
                                }
                            }
                        }
                    }
                    "hostChanged" -> {
                        hostChanged = true
                        // All three blocks act on the screen session's itemView. If that session
                        // or its itemView is absent, the views stay untouched, but
                        // sessionIdSubject still emits.
                        userSessions[room.screen.sessionId]?.let { userSession ->
                            userSession.itemView?.apply {
                                this.findViewById<ImageView>(R.id.backView)?.apply {
                                    setImageResource(R.drawable.img_replace_teacher)
                                }
                            }
                        }
                        userSessions[room.screen.sessionId]?.let { userSession ->
                            userSession.itemView?.apply {
                                this.findViewById<TextView>(R.id.replaceTeacherText)?.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                        userSessions[room.screen.sessionId]?.let { userSession ->
                            userSession.itemView?.apply {
                                this.findViewById<TextView>(R.id.replaceTeacherText)?.apply {
                                    // The teacher's English name is passed through truncate with a
                                    // limit of 13 before the replacement hint string is appended.
                                    text = SessionData.UserSession.truncate(
                                        room.teacher.enName,
                                        13
                                    ) + getString(R.string.teacher_replace_hint)
                                }
                            }
                        }
                        sessionIdSubject.onNext(0)
                    }
                    "teacherAvatarChange" -> {
                        (payload.commandPayload as? TeacherAvatarChange)?.let {
                            micEnabled = it.isExpand

                            // Expanding moves the teacher view to the MV area; collapsing restores
                            // it with false.
                            if (it.isExpand) {
                                moveTeacherViewToMv()
                            } else {
                                recoverTeacherItemView(false)
                            }
                        }

                    }
                    "answer" -> {
                        // Answer commands are ignored completely on phones.
                        if (!AocHelper.isPad(this@VideoActivity)) {
                            return@runOnUiThread
                        }
                        (payload.commandPayload as? AnswerPayload)?.let {
                            it.targetIds?.forEach { targetId ->
                                userSessions[participantMap[targetId.toInt()]]?.apply {
                                    isAnswer = it.isOn
                                    if (isAnswer) {
                                        // Only one's own session activates the mic view, plays the
                                        // optional Chinese prompt, unmutes local audio and shows
                                        // the hint. The profile is shown for every answering
                                        // target, including other users.
                                        if (myself) {
                                            findViewById<MeMicroView>(R.id.microphoneViewContainer)?.setAnsweringActive(true)
                                            if (it.chinesePromptEnabled) {
                                                AocHelper.playSound(this@VideoActivity, rtcEngine, "answer.wav", room.setting?.androidVolumeConfig?.effectVolume ?: 45.0)
                                            }
                                            rtcEngine.muteLocalAudioStream(false)
                                            showHintView(R.string.invite_answer, R.drawable.shape_stu_answer_text_bg, R.color.stu_answer_text_color)
                                        }
                                        val currentProfile = room.getUserProfile(targetId.toInt())
                                        showProfile(currentProfile)
                                    } else {
                                        if (myself) {
                                            findViewById<MeMicroView>(R.id.microphoneViewContainer)?.stopAnswering()
                                            // When answering ends, the local mute is restored from
                                            // the stored raw state: "0" unmutes, and any other
                                            // value mutes.
                                            rtcEngine.muteLocalAudioStream(muteState != "0")
                                        }
                                        // The answer bar is hidden whenever any target stops
                                        // answering, not only one's own session.
                                        findViewById<View>(R.id.answer_me_bar)?.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        }
                    }
                    "coursewareShareType" -> {
                        (payload.commandPayload as? CourseWareShareType)?.let {
                            // shareType 1 selects screen sharing, 2 selects multi-client sync, and
                            // any other value selects UNKNOW.
                            courseType = when (it.shareType) {
                                1 -> CourseType.SCREEN_SHARE
                                2 -> CourseType.MULTI_CLIENT_SYNC
                                else -> CourseType.UNKNOW
                            }
                            val multiClientSync = courseType == CourseType.MULTI_CLIENT_SYNC
                            val teacherSession = userSessions[room.teacher.sessionId]
                            // Frames are notified only when the teacher is online and sync is
                            // enabled; both get true only in MULTI_CLIENT_SYNC mode.
                            if (teacherSession != null && teacherSession.isOnline && SessionData.UserSession.isSyncEnabled()) {
                                eventSubject.onNext(h5Bridge to (courseType == CourseType.MULTI_CLIENT_SYNC))
                                eventSubject.onNext(aigeWebManager to (courseType == CourseType.MULTI_CLIENT_SYNC))
                            }
                            // Applied regardless of the check above: the screen session's video is
                            // muted during multi-client sync and unmuted in every other mode.
                            rtcEngine.muteRemoteVideoStream(room.screen.sessionId, multiClientSync)
                        }

                    }
                    "aocDataCollection" -> {
                        val data = (payload.commandPayload as? AocDataCollectionPayload)
                        val tag = data?.biType
                        // A null payload gives a null tag that matches neither case, so the
                        // non-null assertions below run only after a type match. Other biType
                        // values are ignored.
                        when (tag) {
                            "start_share_courseware" -> {
                                coursewareBiId = data!!.biId
                            }
                            "start_share_camera" -> {
                                cameraBiId = data!!.biId
                            }
                        }
                    }
                    "studentOpenTamicCourse" -> {
                        (payload.commandPayload as? StudentOpenTamicCoursePayload)?.let {
                            // The handler is already on the UI thread, so this block runs
                            // immediately. Unlike coursewareShareType, the open flag is forwarded
                            // to both frames unconditionally.
                            runOnUiThread {
                                Logger.log(this@VideoActivity, "receive command to  open tamic open:${it.open}")
                                eventSubject.onNext(h5Bridge to it.open)
                                eventSubject.onNext(aigeWebManager to it.open)
                            }
                        }
                    }
                }
            }
        }
    }

/*
 * Runs the live class screen. A countdown built from the session start and end times updates the
 * status and elapsed-time labels on each tick, and at set seconds it switches between the MV
 * lesson video and the H5 game page or mutes the local user. The countdown is registered among the
 * RTC listeners and kept in callback so it can be stopped later. Per-user item views are held in
 * userSessions and placed into containerViews by position, and the MV container is attached to or
 * detached from the screen user's view. Dialogs report old devices and courseware load failures.
 */

    private var deviceLowerTipsDialog: AlertDialog? = null
    private var aocPlayMV: AocPlayMV? get() = mvPlayer; set(value) { mvPlayer = value }    //mv授课视频组件
    internal var aocWebViewController: AocWebViewHandler? get() = webViewHandler; set(value) { webViewHandler = value }
    private var myAdater: StateController get() = myAdapter; set(value) { myAdapter = value }    //课件对象
    private var tipsView: TipView? get() = tipView; set(value) { tipView = value }    //课间休息时间显示的对象
    internal var engine: RtcEngine get() = rtcEngine; set(value) { rtcEngine = value }    //声网sdk
    internal var mSocket: Socket get() = socket; set(value) { socket = value }    //socket对象
    private var receivedTeacherStream = false    //是否收到老师的视频流
    private var receivedCourseWareStream = false    //是否收到课件流
    private var deviceErrorFlag: Boolean get() = deviceError; set(value) { deviceError = value }    //设备授权是否返回了false值
    private lateinit var logPath: String    //日志保存路径
    private var shareCourseWareBIId: String get() = coursewareBiId; set(value) { coursewareBiId = value }    //课件共享的BI id
    private var shareCameraBIId: String get() = cameraBiId; set(value) { cameraBiId = value }    //摄像头共享的BI id
    private var practiceType: String? = null  //常规/MV/趣味体验

    private val gamePage: WebViewCallbacks.JsCallback = object : WebViewCallbacks.JsCallback() {

        override fun closeInstructionalVideoPage(json: String?) {
            // Only the exact string close ends playback and resets the overlays; any other
            // payload, including null, is ignored.
            if (json == "close") {
                finishPlayback()
                resetOverlayViews()
            }
        }
    }

    //截取屏幕并保存到日志路径
    private fun captureScreenToLog() {
        // logPath is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        ScreenCapture.saveViewToFile(window.decorView.rootView, logPath)
    }

    private fun shouldShowExerciseVideo(): Boolean {
        return AocHelper.checkDevice(this)
                && room.setting?.innerClassExercise?.showUrl == "true"
                && aocPlayMV?.isInClassStarted() ?: false
                && isClassOver()
    }

    private fun showLowerDeviceTips() {
        // The tip only applies to devices older than Lollipop; on newer versions the method
        // returns without showing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        // The dialog is built once and reused, and the isShowing check below keeps it from being
        // shown twice.
        if (deviceLowerTipsDialog == null) {
            deviceLowerTipsDialog = AlertDialog(this)
            deviceLowerTipsDialog?.run {
                setMessage(getString(R.string.device_version_lower_tips))
                setPositiveButton(getString(R.string.knows), object : View.OnClickListener {
                    override fun onClick(v: View) {
                        deviceLowerTipsDialog?.dismiss()
                    }
                })
                setNegativeButton(getString(R.string.go_support_device),
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                var uri: Uri = Uri.parse("http://www.vendor.example/dl")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        })
            }

        }
        deviceLowerTipsDialog?.let {
            if (!it.isShowing())
                deviceLowerTipsDialog?.show()
        }

    }

    private fun showCoursewareLoadError() {
        // Wrapping this in runOnUiThread lets it be called from any thread. Each call builds a new
        // dialog, and confirming also finishes the activity.
        runOnUiThread {
            AlertDialog(this@VideoActivity).apply {
                setMessage(getString(R.string.load_courseware_error))
                setPositiveAction(getString(R.string.knows), View.OnClickListener {
                    dismiss()
                    finish()
                })
                setNegativeText(getString(R.string.cancel))
                show()
            }
        }
    }

    //上课倒计时
    private fun startClassCountdown() {
        val countdown = CountdownTimer(UserSession.getTimeStart(), UserSession.getTimeEnd())
        countdown.setCountdownListener(object : CountdownTimer.CountdownListener {
            override fun onTick(sessionElapsed: Long, isClassOver: Boolean) {
                // The value is stored before any branch, so the checks below and finishPlayback
                // read this tick's value.
                this@VideoActivity.elapsedSeconds = sessionElapsed
                // At or after the class start, the label shows the finish-class countdown; before
                // the start, it shows the preview or class-start countdown.
                if (0L <= sessionElapsed) {
                    findViewById<TextView>(R.id.tv_class_status)?.setText(getString(R.string.finish_class_countdown))
                    findViewById<TextView>(R.id.time_elapsed_view)?.text = TimeFormatter.format(UserSession.getTimeStart(), sessionElapsed)
                    if (isMultiScreen && tipsView == null && sessionElapsed >= UserSession.getPreClassLimit()) {
                        val mSessionElapsed = sessionElapsed - UserSession.getPreClassLimit()
                        val countTime: Long = if (mSessionElapsed >= 0)
                            UserSession.getPostClassLimit() - mSessionElapsed
                        else
                            0
                        if (countTime > 0) showBreakTips(countTime, isClassOver)
                    }
                } else {
                    // Before a fun preview, the preview starts gameDurationSeconds before class.
                    // With the default of 900, at -1200 the sum -1200+900 = -300 is below 0, so
                    // the label counts down to the preview. At -600 the sum is 300, so the else
                    // branch shows the class-begin text.
                    if (elapsedSeconds < 0
                            && room.options?.practiceTypeBeforeClass == "FUN_PREVIEW"
                            && (elapsedSeconds + (room.options?.gameDurationSeconds
                                    ?: 900L)) < 0) {
                        findViewById<TextView>(R.id.tv_class_status)?.apply {
                            setText(getString(R.string.attend_fun_preview_countdown))
                        }
                        findViewById<TextView>(R.id.time_elapsed_view)?.apply {
                            text = TimeFormatter.format(UserSession.getTimeStart(), sessionElapsed + (room.options?.gameDurationSeconds
                                    ?: 900L))
                        }//实际趣味体验时间=趣味体验的过程时间和在等待上课的时间
                    } else {
                        findViewById<TextView>(R.id.tv_class_status)?.apply {
                            setText(getString(if (room.options?.practiceTypeBeforeClass == "FUN_PREVIEW") R.string.attend_class_begin
                            else R.string.attend_class_countdown))
                        }
                        findViewById<TextView>(R.id.time_elapsed_view)?.apply {
                            text = TimeFormatter.format(UserSession.getTimeStart(), sessionElapsed)
                        }
                    }
                    // This mutes the user's own session while the time is still earlier than
                    // earliestPushTime. With no config, the default Long.MIN_VALUE is never
                    // greater, so nothing is muted.
                    if ((room.setting?.studentPushConfig?.earliestPushTime
                                    ?: Long.MIN_VALUE) > this@VideoActivity.elapsedSeconds) {
                        userSessions[room.user.sessionId]?.setMuteState("6")
                    }
                }
                // 趣味体验
                if (practiceType == "FUN_PREVIEW") {
                    // This fires only on the tick where elapsedSeconds equals 0. It binds gamePage
                    // so that the page's close message can end playback.
                    if (elapsedSeconds == 0L) {
                        sendWebViewEvent()
                    }
                } else {
                    // This switches from the MV to the game preview on the single tick where
                    // elapsed plus duration equals 0, for example at -900 with the default
                    // duration. The video is stopped at that second and detached, the overlays are
                    // reset and the preview is shown.
                    if (practiceType == "MV"
                            && (room.options?.practiceTypeBeforeClass == "FUN_PREVIEW")
                            && (elapsedSeconds < 0)
                            && (elapsedSeconds + (room.options?.gameDurationSeconds
                                    ?: 900L)) == 0L) {
                        aocPlayMV?.stopVideo(elapsedSeconds)
                        displayVideoView(false)
                        resetOverlayViews()
                        showGamePreview()
                    }
                }
            }
        })
        // Defaults of -300 and -60 seconds apply when the push or result page settings are
        // missing.
        countdown.setThresholds(room.setting?.studentPushConfig?.earliestPushTime ?: -300L,
                room.setting?.resultPageConfig?.time ?: -60L)
        countdown.setTimerCallback(this)
        // The countdown is also registered as an RTC listener, so it receives those engine events
        // too.
        agoraListeners.add(countdown)
        countdown.start()
        // The timer is kept so that stopClassCountdown can stop it and clear the reference.
        callback = countdown
    }

    private fun stopClassCountdown() {
        // This does nothing when no countdown is running, because callback is then null.
        callback?.stop()
        callback?.let { agoraListeners.remove(it) }
        callback = null
    }

    private fun sendWebViewEvent() {
        aocWebViewController?.bindJsCallback(gamePage)
    }

    //趣味体验时切换到游戏页，否则停止MV视频
    private fun finishPlayback() {
        // In fun preview the game page takes over through the bound callback; otherwise the MV is
        // stopped at the current elapsed second and its view is detached.
        if (practiceType == "FUN_PREVIEW") {
            sendWebViewEvent()
        } else {
            aocPlayMV?.stopVideo(elapsedSeconds)
            displayVideoView(false)
        }
    }

    @UiThread
    private fun addUserItemViews() {
        // zip stops at the shorter list, so extra containers or sessions stay unpaired. Each item
        // view is inserted at index 0, below any existing children, and fills its container (-1 is
        // MATCH_PARENT).
        containerViews.zip(userSessions.toList())
                .forEach {
                    it.first.addView(it.second.second.itemView, 0, ViewGroup.LayoutParams(-1, -1))
                }
    }

    private fun displayVideoView(isVisible: Boolean) {
        aocPlayMV?.let {
            if (isVisible) {
                if (it.container != null) {
                    // The indexOfChild check keeps the container from being added twice. If the
                    // screen session is absent, the chain yields null, which is not -1, so nothing
                    // is added.
                    if (userSessions[room.screen.sessionId]?.itemView?.indexOfChild(it.container) == -1) {
                        var lp = FrameLayout.LayoutParams(-1, -1).apply {
                            gravity = Gravity.CENTER
                        }
                        userSessions[room.screen.sessionId]?.itemView?.addView(it.container, lp)
                    }
                }
            } else if (it.container != null) {
                // A missing screen session gives null here, which differs from -1, but the safe
                // call on the next line then skips removeView as well.
                if (userSessions[room.screen.sessionId]?.itemView?.indexOfChild(it.container) != -1) {
                    userSessions[room.screen.sessionId]?.itemView?.removeView(it.container)
                }
            }

        }
    }


/*
 * Runs a live-class screen that joins an Agora RTC channel, drives H5 courseware frames and
 * handles the class-over countdown. Per-user tiles live in userSessions, keyed by session id,
 * which initRtcEngine, the overlay helpers and the countdown all read to find the video views they
 * move or hide. Frame show/hide requests arrive as (frame, visible) pairs on eventSubject and are
 * handled in subscribeH5Triggers. Every Rx subscription is added to disposables, so disposing that
 * one container stops the fetches, the frame handler and the countdown together.
 */

    private var dialog: AlertDialog? = null


    // Moves the teacher's video from the overlay on the MV back into the teacher's tile;
    // with onlyTeacher set it is only taken off the overlay.
    private fun restoreVideoView(onlyTeacher: Boolean) {
        val parent = userSessions[room.teacher.sessionId]?.itemView
        val child = userSessions[room.teacher.sessionId]?.videoView
        val teacherView = findViewById<FrameLayout>(R.id.userContainerViewOnMv)
        // Nothing to do unless the teacher's video view currently sits in the overlay.
        if (teacherView.indexOfChild(child) == -1) return
        teacherView.removeAllViews()
        teacherView.visibility = View.GONE
        // When parent is null the comparison is false, so the view is dropped from the overlay
        // without being put back.
        if (parent?.indexOfChild(child) == -1) {
            if (onlyTeacher) return
            // Index 1 puts the video above the tile's first child, and -1 for both sizes makes it
            // fill the tile.
            parent.addView(child, 1, ViewGroup.LayoutParams(-1, -1))
        }
    }

    private fun loadRoomInfo() {
        // The vendor must arrive before the logo can be chosen, so the logo is loaded inside the
        // success callback.
        val vendorIds =
            SessionData.fetchVendor().subscribe({ data ->
                room.vendor = data
                val logo = room.loadInnerLogo()
                Glide.with(this).load(logo).into(findViewById<ImageView>(R.id.logo_view))

            }, { throwable ->
                throwable.printStackTrace()
            })
        vendorIds?.addTo(disposables)

        val userProfileIds =
            SessionData.fetchUsersProfile(room.roomId).subscribe({ list ->
                room.setUsersProfile(list)
            }, { throwable -> throwable.printStackTrace() })
        userProfileIds?.addTo(disposables)
        val headsetEnable = isHeadsetConnected()
        // The reminder dialog appears only when no headset is detected.
        if (headsetEnable) return
        AlertDialog(this).run {
            setImage(R.drawable.img_hear)
            setMessage(getString(R.string.headset_on))
            setButtonText(getString(R.string.stu_roger))
            show()
        }
    }

    private fun leaveSignaling() {
        // Any exception while leaving is swallowed, so leaving never interrupts the caller.
        try {
            socket?.run {
                val payload = JSONObject()
                try {
                    payload.put("roomId", room.signalingRoomId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The server is told which signaling room to drop, and the ack callback ignores
                // the reply.
                emit("leaveRoom", payload, Ack { })
                if (d()) e()
                // With no arguments, the socket.io emitter's off() removes every listener, so no
                // further events reach this activity.
                off()
            }

        } catch (ignore: Exception) {
        }
    }

    private fun startClassOverCountdown() {
        // Clears the screen tile's overlays and restores the MV layout before the class-over image
        // and counter are shown.
        resetOverlayViews()
        var count = classOverSeconds
        mvPlayer?.run {
            userSessions[room.screen.sessionId]?.itemView?.removeView(container)
        }
        userSessions[room.screen.sessionId]?.itemView?.findViewById<ImageView>(R.id.backView)
            ?.setImageResource(R.drawable.img_class_over)
        userSessions[room.screen.sessionId]?.itemView?.findViewById<TextView>(R.id.classOverCountView)?.run {
            visibility = View.VISIBLE
        }

        // Emits classOverSeconds ticks, the first at once and then one per second. With 3, the
        // ticks at 0 s, 1 s and 2 s show 2, 1 and 0, and the activity finishes on the third tick.
        // With 0, no tick is emitted and finish is never reached.
        val countdown = Observable.intervalRange(0, classOverSeconds.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                --count
                userSessions[room.screen.sessionId]?.run {
                    itemView?.findViewById<TextView>(R.id.classOverCountView)?.run {
                        text = count.toString()
                    }
                }
                // Closes the screen only after the last tick has brought count to zero.
                if (count != 0) return@subscribe

                finish()
            })
        // Tying the countdown to disposables stops it ticking once they are disposed.
        countdown?.addTo(this.disposables)
    }

    // Hides the screen tile's overlays and takes the MV player's view out of that tile.
    private fun resetOverlayViews() {
        userSessions[room.screen.sessionId]?.itemView?.findViewById<TextView>(R.id.classOverCountView)?.run {
            visibility = View.GONE
        }
        userSessions[room.screen.sessionId]?.itemView?.findViewById<TextView>(R.id.replaceTeacherText)?.run {
            visibility = View.GONE
        }
        this.findViewById<ImageView>(R.id.muteMVButton).run {
            visibility = View.GONE
        }

        this.findViewById<ImageView>(R.id.reminderLabel).run {
            visibility = View.GONE
        }
        mvPlayer?.run {
            // The player's container is removed only when the screen tile actually holds it.
            if (this.container != null && userSessions[room.screen.sessionId]?.itemView?.indexOfChild(
                    container
                ) != -1
            ) userSessions[room.screen.sessionId]?.itemView?.removeView(container)
        }
        resetMvLayout()
    }

    /**
     * Adds up every value in resolutionCountMap, so an empty map gives 0 and, for example,
     * {a=2, b=3} gives 5.
     */
    private fun calcSweeper(): Int {
        var count = 0
        for (entry in resolutionCountMap.entries) {
            count += entry.value
        }

        return count
    }

    private fun subscribeH5Triggers() {
        // Each frame is loaded at most once, on its first show request; later requests only change
        // its visibility.
        eventSubject.subscribe { message ->
            Logger.log(this, "changeWebViewVisible:" + message.first.frameName() + "->" + message.second)
            AocTracker.log("operation frame:" + message.first.frameName() + " ->" + message.second)
            if (webViewHandler != null) {
                try {
                    // Loading is triggered only when the frame is asked to show and isLoaded
                    // reports it has not been loaded yet.
                    if (!webViewHandler?.isLoaded(message.first)!! && message.second) {
                        // Each frame name gets its own launch parameters built from the room;
                        // names other than these three are never loaded here.
                        when (message.first.frameName()) {
                            "aige" -> webViewHandler?.run {
                                this.load(message.first, H5ShellHelp.generateRoomParams(room))
                            }
                            "board" -> webViewHandler?.run {
                                this.load(message.first, H5ShellHelp.generateDrawParams(room))
                            }
                            "tamic" -> {
                                // The tamic frame is keyed by the channel name, which is both
                                // passed in its params and recorded in the tracking event.
                                webViewHandler?.run {
                                    this.load(
                                        message.first,
                                        H5ShellHelp.generateTamicParams(room, getChannelName())
                                    )
                                    AocTracker.track(
                                        "Aoc",
                                        mapOf(
                                            "aoc_activity" to "tamic_init",
                                            "tamicUuId" to getChannelName()
                                        )
                                    )
                                }
                            }
                        }
                    }
                    webViewHandler?.run {
                        this.setVisible(message.first, message.second)
                        // For tamic, the hidden flag is kept as the inverse of visibility
                        // alongside setVisible.
                        if (message.first.frameName() == "tamic") setHidden(message.first, !message.second)
                        // A show request marks the handler as showing, while a hide request leaves
                        // that flag unchanged.
                        if (message.second) setShowing(true)
                    }

                } catch (v: AocWebViewHandler.InitializedFailedException) {
                    showCoursewareLoadError()
                }
            }
        }.addTo(this.disposables)
    }

    private fun initRtcEngine() {
        val initBeginTs = System.currentTimeMillis()
        try {
            // Sum of the engine's return codes; any non-zero value means the setup failed.
            var reused = 0
            // The same handler goes to both the engine and AgoraEngineWrapper, so callbacks and
            // the wrapper share one object.
            val eventHandler = RtcEventHandler(room)
            rtcEngine = RtcEngine.create(
                this.baseContext,
                AppContextHolder.getAgoraAppId(),
                eventHandler
            ).apply {
                setLogFile(logPath)
                reused = reused.plus(enableVideo())
                reused = reused.plus(enableDualStreamMode(false))
                reused = reused.plus(setChannelProfile(1))
                reused = reused.plus(setClientRole(1))
                reused = reused.plus(setVideoProfile(room.user.videoProfile, false))
                // Reports speaker volumes every 300 ms with a smoothing factor of 3.
                reused = reused.plus(enableAudioVolumeIndication(300, 3))
                reused = reused.plus(enableWebSdkInteroperability(true))

                var value = room.setting?.androidVolumeConfig?.roomVolume

                // Playback volume falls back to 100 when the room setting has no Android volume
                // config.
                if (value == null) value = 100
                reused = reused.plus(this.adjustPlaybackSignalVolume(value))
                for (session in userSessions) {
                    // The local user's tile binds its name, star and microphone views and renders
                    // the local camera, then the loop skips remote setup for it.
                    if (session.key == getSessionId()) {
                        session.value.run {
                            this.setItemView(
                                findViewById(R.id.userNameView),
                                findViewById(R.id.starCountView),
                                findViewById(R.id.microphoneViewContainer)
                            )
                            this.setOnline(true)
                            this.setVideoMuted(false)
                            // The tile's mute toggle drives the local audio stream, so the
                            // microphone state follows the user's tap.
                            this.muteTap { muted ->
                                reused = reused.plus(this@apply.muteLocalAudioStream(muted))
                            }
                            reused = reused.plus(this@apply.setupLocalVideo(this.canvas))
                        }
                        continue
                    }
                    // Remote canvases are set up for every session when showsAllRemoteVideos is
                    // true, and otherwise only for users of type 2 or 3.
                    if (this@VideoActivity.showsAllRemoteVideos() || session.value.user.type == 2 || session.value.user.type == 3)
                        reused = reused.plus(setupRemoteVideo(session.value.canvas))
                }
                reused = reused.plus(startPreview())
                // Local audio and video are muted before joining, and their return codes are not
                // added to the total.
                this.muteLocalAudioStream(true)
                this.muteLocalVideoStream(true)
                reused = reused.plus(
                    this.joinChannel(
                        if (room.enableToken) room.videoToken else null,
                        room.channelId,
                        null,
                        getSessionId()
                    )
                )
                if (reused != 0) {
                    reportJoinFailure()

                    this@VideoActivity.showError("无法加载视频")
                    // Because apply is inline, this return leaves initRtcEngine, so agoraHelper is
                    // never created after a failed setup.
                    return
                }
            }

            agoraHelper = AgoraEngineWrapper(rtcEngine, eventHandler)
        } catch (e: Exception) {
            reportJoinFailure()
            this@VideoActivity.showError("无法加载视频")
        }

    }

/*
 * Runs a live classroom screen: it plays an in-room music video, opens a websocket signaling
 * connection for the room, loads web courseware into a session view, periodically logs whether the
 * teacher is screen sharing, and reports statistics when the user leaves. The room, the socket,
 * the user sessions and the elapsed-seconds clock are shared state read by all of these methods,
 * so room must be set before any of them runs. initWebView also needs engineWrapper and the screen
 * session's view to exist. Rx subscriptions are pooled in disposables, and the received flags, BI
 * ids and resolution counts are read by reportLeave when the user leaves.
 */



    private var engineWrapper: AgoraEngineWrapper get() = agoraHelper; set(value) { agoraHelper = value }


    private lateinit var logBeginTransId: String
    private var deviceError = false

    /**
     * Counts per resolution key; reportLeave divides the count for the screen's own profile key by
     * the sum of all counts.
     */
    private val resolutionCountMap = ArrayMap<String, Int>()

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

                    mSocket.emit(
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

        mSocket.on("connect", SocketConnectListener(this))
        mSocket.on("disconnect", SocketDisconnectListener())
        mSocket.on("connect_error", SocketConnectErrorListener())
        mSocket.on("connect_timeout", SocketConnectTimeoutListener())
        mSocket.on("broadcastInRoom", broadcastListener)
        mSocket.on("reconnecting", SocketReconnectingListener())
        mSocket.on("reconnect", SocketReconnectListener())
        mSocket.on("error", SocketErrorListener())
        mSocket.connect()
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
                        Logger.log(this, "load wrapper timeout")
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

/*
 * Runs the classroom screen: it keeps one AUserSession per session id, the lateinit room and
 * engine, and elapsedSeconds, which is negative before class starts. Layout helpers move the
 * teacher's video or the user's own tile onto the userContainerViewOnMv overlay by re-anchoring it
 * over screenContainerView with a ConstraintSet. setInitialState applies the mute and answering
 * state from room. dispatchPlayback chooses between the pre-class game preview and MV playback.
 * The preload helpers load H5 frames into webViewHandler and keep them hidden. Timer and MV-url
 * subscriptions all go into disposables.
 */
/**
 * 上课界面
 */







    /**
     * Takes the teacher's videoView out of its own tile, stretches the overlay over
     * screenContainerView and shows the video there; the emptied tile gets the camera-on image.
     */
    fun moveTeacherViewToMv() {
        val userSession = userSessions[room.teacher.sessionId]
        val oldScreenView = userSession?.itemView
        val userView = userSession?.videoView

        findViewById<FrameLayout>(R.id.userContainerViewOnMv).removeAllViews()
        // Android refuses addView for a view that still has a parent, so the video is detached
        // from its old tile before it is added below.
        oldScreenView?.removeView(userView)
        findViewById<FrameLayout>(R.id.userContainerViewOnMv).visibility = View.VISIBLE
        // clone copies every current constraint of board_view, so only the overlay's constraints
        // change; connecting all four edges makes it fill screenContainerView.
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.board_view))
            clear(R.id.userContainerViewOnMv)
            connect(R.id.userContainerViewOnMv, ConstraintSet.START, R.id.screenContainerView, ConstraintSet.START)
            connect(R.id.userContainerViewOnMv, ConstraintSet.TOP, R.id.screenContainerView, ConstraintSet.TOP)
            connect(R.id.userContainerViewOnMv, ConstraintSet.END, R.id.screenContainerView, ConstraintSet.END)
            connect(R.id.userContainerViewOnMv, ConstraintSet.BOTTOM, R.id.screenContainerView, ConstraintSet.BOTTOM)
            applyTo(findViewById<ConstraintLayout>(R.id.board_view))
        }

        oldScreenView?.findViewById<ImageView>(R.id.backView)?.setImageResource(R.drawable.teacher_camera_on)
        findViewById<FrameLayout>(R.id.userContainerViewOnMv).addView(userView)
    }

    /**
     * MV播放的时候 用户的画面
     */
    private fun moveUserViewToMv() {
        // 仅平板
        if (!AocHelper.isPad(this)) return
        // Both checks must pass: the device is a tablet and the self-view-on-MV setting is on.
        if (!AppContextHolder.isSelfViewOnMvEnabled()) return

        // This moves the whole item tile, unlike the teacher case, which moves only the videoView.
        val userView = userSessions[room.user.sessionId]?.itemView

        // indexOfChild returns -1 when the view is not a direct child, so removal only happens
        // when the tile is actually there.
        if (findViewById<FrameLayout>(R.id.userContainerView).indexOfChild(userView) != -1) {
            findViewById<FrameLayout>(R.id.userContainerView).removeView(userView)
        }
        findViewById<FrameLayout>(R.id.userContainerViewOnMv).visibility = View.VISIBLE

        // 把自己的画面移到Mv上
        if (findViewById<FrameLayout>(R.id.userContainerViewOnMv).indexOfChild(userView) == -1) {

            val set = ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(R.id.board_view))
            }
            // The overlay is 35% of the parent's width at 4:3, so a 1000 px wide board gives a 350
            // × 262.5 px self view.
            ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(R.id.board_view))
                clear(R.id.userContainerViewOnMv)
                connect(R.id.userContainerViewOnMv, ConstraintSet.START, R.id.screenContainerView, ConstraintSet.START)
                connect(R.id.userContainerViewOnMv, ConstraintSet.TOP, R.id.screenContainerView, ConstraintSet.TOP)
                connect(R.id.userContainerViewOnMv, ConstraintSet.END, R.id.screenContainerView, ConstraintSet.END)
                connect(R.id.userContainerViewOnMv, ConstraintSet.BOTTOM, R.id.screenContainerView, ConstraintSet.BOTTOM)
                setDimensionRatio(R.id.userContainerViewOnMv, "4:3")
                constrainPercentWidth(R.id.userContainerViewOnMv, 0.35f)
                applyTo(findViewById<ConstraintLayout>(R.id.board_view))
            }
            findViewById<FrameLayout>(R.id.userContainerViewOnMv).addView(userView)
        }
        // The emptied normal container shows the class-break image behind it.
        findViewById<FrameLayout>(R.id.userContainerView).setBackgroundResource(R.drawable.img_class_break)
    }

    /**
     * 设置初始状态
     */
    private fun setInitialState() {
        // 首次 mute 状态的初始化。
        when (room.user.participant?.muteState) {
            "2" -> {
                // The mute state is compared as a string; "2" keeps the local audio stream muted.
                engine.muteLocalAudioStream(true)
            }
            "1" -> {
                // "1" is reset to "0" three ways: in the local session, in the engine, and on the
                // server for this participant (id "0" when absent).
                userSessions[sessionId]?.muteState = "0"
                engine.muteLocalAudioStream(false)
                SessionData.UserSession.updateMute(room.roomId, MutePayload().apply {
                    targetType = "participant"
                    targetIds = listOf(room.user.participant?.id ?: "0")
                    state = "0"
                })
            }
            else -> {
                engine.muteLocalAudioStream(false)
            }
        }
        // 处理答题中的逻辑
        if (room.user.participant?.isAnswer == true) {
            // When the user is answering, the microphone view turns active and the user's profile
            // is shown.
            findViewById<MeMicroView>(R.id.microphoneViewContainer)
                ?.setAnsweringActive(true)
            showProfile(room.getUserProfile(room.user.participant?.id?.toInt()))
        }

        // Every other answering user also gets a profile, so several can be shown at once.
        room.others.forEach { aUser ->
            if (aUser.participant?.isAnswer == true) {
                showProfile(room.getUserProfile(aUser.participant?.id?.toInt()))
            }
        }
    }

    /**
     * Sets courseId to FUN_PREVIEW, then preloads the game frame only if none exists. On
     * InitializedFailedException it shows the courseware error, and no event is emitted.
     */
    private fun showGamePreview() {
        // 课前预览时加载游戏
        courseId = "FUN_PREVIEW"
        if (!webViewHandler!!.hasFrame("game")) {
            try {
                webViewHandler?.preload(gamePage, H5ShellHelp.generateRoomGameParams(room, elapsedSeconds))
                eventSubject.onNext(Pair(gamePage, true))
            } catch (e: AocWebViewHandler.InitializedFailedException) {
                showCoursewareLoadError()
            }
        }
    }

    /**
     * 播放mv 需要在一些定制的时间。课前，课中。课后等 不仅仅是立刻播放
     */
    private fun playMvAtClassTime() {
        // Handles three phases. Before class, it plays BEFORE when the teacher is offline. During
        // class, it plays after a 5 s re-check. After class, it plays AFTER if there are URLs. All
        // phases need the teacher session, an offline teacher and cameraEnabled false.
        Logger.log(this, "playMv..")
        val mv = mvPlayer ?: return
        val teacherSession = userSessions[room.teacher.sessionId]

        if (elapsedSeconds >= 0) {
            // 课中或课后：老师离线时才处理
            if (teacherSession != null && !teacherSession.isOnline && !cameraEnabled) {
                val playSeconds: Long
                // Example: with a 45-minute class, elapsedSeconds 2750 passes 2700, so this counts
                // as after class.
                if (elapsedSeconds >= SessionData.UserSession.getClassDuration() * 60) {
                    // 课后
                    playSeconds = afterClassMvTime
                    if (mv.afterUrlCount > 0) {
                        setVideoViewVisible(true)
                        mv.playPhase(CLSTIME.AFTER, elapsedSeconds)
                    }
                } else {
                    playSeconds = beforeClassMvTime
                    // 如果剩余不到两分钟 就不播放 改为离开的画面
                    if (SessionData.UserSession.getClassDuration() * 60 - elapsedSeconds < 120L) {
                        userSessions[room.screen.sessionId]?.itemView
                            ?.findViewById<ImageView>(R.id.backView)
                            ?.setImageResource(R.drawable.img_leave)
                    } else {
                        // 5秒后老师仍离线再播放
                        Observable.timer(5L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // Presence is checked again after the 5 s delay, because the
                                    // teacher may have come back or the camera may have been
                                    // enabled in the meantime; the callback runs on the main
                                    // thread.
                                    if (!teacherSession.isOnline && !cameraEnabled) {
                                        setVideoViewVisible(true)
                                        mv.playPhase(CLSTIME.AFTER, elapsedSeconds)
                                    }
                                }?.addTo(disposables)
                    }
                }

                // Emits playSeconds ticks, one per second, starting after 5 s; errors are ignored.
                // On completion, the teacher's tile shows the leave image if the teacher is still
                // offline.
                Observable.intervalRange(0L, playSeconds, 5L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { }, {
                            // 播放结束时老师仍离线则显示离开的画面
                            if (!teacherSession.isOnline) {
                                teacherSession.itemView
                                    ?.findViewById<ImageView>(R.id.backView)
                                    ?.setImageResource(R.drawable.img_leave)
                            }
                        })?.addTo(disposables)
            }
        } else if (teacherSession != null && !teacherSession.isOnline && !cameraEnabled && mv.beforeUrlCount > 0) {
            // 课前
            setVideoViewVisible(true)
            // Runs only before class, and only if there are before-class URLs.
            mv.playPhase(CLSTIME.BEFORE, elapsedSeconds)
        }
    }

    /**
     * 检查MV资源是否准备好后播放
     */
    private fun playMvWhenReady() {

        AocTracker.LessonRoomHolder.track("playMv")
        courseId = "MV"
        // The player is created lazily on the first playback request and reused afterwards.
        if (mvPlayer == null) {
            initMvPlayer()
        }

        mvPlayer?.let {
            // mvUrl 未就绪时等加载完成后再播放
            if (it.mvUrl == null) {
                // If the URL is not ready, playback waits for mvUrlObservable; errors are only
                // printed, and nothing plays if that observable is null.
                it.mvUrlObservable?.subscribe({
                    playMvAtClassTime()
                }, { error -> error.printStackTrace() })?.addTo(disposables)
            } else {
                playMvAtClassTime()
            }
        }
    }

    /**
     * 课前游戏预览时段内展示游戏，否则播放MV
     */
    private fun dispatchPlayback() {

        // Once class has started, the MV path is always taken; the game preview is only possible
        // before class.
        if (elapsedSeconds >= 0) {
            playMvWhenReady()
        } else {
            AocTracker.LessonRoomHolder.track("is before class time")
            if (room.options?.practiceTypeBeforeClass == "FUN_PREVIEW") {
                // 默认15分钟
                val duration = room.options?.gameDurationSeconds ?: (15 * 60L)
                if (elapsedSeconds + duration > 0) {
                    showGamePreview()
                    return
                }
            }
            playMvWhenReady()
        }
    }

    /**
     * pad 互动课件预加载
     */
    private fun preloadAigeCourse() {
        if (SessionData.UserSession.getCourseType() == "interactive_course" && AocHelper.isPad(this@VideoActivity)) {
            AocTracker.LessonRoomHolder.track("is aige course")
            // takeIf skips the preload if an AIGEFrame already exists; the preloaded frame is
            // hidden right away.
            webViewHandler?.takeIf { !it.hasFrame("AIGEFrame") }?.let {
                AocTracker.LessonRoomHolder.track("preload aige ")
                it.preload(aigeFrame2, H5ShellHelp.generateRoomParams(room))
                it.setFrameVisible(aigeFrame2, false)
            }
        } else {
            AocTracker.LessonRoomHolder.track("is not aige course or is not pad ")
            Logger.log(this, "no interactive course ")
        }
    }

    private fun preloadH5Course() {
        // Both conditions must hold: MULTI_CLIENT_SYNC sharing and H5 courses enabled.
        if (room.options?.coursewareShareType == "MULTI_CLIENT_SYNC" && SessionData.UserSession.isH5CourseEnabled()) {
            AocTracker.LessonRoomHolder.track("is h5 course")
            //多端同步课件 预加载
            webViewHandler?.let {
                //h5课件Tamic
                if (!it.hasFrame("tamic")) {
                    // Each frame is preloaded at most once, checked by its "tamic" or "board"
                    // name, and then hidden.
                    AocTracker.LessonRoomHolder.track("preload tamic")
                    it.preload(h5Bridge, H5ShellHelp.generateTamicParams(room, channelName))
                    it.setFrameVisible(h5Bridge, false)
                }
                //AigeWebView
                if (!it.hasFrame("board")) {
                    it.preload(aigeWebManager, H5ShellHelp.generateDrawParams(room))
                    it.setFrameVisible(aigeWebManager, false)
                }
            }
        } else {
            AocTracker.LessonRoomHolder.track("is  not h5 course")
            Logger.log(this, "no need preload  h5 course")
        }
    }


/*
 * Sets up the video classroom screen. onCreate reads the room from the launching intent, binds it,
 * starts app-wide helpers and logging, picks the container views for the pad or phone layout, and
 * wires two throttled Rx streams: one renews the video token and one re-fetches the room. The
 * userSessions map, keyed by session id, is shared by these streams, the layout helpers and the
 * stream callbacks. Every subscription is added to disposables. Based on the room's video vendor
 * code, onCreate either shows a reminder view and stops, or starts the web view, socket,
 * countdown, playback and foreground service in that order.
 */
// Start-up and lifecycle callbacks of the video classroom, which set up the views, the room,
// the subscriptions and the stream state.
// Members used here and declared elsewhere in the class:
//   private fun captureScreenToLog()
//   private fun shouldShowExerciseVideo(): Boolean
//   private fun startClassCountdown()
//   private fun stopClassCountdown()
//   private fun addUserItemViews()
//   private fun loadRoomInfo()
//   private fun initRtcEngine()
//   private fun initSocket()
//   private fun initWebView()
//   private fun startTeacherSharingCheck()
//   private fun dispatchPlayback()
//   private fun setInitialState()
//   fun updatePageUI(isVisible: Boolean)
//   private fun bindRoom(room: ARoom)
//   val sessionId: Int
    private lateinit var channelName: String
    private lateinit var myAdapter: StateController



    /**
     * Moves the current user's view from the MV overlay back into the main user container. It runs
     * only on pads with MV enabled. It does nothing while the MV player's container is still a
     * child of the screen session's view.
     */
    private fun resetMvLayout() {
        if (!AocHelper.isPad(this) || !AppContextHolder.isMvEnabled()) {
            return
        }
        // indexOfChild gives -1 when the player container is not a child. A missing session or
        // itemView gives null, which is also not -1, so that case returns early too.
        if (userSessions[room.screen.sessionId]?.itemView?.indexOfChild(mvPlayer?.container)
            != -1
        ) {
            return
        }
        val others = userSessions[room.user.sessionId]?.itemView
        findViewById<FrameLayout>(R.id.userContainerViewOnMv).removeAllViews()
        findViewById<FrameLayout>(R.id.userContainerViewOnMv).visibility = View.GONE
        // The guard keeps the view from being added twice. Adding it at index 0 draws it beneath
        // the other children.
        if (findViewById<FrameLayout>(R.id.userContainerView).indexOfChild(others) == -1) {
            findViewById<FrameLayout>(R.id.userContainerView).addView(others, 0)
        }
    }

    /**
     * Unmutes remote video and audio for every other participant. Only sessions that have already
     * joined are marked online.
     */
    override fun onAllStudentStreamEnable() {
        Logger.log(this, "enable all student stream")
        room.others.forEach {
            rtcEngine.muteRemoteVideoStream(it.sessionId, false)
            rtcEngine.muteRemoteAudioStream(it.sessionId, false)
            if (userSessions[it.sessionId]?.joined == true) {
                userSessions[it.sessionId]?.online = true
            }
        }
        // Only mute state "6" is reset to "0". Any other mute state of the current user is left
        // unchanged.
        if (userSessions[sessionId]?.muteState == "6") {
            userSessions[sessionId]?.muteState = "0"
        }
    }

    override fun onBackPressed() {
        // The third argument is true from one second before the class duration ends. For a
        // 25-minute class, that is 25*60-1 = 1499 elapsed seconds.
        AocHelper.showExitDialog(this, shouldShowExerciseVideo(), elapsedSeconds >= (SessionData
            .classDurationMinutes() * 60L - 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no room extra, the activity is marked destroyed and finishes, and return skips the
        // rest of setup.
        val targetRoom = intent.getSerializableExtra("room") ?: kotlin.run {
            destroyed = true
            finish()
            return
        }
        // Must run before anything reads room, because room is lateinit and throws if read before
        // it is assigned.
        bindRoom(targetRoom as ARoom)
        loadRoomInfo()
        AppContextHolder.init(this, room.schoolCode, room.hqCode)
        SessionData.init(applicationContext)
        logPath = AocTracker.initLesson(this, room.lessonId)
        val pageEvent = PageEvent()
        pageEvent.setEvent("enter")
        pageEvent.setPage("VideoActivity")
        pageEvent.setEnabled(true)
        AocTracker.track("Aoc", mapOf("aoc_activity" to "enter_Aoc"))
        // logBeginTransId keeps the value returned when the classroom.begin transaction opens,
        // tagged with the room id and lesson id; channelName takes the per-instance tamic id.
        logBeginTransId = LogCollector.beginTransaction(
            "classroom.begin",
            room.roomId,
            LogDataMap().also {
                it.put("lesson_id", room.lessonId)
            }
        )
        channelName = tamicUuid
        setContentView(R.layout.activity_video)
        containerViews.add(findViewById(R.id.screenContainerView))
        containerViews.add(findViewById(R.id.teacherContainerView))
        if (AocHelper.isPad(this)) {
            containerViews.addAll(
                listOf(
                    findViewById(R.id.userContainerView),
                    findViewById(R.id.otherContainerView1),
                    findViewById(R.id.otherContainerView2),
                    findViewById(R.id.otherContainerView3),
                    findViewById(R.id.otherContainerView4),
                    findViewById(R.id.otherContainerView5)
                )
            )
            findViewById<ImageView>(R.id.homeView).setOnClickListener {
                onBackPressed()
            }
        } else {
            containerViews.add(findViewById(R.id.studentSelfContainerView))
            findViewById<RecyclerView>(R.id.studentListContainer).also {
                it.layoutManager = GridLayoutManager(this, 2)
                // userSessionList is lateinit, so the earlier bindRoom and loadRoomInfo calls must
                // have set it before this line.
                myAdapter = StateController(userSessionList)
                it.addItemDecoration(
                    SpaceItemDecoration(
                        it.resources.getDimensionPixelOffset(R.dimen.recycle_view_space)
                    )
                )
                it.adapter = myAdapter
            }
            findViewById<ImageView>(R.id.backButton).setOnClickListener {
                onBackPressed()
            }
            // Only the phone layout calls updatePageUI here.
            updatePageUI(true)
        }
        findViewById<ImageView>(R.id.customerServiceButton).setOnClickListener {
            LogCollector.event("click_online_service", null)
            captureScreenToLog()
            startActivity(Intent(this, CustomerServiceActivity::class.java))
        }
        // Runs after containerViews has been filled for the current layout.
        addUserItemViews()
        // throttleWithTimeout passes on only the last request after 500 ms with no newer one.
        // switchMap drops a fetch that is still running when a newer request arrives, so only the
        // latest token is applied. An error ends this subscription.
        renewTokenSubject
            .throttleWithTimeout(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .switchMap { AppContextHolder.fetchVideoAuth(room.roomId) }
            .subscribe({
                rtcEngine.renewToken(it.roomAccessToken)
            }, {
                AocHelper.showError(this@VideoActivity, "无法刷新Token")
            })
            .addTo(disposables)
        sessionIdSubject
            .throttleWithTimeout(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .switchMap { AppContextHolder.fetchRoom(room.lessonId) }
            .subscribe({
                // The views are swapped only when the teacher's session id has changed. On every
                // successful fetch, the countdown and playback are restarted anyway.
                if (it.teacher.sessionId != room.teacher.sessionId) {
                    val session = it.teacher.newSession(applicationContext)
                    // The !! assumes the old teacher session is still in userSessions. If it is
                    // missing, a NullPointerException is thrown.
                    val prevSession = userSessions[room.teacher.sessionId]!!
                    userSessions[it.teacher.sessionId] = session
                    room.teacher = it.teacher
                    (prevSession.itemView.parent as ViewGroup).also { container ->
                        container.removeView(prevSession.itemView)
                        // The old view is removed from its container and its canvas is cleared.
                        // The new canvas is then bound to the remote stream, and the new view
                        // takes index 0, filling the container.
                        prevSession.canvas.view = null
                        // replace same user session
                        rtcEngine.setupRemoteVideo(session.canvas)
                        container.addView(
                            session.itemView,
                            0,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                    }
                    // The replacement teacher session starts marked offline.
                    session.online = false
                }
                // The countdown is stopped before it is started again, so the restart begins from
                // the refreshed room.
                stopClassCountdown()
                startClassCountdown()
                dispatchPlayback()
            }, {
                AocHelper.showError(this@VideoActivity, it.getLocalizedMessage())
            })
            .addTo(disposables)
        // Starts the heartbeat for this room, passing the shared userSessions map.
        roomManager.postHeartbeat(room.roomId, userSessions)
        initRtcEngine()
        // For the matching vendor code, only the reminder view is shown. No web view, socket,
        // countdown, playback or service setup runs on that path.
        if (room.authInfo?.videoAuth?.videoVendorCode == "ZEGO") {
            findViewById<TextView>(R.id.reminderUpdate).visibility = View.VISIBLE

        } else {
            // h5Bridge is lateinit and is used at the end of this branch, so one of the calls
            // before that point must assign it.
            initWebView()
            setInitialState()
            initSocket()
            AocClassroomLogger.init(applicationContext)
            startClassCountdown()
            dispatchPlayback()
            // Starts the foreground service only in this branch, after the countdown and playback
            // have started.
            startService(Intent(this, VideoForegroundService::class.java))
            findViewById<ImageView>(R.id.emergencyView)?.setOnClickListener {
                EmergencyHelper.show(this)
                captureScreenToLog()
            }
            startTeacherSharingCheck()
            // Registers the screenshot native method. It logs a screen capture, then invokes the
            // caller's callback.
            NativeMethodRegistry.register("screenshot") { _, callback ->
                captureScreenToLog()
                callback("")
            }
            h5Bridge.apply {
                // The timeouts default to 10 and 40 seconds when unset and are converted to
                // milliseconds. For example, a configured value of 15 becomes 15000.
                setStartedTimeout((room.setting?.webConfig?.tamicStartedTimeout ?: 10) * 1000L)
                setTimeout((room.setting?.webConfig?.tamicTimeout ?: 40) * 1000L)
                // Only the first of the comma-separated URLs is passed to setUrl. When tamicUrls
                // is null, setUrl is not called.
                room.setting?.webConfig?.tamicUrls?.split(",")?.run {
                    if (this.isNotEmpty()) {
                        setUrl(this.first())
                    }
                }
            }
        }
    }

/*
 * Runs the classroom video screen: it binds room participants to per-session views, turns on
 * remote and local RTC streams as their enable callbacks arrive, and shows dialogs and timed
 * hints. Sessions live in an insertion-ordered map keyed by session id, which bindRoom fills and
 * the stream callbacks and updatePageUI read. Frame show events go through a PublishSubject, and
 * Rx subscriptions collect in one CompositeDisposable that onDestroy disposes. Teardown order
 * matters: signaling and the RTC channel are left before the engine is destroyed, and the
 * screenshot is taken before players and web frames are released.
 */
// Excerpt of the VideoActivity class (one of ten parts). It covers lifecycle teardown,
// stream-enable callbacks, dialogs, hint display and binding of room participants to sessions.
// Members used below that other parts declare:
//   private fun showLowerDeviceTips()
//   private fun stopClassCountdown()
//   private fun finishPlayback()
//   private fun leaveSignaling()
//   private fun resetOverlayViews()
//   private fun reportLeave()
//   fun moveTeacherViewToMv()
//   private val aigeFrame2: AIGEFrame
//   val sessionId: Int
//   private val myAdater (the student list adapter)




  /**
   * Checked when the screen stream is enabled, so the teacher view moves then.
   */
  private var moveTeacherPending: Boolean = false
  private var aigeShown: Boolean = false








  /**
   * Every release below runs once per real teardown; the destroyed guard above returns early after
   * calling super.
   */
  override fun onDestroy() {
    if (destroyed) {
      super.onDestroy()
      return
    }
    stopService(Intent(this, VideoForegroundService::class.java))
    reportLeave()
    disposables.dispose()
    AppContextHolder.clear()
    leaveSignaling()

    rtcEngine.leaveChannel()
    // Static destroy of the engine after leaving the channel; rtcEngine must not be used after
    // this.
    RtcEngine.destroy()

    // The screenshot is written next to the log file, in the parent directory of logPath.
    val saveDir = File(logPath).parent

    AocTracker.LessonRoomHolder.saveScreenshot(
        saveDir,
        ScreenCapture.captureView(
            window.decorView.rootView))
    mvPlayer?.stopPlayback()
    h5Client?.release()
    stopClassCountdown()
    webViewHandler?.release()
    roomManager?.stop()
    aigeFrame2.release()
    h5Bridge.release()
    gamePage.release()
    aigeWebManager.release()

    super.onDestroy()
  }

  /**
   * Asks for RECORD_AUDIO and answers the bridge request with grant or deny; the subscription is
   * disposed with the others in onDestroy.
   */
  override fun onRequestPermission(permission: PermissionRequest) {
    with(RxPermissions(this)) {

      request("android.permission.RECORD_AUDIO").subscribe { granted ->
        if (granted) {
          permission.grant()
        } else {
          permission.deny()
        }
      }.addTo(disposables)
    }
  }

  override fun onResume() {
    super.onResume()
    showLowerDeviceTips()
  }

  override fun onScreenStreamEnable() {
    Logger.log(this, "enable screen stream")
    // Unmutes the screen session's remote video and audio, marks it online, and picks its
    // placeholder image; a screen session id of -999999 gets the no-courseware image.
    rtcEngine.muteRemoteVideoStream(room.screen.sessionId, false)
    rtcEngine.muteRemoteAudioStream(room.screen.sessionId, false)
    userSessions[room.screen.sessionId]?.isOnline = true
    userSessions[room.screen.sessionId]?.itemView?.findViewById<ImageView>(R.id.backView)
        ?.setImageResource(
            if (room.screen.sessionId == -999999) R.drawable.img_no_courseware
            else R.drawable.img_loading)
    resetOverlayViews()
    finishPlayback()
    // If the aige state is on, the aige frame is shown and aigeShown is recorded.
    if (aigeState) {
      eventSubject.onNext(Pair(aigeFrame2, true))
      aigeShown = true
    }
    // Courseware is shared between clients either by course type or by the lesson options
    val syncCourseware = when (courseType) {
      CourseType.MULTI_CLIENT_SYNC -> true
      // An unknown course type falls back to the lesson options; a missing options object gives
      // false.
      CourseType.UNKNOW -> room.options?.coursewareShareType == "MULTI_CLIENT_SYNC"
      else -> false
    }
    // A null webViewHandler yields null, not false, so neither branch's frame events fire; the
    // else branch only marks the screen tile as having no courseware.
    if (webViewHandler?.hasFrame(aigeFrame2) == false && syncCourseware
        && SessionData.UserSession.isCoursewareSyncEnabled()) {
      eventSubject.onNext(Pair(h5Bridge, true))
      eventSubject.onNext(Pair(aigeWebManager, true))
    } else if (syncCourseware && !SessionData.UserSession.isCoursewareSyncEnabled()) {
      userSessions[room.screen.sessionId]?.itemView?.findViewById<ImageView>(R.id.backView)
          ?.setImageResource(R.drawable.img_no_courseware)
    }
    if (moveTeacherPending) {
      moveTeacherViewToMv()
    }
  }

  override fun onSelfStreamEnable() {
    Logger.log(this, "enable self stream")
    rtcEngine.muteLocalAudioStream(false)
    rtcEngine.muteLocalVideoStream(false)
    // Sets the ready image on the screen session's tile, not on the user's own tile.
    userSessions[room.screen.sessionId]?.itemView?.findViewById<ImageView>(R.id.backView)
        ?.setImageResource(R.drawable.img_ready)
  }

  override fun onStudentStreamOnLine(sessionId: Int) {
    Logger.log(this, "student stream online")
    userSessions[sessionId]?.isOnline = true
  }

  override fun onTeacherStreamEnable() {
    Logger.log(this, "enable teacher stream")
    rtcEngine.muteRemoteVideoStream(room.teacher.sessionId, false)
    rtcEngine.muteRemoteAudioStream(room.teacher.sessionId, false)
    userSessions[room.teacher.sessionId]?.isOnline = true
    // Enabling the teacher stream also switches the screen tile to the loading image.
    userSessions[room.screen.sessionId]?.itemView?.findViewById<ImageView>(R.id.backView)
        ?.setImageResource(R.drawable.img_loading)
  }

  /**
   * Safe to call from any thread because the dialog is built on the UI thread; each call creates a
   * new dialog whose button dismisses it and finishes the activity.
   */
  fun showErrorDialog(imageRes: Int, title: String, content: String) {
    runOnUiThread {
      val errorDialog = AlertDialog(this)
      errorDialog.setImageRes(imageRes)
      errorDialog.setTitle(title)
      errorDialog.setMessage(content)
      errorDialog.setNegativeButton("退出教室", View.OnClickListener {
        errorDialog.dismiss()
        finish()
      })
      errorDialog.show()
    }
  }

  /**
   * The when checks branches in order, so a session id matching several roles takes the first.
   * Example: showScreen true shows teacher, screen and self and hides other students; false hides
   * the screen and shows the students.
   */
  @UiThread
  fun updatePageUI(showScreen: Boolean) {
    for ((sessionId, session) in userSessions) {
      when (sessionId) {
        room.teacher.sessionId -> session.isShow = true
        room.screen.sessionId -> session.isShow = showScreen
        room.user.sessionId -> session.isShow = true
        else -> session.isShow = !showScreen
      }
    }
  }

  /**
   * Stores the room, then creates sessions in a fixed order; only the current user's session is
   * created with true.
   */
  private fun bindRoom(room: ARoom) {
    this.room = room

    listOf(room.screen, room.teacher).forEach {
      userSessions[it.sessionId] = it.newSession(applicationContext)
      mapParticipant(it)
    }

    room.user.let {
      userSessions[it.sessionId] = it.newSession(applicationContext, true)
      mapParticipant(it)
    }

    // Only other students go into userSessionList; on non-tablets each also gets a callback that
    // refreshes the whole student list adapter.
    room.others.forEach {
      userSessions[it.sessionId] = it.newSession(applicationContext)
      userSessions[it.sessionId]?.let { session ->
        userSessionList = userSessionList + session
      }
      if (!AocHelper.isTablet(this)) {
        userSessions[it.sessionId]?.refreshStudentListView(object : IRefreshStudentListView {
          override fun changeNotify() {
            myAdater.notifyDataSetChanged()
          }

        })
      }
      mapParticipant(it)
    }

    // Logs room entry with the room, lesson, session id and the user's role once all sessions
    // exist.
    AocTracker.LessonRoomHolder.logEnterRoom(
        room.roomId, room.lessonId, sessionId, SessionData.UserSession.getUserRole())
  }


  /**
   * Shown only on non-tablets; the message is set when the dialog is first created, so later calls
   * reuse that dialog with its first text.
   */
  private fun showNoticeDialog(content: Int) {
    if (!AocHelper.isTablet(this)) {
      if (alertDialog == null) {
        alertDialog = AlertDialog(this)
        alertDialog?.let {
          it.setMessage(getString(content))
          it.setTitle(getString(R.string.hint))
          it.setPositiveText(getString(R.string.sure))
        }
      }
      alertDialog?.show()
    }
  }

  /**
   * Same pattern as showNoticeDialog but cached in a separate field.
   */
  private fun showWarningDialog(content: Int) {
    if (!AocHelper.isTablet(this)) {
      if (dialog == null) {
        dialog = AlertDialog(this)
        dialog?.let {
          it.setMessage(getString(content))
          it.setTitle(getString(R.string.hint))
          it.setPositiveText(getString(R.string.sure))
        }
      }
      dialog?.show()
    }
  }

  private fun mapParticipant(tamicUser: AUser) {
    // Skips the user unless type is 1 or either id is missing; a repeated participant id
    // overwrites the earlier session id.
    if (tamicUser.type == 1) {
      val roomParticipantId = tamicUser.participant?.id?.toInt()
      val user = tamicUser.participant?.user?.id?.toInt()
      if (roomParticipantId != null && user != null) {
        participantMap[roomParticipantId] = tamicUser.sessionId
      }
    }
  }

  /**
   * Runs only on tablets. intervalRange emits 0 at once and 1 three seconds later, so the hint is
   * shown and styled on 0 and hidden on 1, which means three seconds on screen.
   */
  internal fun showHintView(contentId: Int, backgroundId: Int, textColorId: Int) {
    if( AocHelper.isTablet(this)) {
      Observable.intervalRange(0L, 2L, 0L, 3L, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(t: Long?) {
              val hintView = findViewById<TextView>(R.id.hintView)
              if (t == 0L) {
                hintView.visibility = View.VISIBLE
                hintView.setBackgroundResource(backgroundId)
                hintView.text = getString(contentId)
                hintView.setTextColor(ContextCompat.getColor(this@VideoActivity, textColorId))
              } else {
                hintView.visibility = View.INVISIBLE
              }
            }

          }).addTo(disposables)
    }
  }

  /**
   * Sends the message to both the error log and the lesson tracker.
   */
  private fun logMessage(msg: String) {
    Logger.log(this, msg)
    AocTracker.LessonRoomHolder.recordLog(msg)
  }

  /**
   * Sends a join-failure event carrying the lesson and room ids, so room must already be bound.
   */
  private fun reportJoinFailure() {
    LogCollector.event("fail_join_classroom", null, LogDataMap().apply {
      put("lesson_id", room.lessonId)
      put("room_id", room.roomId)
    })
  }


/*
 * Runs a live Agora video classroom screen. The inner RtcEventHandler receives engine callbacks
 * and posts most UI work through runOnUiThread. That work updates per-user AUserSession entries,
 * the network status view, speaking animations and the registered AgoraListeners. Each joining uid
 * is classified as teacher, screen or student by comparing it with the room's session ids. Its
 * remote streams are muted while elapsedSeconds is below a configured threshold. Engine errors
 * become dialogs and set deviceError, and token expiry is pushed into renewTokenSubject.
 */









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
                resolutionCountMap[selection] = (resolutionCountMap[selection] ?: 0) + 1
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
                                        lottie.playAnimation()
                                    } else {

                                        lottie.visibility = View.INVISIBLE
                                        lottie.cancelAnimation()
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
            Logger.log(this, "onuserJoined id$uid")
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


        /**
         * The camera flag changes only for users marked online, so a late event for someone who
         * has left changes nothing. The teacher layout switches only while micEnabled is true.
         */
        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            super.onUserMuteVideo(uid, muted)
            Logger.log(this, "onUserMuteVideo muted:$muted")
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
            Logger.log(this,"onUserOffline")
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


    private val lectureId by lazy {
        // Null when the intent lacks the extra, since getStringExtra returns null for a missing
        // key.
        intent.getStringExtra(LECTURE_ID)
    }

    private var finished = false


/*
 * Turns real-time call events, AIGE frame callbacks and Tamic controller callbacks into updates of
 * per-user session state, on-screen views, and show/hide events pushed through eventSubject.
 * RtcEventHandler is an inner class, so it reads activity fields directly, and it moves all of its
 * work onto the UI thread. The two listener classes reach the activity only through a
 * WeakReference and do nothing once the activity is gone. They all share userSessions,
 * elapsedSeconds, hostChanged and webViewHandler. Every lateinit field must be assigned before any
 * callback arrives; otherwise the first access throws.
 */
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

    private var h5Callback: H5Helper.Callback? = null




    private var currentTab: String? = null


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
            Logger.log(this, "tamic disconnect")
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

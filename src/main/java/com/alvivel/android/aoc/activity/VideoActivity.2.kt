/*
 * Hosts a live class room and reacts to room broadcast commands that arrive through a callback.
 * Each broadcast is tracked on the calling thread, then parsed on the UI thread into an
 * EventPayload and dispatched by command name. The handlers update per-participant state (stars,
 * mute, answering), teacher view placement, the courseware sharing mode and analytics ids. Other
 * components learn of changes through the Rx subjects: sessionIdSubject, and eventSubject, which
 * pairs an H5 frame with a show flag. Targeted commands resolve each user id through
 * participantMap to a session in userSessions and skip any id missing from either map.
 */
package com.alvivel.android.aoc.activity

import a.b.b.a_2.a_3
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.h5.AocWebViewChain
import com.alvivel.android.aoc.h5.TamicFrame
import com.alvivel.android.aoc.h5.aige.AIGEFrame
import com.alvivel.android.aoc.h5.aigeweb.AigeWebManager
import com.alvivel.android.aoc.h5.js.JsCallback
import com.alvivel.android.aoc.h5.tamic.TamicController
import com.alvivel.android.aoc.helper.AocHelper
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.timer.CountdownTimer
import com.alvivel.android.aoc.view.MeMicroView
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.AnswerPayload
import com.alvivel.android.aoc.vm.AocDataCollectionPayload
import com.alvivel.android.aoc.vm.CourseWareShareType
import com.alvivel.android.aoc.vm.EventPayload
import com.alvivel.android.aoc.vm.InstructionPayload
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.aoc.vm.RewardPayload
import com.alvivel.android.aoc.vm.RoomManager
import com.alvivel.android.aoc.vm.StarPayload
import com.alvivel.android.aoc.vm.StudentOpenTamicCoursePayload
import com.alvivel.android.aoc.vm.TeacherAvatarChange
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import io.agora.rtc.RtcEngine
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.agora.AgoraListener
import io.reactivex.disposables.CompositeDisposable

/**
 * Also implements JsBridgeHandler and CountdownTimer.TimerListener, so this one activity receives
 * bridge calls and timer callbacks.
 */
class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.TimerListener {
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
    private val aigeFrame by lazy {
        AIGEFrame.newInstance(room, userSessions).apply {
            setListener(AigeFrameListener(this@VideoActivity))
            agoraListeners.add(this)
        }
    }
    private val gamePage = JsCallback.newInstance()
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
    private val broadcastListener = object : a_3 {
        override fun call(args: Array<Any>) {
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
                ErrorLogger.log(this@VideoActivity, "broadcastInRoom received: ${args[0]}")
                // Every commandPayload below is cast with as?, so a payload of an unexpected type
                // silently skips its branch. Command names that match no branch are ignored.
                val payload = EventPayload.fromJson(args[0].toString())
                // endClass returns at once without changing any state.
                when (payload.commandName) {
                    "endClass" -> return@runOnUiThread
                    "reward" -> {
                        val temp = payload.commandPayload
                        (temp as? RewardPayload)?.let {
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
                        val temp = payload.commandPayload
                        (temp as? InstructionPayload)?.let {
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
                        val temp = payload.commandPayload
                        (temp as? StarPayload)?.let {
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
                        val temp = payload.commandPayload
                        (temp as? MutePayload)?.let {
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
                                    if ("1" != muteState) {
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
                        val temp = payload.commandPayload
                        (temp as? TeacherAvatarChange)?.let {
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
                        val temp = payload.commandPayload
                        (temp as? AnswerPayload)?.let {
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
                        val temp = payload.commandPayload
                        (temp as? CourseWareShareType)?.let {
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
                        val temp = payload.commandPayload
                        val data = (temp as? AocDataCollectionPayload)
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
                        val temp = payload.commandPayload
                        (temp as? StudentOpenTamicCoursePayload)?.let {
                            // The handler is already on the UI thread, so this block runs
                            // immediately. Unlike coursewareShareType, the open flag is forwarded
                            // to both frames unconditionally.
                            runOnUiThread {
                                ErrorLogger.log(this@VideoActivity, "receive command to  open tamic open:${it.open}")
                                eventSubject.onNext(h5Bridge to it.open)
                                eventSubject.onNext(aigeWebManager to it.open)
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * The current classroom screen, written for its callers (the class was missing): RoomLauncher
 * starts it for result with the loaded ARoom under "room", VideoForegroundService's notification
 * leads back to it, and app/crypto/ClassroomDialogs adds its dialogs on top. It shows the
 * aoc_activity_room layout, keeps one user model per session (screen, teacher, self, other
 * students) with the participant-id index the dialogs look users up by, posts the room heartbeat
 * for them, runs the class clock (RoomTimer) into the timer view, joins the RTC channel through
 * the engine of the room's video vendor (own camera in the user tile, teacher and screen-share
 * streams in theirs; the teacher joining or leaving starts or pauses the clock), follows the
 * room's signalling socket (host presence, mute, star and reward commands), reports the device and the
 * student's online status, and keeps the foreground service running while the room is open. The
 * teacher and the student have their tiles (the student's own one, with the hand and mute buttons,
 * chosen by the number of classmates), and the screen has its tile, which plays the MVs of the
 * class phase while the teacher is away; the customer service button opens the service dialog.
 * When the teacher shares courseware for every client to sync (coursewareShareType 2), the screen
 * tile shows the wrapper web page with the whiteboard frame; the page gets the room's tokens and
 * the app's bridge (speech scoring among it); the courseware (tamic) frame opens with it, and the
 * quiz frame waits hidden until its page shows it. The classmates are on the student wall (its kind
 * chosen by their number, as the own tile's), which the engine tells who joins and leaves and the
 * class clock when the entry window opens; a classmate's video goes into the wall's tile for them.
 */
package com.alvivel.android.aoc.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import aoc.classroom.session.BaseVideoView
import aoc.classroom.session.ClassroomVideoView
import aoc.classroom.session.ScreenSessionView
import aoc.classroom.session.StudentWallFragment
import aoc.classroom.session.TeacherSessionView
import app.aoc.web.RoomTimer
import app.audio.bridge.AocWebWrapper
import app.audio.bridge.RoomPayloadBuilder
import app.config.DeviceId
import app.config.EngineKeys
import app.crypto.showCustomerServiceDialog
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.databinding.AocActivityRoomBinding
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.aige.AIGEFrame
import com.alvivel.android.aoc.h5.tamic.TamicFrame
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.BaseUserModel
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.ParticipantItem
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.AUser
import com.alvivel.android.aoc.service.VideoForegroundService
import com.alvivel.android.aoc.socket.AocRoomSocket
import com.alvivel.android.aoc.socket.RoomSocketEventHandler
import com.alvivel.android.aoc.utils.ScreenCapture
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.aoc.vm.RewardPayload
import com.alvivel.android.aoc.vm.RoomManager
import com.alvivel.android.aoc.vm.StarPayload
import com.alvivel.aoc.engine.EngineConfiguration
import com.alvivel.aoc.engine.common.EngineType
import board.BoardWebPage
import bridge.InitCallback
import com.bumptech.glide.Glide
import engine.EngineFactory
import engine.EngineListener
import engine.EngineObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import stats.Speaker
import java.io.File
import java.util.Locale

class RoomActivity : AppCompatActivity() {
    lateinit var room: ARoom
        private set
    private lateinit var binding: AocActivityRoomBinding
    private lateinit var logPath: String
    private val roomManager = RoomManager()

    /** Insertion-ordered: screen, teacher, self, then the other students. */
    private val participantsBySession = LinkedHashMap<String, BaseUserModel>()
    private val pidToSession = HashMap<String, String>()
    private var entered = false
    private var classTimer: RoomTimer? = null
    private var engine: EngineObject? = null
    private var socket: AocRoomSocket? = null
    private val disposables = CompositeDisposable()
    /** The tiles of the teacher and of this student, by session id. */
    private val tiles = HashMap<String, BaseVideoView<*>>()
    /** The screen tile: the courseware stream, or the MVs while the teacher is away. */
    private var screenTile: ScreenSessionView? = null
    /** The classmates' tiles. */
    private var studentWall: StudentWallFragment? = null
    /** The wrapper web page of the shared courseware, built the first time the teacher shares it. */
    private var coursewareView: AocWebWrapper? = null
    private var courseware: AocWebViewHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a room there is nothing to join; the caller gets RESULT_CANCELED.
        room = intent.getSerializableExtra("room") as? ARoom ?: return finish()
        logPath = AocTracker.initLesson(this, room.lessonId)
        binding = AocActivityRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindRoom(room)
        if (room.userIsInitialized()) {
            room.user.let {
                AocEventLogger.setSessionInfo(it.uuid, room.roomId, room.lessonId, it.sessionId, it.enName, it.sessionId)
                AocTracker.LessonRoomHolder.logEnterRoom(room.roomId, room.lessonId, it.sessionId, it.type)
            }
        }
        binding.homeView.setOnClickListener { onBackPressed() }
        binding.customerServiceButton.setOnClickListener { showCustomerServiceDialog() }
        binding.logoView?.let { logo ->
            roomManager.loadInnerLogo(room).takeIf { it.isNotEmpty() }?.let { Glide.with(this).load(it).into(logo) }
        }
        // The heartbeat reads the map on every tick, so later session changes are reported too.
        roomManager.postRoomHeartbeat(room.roomId, participantsBySession)
        startClassTimer()
        if (room.userIsInitialized()) {
            joinChannel(room.user)
            connectSignaling(room.user)
        }
        addTiles()
        Datas.postDeviceInfo(applicationContext)
        startService(Intent(this, VideoForegroundService::class.java))
        entered = true
    }

    override fun onDestroy() {
        if (entered) {
            stopService(Intent(this, VideoForegroundService::class.java))
            // Not tied to the disposables, so the offline report still goes out after they end.
            if (room.userIsInitialized()) postOnlineStatus(false)
            engine?.apply {
                logoutRoom()
                destroy()
            }
            disposables.dispose()
            socket?.destroy()
            coursewareView?.destroy()
            roomManager.stop()
            // The timer is a process-wide singleton; reset drops it so the next room starts anew.
            classTimer?.reset()
            // The screenshot is kept next to the lesson's log file.
            AocTracker.LessonRoomHolder.saveScreenshot(
                File(logPath).parent, ScreenCapture.captureView(window.decorView.rootView)
            )
        }
        super.onDestroy()
    }

    private fun bindRoom(room: ARoom) {
        // The screen user is unset when the room has no SCREEN participant, and the own user when
        // this student is not among the participants.
        val screen = runCatching { room.screen }.getOrNull()
        val self = if (room.userIsInitialized()) room.user else null
        (listOfNotNull(screen, room.teacher, self) + room.others).forEach { addUser(it) }
    }

    private fun addUser(user: AUser) {
        val model = UserModel(user)
        participantsBySession[user.sessionId] = model
        if (model.participantId != "-1") {
            pidToSession[model.participantId] = user.sessionId
        }
    }

    /** The self tile's kind follows the class size: one-to-one, small class (1-3 others) or larger. */
    private fun addTiles() {
        runCatching { room.screen }.getOrNull()?.let { screen ->
            val model = participantsBySession.getValue(screen.sessionId)
            screenTile = ScreenSessionView.newInstance(this, this, model, room, classTimer!!).also {
                tiles[model.sessionId] = it
                it.inflate(binding.screenContainerView)
                it.setPlayListener(object : ScreenSessionView.PlayStatusListener {
                    override fun onPlayStatus(playStatus: Int) {}

                    override fun onClassOver() = finish()
                })
                // The teacher is not in the room yet: the MVs of the class phase play meanwhile.
                it.playMv()
            }
        }
        if (room.teacherIsInitialized()) {
            val teacher = participantsBySession.getValue(room.teacher.sessionId)
            tiles[teacher.sessionId] = TeacherSessionView.create(this, this, teacher).also { it.inflate(binding.teacherContainerView) }
        }
        if (room.userIsInitialized()) {
            val self = participantsBySession.getValue(room.user.sessionId) as UserModel
            tiles[self.sessionId] = ClassroomVideoView.create(this, room.roomId, this, self, room.others.size).also {
                it.audioTrack = engine
                it.inflate(binding.userContainerView)
            }
            // The own preview is ready before the tile: it goes into the tile, under its buttons.
            showVideo(self.sessionId)
            val classmates = room.others.map { ParticipantItem(participantsBySession.getValue(it.sessionId) as UserModel) }
            studentWall = StudentWallFragment.create(this, this, classmates, room.others.size, self.sessionId, classTimer!!,
                binding.screenSecondFrame).also {
                classTimer?.addRoomListener(object : RoomTimer.RoomEventListener {
                    // The entry window opens: the students' streams come on, and the wall takes in
                    // the classmates it held back.
                    override fun onStartOffset() = it.run { onStreamEnabled(); refresh() }
                })
                it.setListener(engine)
                it.inflate(binding.studentContainer)
            }
        }
    }

    private fun startClassTimer() {
        val timer = RoomTimer.getOrCreate(
            Datas.getScheduledDuration(), Datas.getElapsedTime().orEmpty(),
            room.options?.practiceTypeBeforeClass ?: "MV"
        )
        timer.setThresholds(
            room.setting?.studentPushConfig?.earliestPushTime ?: -300L,
            room.setting?.resultPageConfig?.time ?: -60L
        )
        timer.addTimeListener(object : RoomTimer.TimeListener {
            override fun onElapsed(seconds: Long, started: Boolean) = showClassTime(seconds)

            override fun onEnd() = showClassTime(Datas.getScheduledDuration() * 60L)
        })
        classTimer = timer
        timer.update()
    }

    /**
     * From the start on, the time left until the end of class; before it, the time left until
     * the start (the class begins with a fun preview when that is the practice before class).
     */
    private fun showClassTime(elapsedSeconds: Long) {
        val status = when {
            elapsedSeconds >= 0 -> R.string.finish_class_countdown
            room.options?.practiceTypeBeforeClass == "FUN_PREVIEW" -> R.string.attend_class_begin
            else -> R.string.attend_class_countdown
        }
        val left = maxOf(if (elapsedSeconds >= 0) Datas.getScheduledDuration() * 60L - elapsedSeconds else -elapsedSeconds, 0L)
        binding.classTimeView.setStatus(getString(status), String.format(Locale.US, "%02d:%02d", left / 60, left % 60))
    }

    private fun joinChannel(self: AUser) {
        val vendor = room.authInfo?.videoAuth?.videoVendorCode ?: EngineType.AGORA.code
        val config = EngineConfiguration.Builder(applicationContext)
            .setAppId(EngineKeys.getAppId(vendor))
            .setToken(room.videoToken)
            .setRoomId(room.roomId)
            .setChannelId(room.channelId)
            .setUserId(self.sessionId)
            .setStreamId(self.participant?.streamAlias ?: self.sessionId)
            .setUserName(self.enName)
            .setLogPath(logPath)
            .setVideoProfile(self.videoProfile)
            .setChannelProfile(EngineConfiguration.ChannelProfile.LIVE)
            .setClientRole(EngineConfiguration.ClientRole.BROADCASTER)
            .setAutoPublish(true)
            .setAutoSubscribe(true)
            .build()
        // An unknown vendor, or one whose engine is not in the app, leaves the room without video.
        val rtc = try {
            EngineFactory.createEngine(vendor, config)
        } catch (e: IllegalArgumentException) {
            AocTracker.record("engine $vendor: ${e.message}")
            return
        }
        engine = rtc
        rtc.attachDataObserver(engineListener)
        // Muted by the teacher ("2") the microphone stays off when joining.
        rtc.muteLocalAudio(self.participant?.muteState == "2")
        rtc.startPreview()
        rtc.loginRoom()
    }

    /** Engines report a user by session id (Agora) or by stream alias. */
    private fun userOf(id: String): BaseUserModel? =
        participantsBySession[id] ?: participantsBySession.values.firstOrNull { it.streamAlias == id }

    private fun containerOf(user: BaseUserModel): ViewGroup? = tiles[user.sessionId]?.videoContainer ?: when (user.user.type) {
        AUser.teacher -> binding.teacherContainerView
        AUser.screen -> binding.screenContainerView
        else -> if (isSelf(user)) binding.userContainerView else studentWall?.getItem(user.sessionId)?.videoContainer
    }

    private fun showVideo(id: String) {
        val user = userOf(id) ?: return
        val container = containerOf(user) ?: return
        val video = engine?.getRenderVideo(id) ?: return
        (video.parent as? ViewGroup)?.removeView(video)
        container.addView(video, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        user.cameraEnabled.value = true
    }

    private fun hideVideo(id: String) {
        val user = userOf(id) ?: return
        val video = engine?.getRenderVideo(id)
        if (video != null && video.parent === containerOf(user)) {
            (video.parent as ViewGroup).removeView(video)
        }
        user.cameraEnabled.value = false
    }

    private fun isTeacher(id: String) = userOf(id)?.user?.type == AUser.teacher

    private val engineListener = object : EngineListener {
        override fun onJoinChannel(result: Int, userId: String, elapsed: Int) = runOnUiThread {
            AocTracker.record("join channel ${room.channelId} as $userId: $result")
            if (result == 0) {
                userOf(userId)?.micEnabled?.value = room.user.participant?.muteState != "2"
                postOnlineStatus(true)
            }
        }

        override fun onRejoinChannel(userId: String, elapsed: Int) = onJoinChannel(0, userId, elapsed)

        override fun onUserJoined(userId: String, elapsed: Int) = runOnUiThread {
            if (isTeacher(userId)) onTeacherPresence(true) else onClassmatePresence(userId, true)
        }

        override fun onVideoReady(streamId: String) = runOnUiThread { showVideo(streamId) }

        override fun onRemoteVideoMuted(muted: Boolean, streamId: String) = runOnUiThread {
            if (muted) hideVideo(streamId) else showVideo(streamId)
        }

        override fun onStreamLeft(streamId: String) = runOnUiThread { hideVideo(streamId) }

        override fun onUserLeft(userId: String) = runOnUiThread {
            if (isTeacher(userId)) onTeacherPresence(false) else onClassmatePresence(userId, false)
        }

        override fun onRequestToken() {
            Datas.getVideoAuthObs(room.roomId).subscribe({ auth ->
                auth?.roomAccessToken?.let { engine?.renewToken(it) }
            }, { AocTracker.record("renew token: $it") }).addTo(disposables)
        }

        override fun onChannelLeft(userId: String, result: Int) = AocTracker.record("left channel: $result")

        override fun onConnectionStateChanged(state: Int, reason: Int) =
            AocTracker.record("connection state $state ($reason)")

        override fun onConnectionLost() = AocTracker.record("connection lost")

        override fun onError(code: Int) = AocTracker.record("engine error $code")

        override fun onNetworkQuality(userId: String, txQuality: Int, rxQuality: Int) {}

        override fun onVolumeChanged(volumeInfo: Speaker, volume: Int) {}

        override fun onStart() {}

        override fun onConfigured(result: Int) = AocTracker.record("engine configured: $result")

        override fun onStop() {}
    }

    /** A classmate is on line while in the channel; the wall knows students by participant id. */
    private fun onClassmatePresence(userId: String, present: Boolean) {
        val user = userOf(userId)?.takeIf { it.user.type == AUser.student && !isSelf(it) } ?: return
        user.micEnabled.value = present
        if (present) studentWall?.onStudentJoin(user.participantId) else studentWall?.onStudentLeave(user.participantId)
    }

    /** The clock runs while the teacher is in; the MVs stop when the teacher comes and play when they go. */
    private fun onTeacherPresence(present: Boolean) {
        if (present) {
            classTimer?.onTeacherJoin()
            screenTile?.onTeacherJoin()
            screenTile?.stopPlayMv()
        } else {
            classTimer?.onTeacherLeave()
            screenTile?.onTeacherLeave()
            screenTile?.playMv()
        }
    }

    /**
     * In multi-client sync the whiteboard opens over the screen tile in the wrapper page (which
     * queues it until it is ready, then hands the page the room's parameters); screen sharing
     * hides it again, and the shared screen's video shows.
     */
    private fun showCourseware(sync: Boolean) {
        val board = BoardWebPage.obtain(this)
        val tamic = TamicFrame.getOrCreate(this, !Datas.hasCourseWareUnit(), room.options?.tamicVersion.orEmpty())
        runCatching { room.screen }.getOrNull()?.let { engine?.muteRemoteVideo(it.sessionId, sync) }
        val handler = courseware ?: if (sync) openCourseware(board) else return
        handler.openFrame(tamic, RoomPayloadBuilder.buildSyncParams(room, DeviceId.INSTANCE.uuid))
        handler.showFrame(tamic, sync)
        handler.openFrame(board, RoomPayloadBuilder.buildDrawParams(room))
        handler.showFrame(board, sync)
        handler.setClientVisible(sync)
    }

    private fun openCourseware(board: BoardWebPage): AocWebViewHandler {
        val web = AocWebWrapper(this, binding.screenContainerView, room, object : AocWebWrapper.VisibilityListener {
            override fun onVisible(visible: Boolean) = AocTracker.record("courseware visible: $visible")
        })
        val handler = AocWebViewHandler(web)
        coursewareView = web
        courseware = handler
        handler.initialize(object : InitCallback {
            override fun onReady() = handler.sendInitParams(board, room, DeviceId.INSTANCE.uuid)

            override fun onVisibilityChanged(visible: Boolean) = AocTracker.record("courseware not ready (shown: $visible)")
        }, (room.setting?.webConfig?.wrapperTimeout ?: 10) * 1000L)
        engine?.let { web.attachEngine(it) }
        // The quiz frame waits hidden; its page shows it when the teacher starts a quiz.
        val self = tiles.values.filterIsInstance<ClassroomVideoView>().firstOrNull()
        AIGEFrame.getOrCreate(this, self, participantsBySession, false).also {
            it.setListener(quizListener(handler, it))
            handler.openFrame(it, RoomPayloadBuilder.buildJoinParams(room))
        }
        return handler
    }

    private fun quizListener(handler: AocWebViewHandler, quiz: AIGEFrame) = object : AIGEFrame.FrameListener {
        override fun onVisibilityChanged(isShown: Boolean) {
            handler.showFrame(quiz, isShown)
            if (isShown) handler.setClientVisible(true)
        }

        // The room has no groups on its tiles yet.
        override fun onGroupStart() {}

        override fun onStudentGroupChanged(studentId: String, state: Boolean) {}

        override fun onGroupListChanged(groupList: List<String?>, groupEnabled: Boolean) {}
    }

    private fun postOnlineStatus(online: Boolean) =
        Datas.postUserStatus(room.roomId, online).subscribe({ }, { AocTracker.record("online status $online: $it") })

    private fun connectSignaling(self: AUser) {
        socket = AocRoomSocket.getInstance(
            room.signalingRoomAccessToken, self.participant?.id ?: "0", room.signalingRoomId
        ).also { it.setRoomSocketEventHandler(socketHandler) }
    }

    /** Commands name their targets by participant id. */
    private fun userOfPid(pid: String): BaseUserModel? = participantsBySession[pidToSession[pid].orEmpty()]

    private fun isSelf(user: BaseUserModel) = room.userIsInitialized() && user.sessionId == room.user.sessionId

    private val socketHandler = object : RoomSocketEventHandler() {
        override fun onHostJoined(joined: Boolean) = onTeacherPresence(joined)

        override fun onCourseTypeState(courseType: CourseType) = showCourseware(courseType == CourseType.MULTI_CLIENT_SYNC)

        /** "0" opens the microphone; "1" (muted by the student) and "2" (by the teacher) close it. */
        override fun onMute(payload: MutePayload) {
            val mute = payload.state != "0"
            payload.targetIds?.forEach { pid ->
                val user = userOfPid(pid) ?: return@forEach
                if (!isSelf(user)) {
                    engine?.muteRemoteAudio(user.sessionId, mute)
                } else if (payload.state != "1") {
                    engine?.muteLocalAudio(mute)
                }
                user.micEnabled.value = !mute
                // The own tile shows (and keeps to) the state: "2" cannot be lifted by the student.
                if (isSelf(user)) (user as? UserModel)?.starLabel?.value = payload.state
            }
        }

        /** The server's total for each target stands at the target's position in targetIds. */
        override fun onStar(payload: StarPayload) {
            payload.targetIds?.forEachIndexed { index, pid ->
                val total = payload.totalAmount?.getOrNull(index) ?: return@forEachIndexed
                (userOfPid(pid) as? UserModel)?.starCount?.value = total
            }
        }

        /** A reward sets the targets' star totals as a star does, and plays its animation over the own tile. */
        override fun onReward(payload: RewardPayload) {
            payload.targetIds?.forEachIndexed { index, pid ->
                val user = userOfPid(pid) as? UserModel ?: return@forEachIndexed
                payload.totalAmountOfStar?.getOrNull(index)?.let { user.starCount.value = it }
                if (isSelf(user)) {
                    (tiles[user.sessionId] as? ClassroomVideoView)?.playAnimation(payload.animation,
                        binding.userContainerView, -1, payload.amountOfStarIncrease?.getOrNull(index) ?: 0)
                }
            }
        }
    }

    fun getParticipantsBySession(): Map<String, BaseUserModel> = participantsBySession

    fun getPidToSession(): Map<String, String> = pidToSession

    fun getBindingView(): AocActivityRoomBinding = binding

    /** Saves a picture of the screen next to the lesson's log, for the support logs. */
    fun captureScreen() {
        ScreenCapture.createScreenCapture(window.decorView.rootView, logPath)
    }
}

/*
 * The current classroom screen, written for its callers (the class was missing): RoomLauncher
 * starts it for result with the loaded ARoom under "room", VideoForegroundService's notification
 * leads back to it, and app/crypto/ClassroomDialogsKt adds its dialogs on top. It shows the
 * aoc_activity_room layout, keeps one user model per session (screen, teacher, self, other
 * students) with the participant-id index the dialogs look users up by, posts the room heartbeat
 * for them, runs the class clock (RoomTimer) into the timer view and keeps the foreground service
 * running while the room is open. The tiles, RTC engine and courseware parts are not wired into
 * it yet, so nothing tells the clock that the teacher joined.
 */
package com.alvivel.android.aoc.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.aoc.web.RoomTimer
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.databinding.AocActivityRoomBinding
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.BaseUserModel
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.AUser
import com.alvivel.android.aoc.service.VideoForegroundService
import com.alvivel.android.aoc.utils.ScreenCapture
import com.alvivel.android.aoc.vm.RoomManager
import com.bumptech.glide.Glide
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
        binding.logoView?.let { logo ->
            roomManager.loadInnerLogo(room).takeIf { it.isNotEmpty() }?.let { Glide.with(this).load(it).into(logo) }
        }
        // The heartbeat reads the map on every tick, so later session changes are reported too.
        roomManager.postRoomHeartbeat(room.roomId, participantsBySession)
        startClassTimer()
        startService(Intent(this, VideoForegroundService::class.java))
        entered = true
    }

    override fun onDestroy() {
        if (entered) {
            stopService(Intent(this, VideoForegroundService::class.java))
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

    fun getParticipantsBySession(): Map<String, BaseUserModel> = participantsBySession

    fun getPidToSession(): Map<String, String> = pidToSession

    fun getBindingView(): AocActivityRoomBinding = binding

    /** Saves a picture of the screen next to the lesson's log, for the support logs. */
    fun captureScreen() {
        ScreenCapture.createScreenCapture(window.decorView.rootView, logPath)
    }
}

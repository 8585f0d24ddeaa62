/*
 * Sets up the video classroom screen. onCreate reads the room from the launching intent, binds it,
 * starts app-wide helpers and logging, picks the container views for the pad or phone layout, and
 * wires two throttled Rx streams: one renews the video token and one re-fetches the room. The
 * userSessions map, keyed by session id, is shared by these streams, the layout helpers and the
 * stream callbacks. Every subscription is added to disposables. Based on the room's video vendor
 * code, onCreate either shows a reminder view and stops, or starts the web view, socket,
 * countdown, playback and foreground service in that order.
 */
package com.alvivel.android.aoc.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.AppContextHolder
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.agora.AgoraListener
import com.alvivel.android.aoc.adapter.SpaceItemDecoration
import com.alvivel.android.aoc.adapter.StateController
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.NativeMethodRegistry
import com.alvivel.android.aoc.h5.tamic.TamicController
import com.alvivel.android.aoc.helper.AocHelper
import com.alvivel.android.aoc.helper.EmergencyHelper
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.timer.CountdownTimer
import com.alvivel.android.aoc.model.AocClassroomLogger
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.service.VideoForegroundService
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.RoomManager
import com.alvivel.android.alo7dialog.AlertDialog
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import com.alvivel.android.kibana.model.PageEvent
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import io.agora.rtc.RtcEngine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import socket.client.core.event.SocketCallback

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
class VideoActivity : AppCompatActivity(), JsBridgeHandler,
    CountdownTimer.CountdownListener {
    private var alertDialog: AlertDialog? = null
    lateinit var h5Bridge: TamicController
    private var agoraHelper: AgoraEngineWrapper? = null
    private lateinit var channelName: String
    /**
     * Filled in onCreate in a fixed order: screen, then teacher, then either the pad's user
     * container and five other containers, or the phone's self container.
     */
    private val containerViews = mutableListOf<ViewGroup>()
    private lateinit var myAdapter: StateController
    private var dialog: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null
    private var logPath: String? = null
    /**
     * Copy-on-write lets listeners be added or removed while another thread iterates the list,
     * without a ConcurrentModificationException.
     */
    private val agoraListeners = CopyOnWriteArrayList<AgoraListener>()

    var elapsedSeconds: Long = 0
    /**
     * Keyed by session id and kept in insertion order. When a re-fetched room reports a new
     * teacher session id, the teacher entry is replaced.
     */
    val userSessions = LinkedHashMap<Int, AUserSession>()
    private var destroyed = false
    /**
     * Each emission asks for a token renewal. The 500 ms throttle set up in onCreate merges a
     * burst of requests into one.
     */
    private val renewTokenSubject = PublishSubject.create<Int>()
    private var disposables = CompositeDisposable()
    private var cameraBiId: String? = null
    private val classOverSeconds = 0

    private lateinit var roomManager: RoomManager
    private lateinit var userSessionList: List<AUserSession>
    lateinit var webViewHandler: AocWebViewHandler
    private lateinit var broadcastListener: SocketCallback
    lateinit var rtcEngine: RtcEngine
    lateinit var room: ARoom
    private var hostChanged = false
    /**
     * Each emission asks for a room re-fetch, which runs after 1500 ms with no further emission.
     * It is public, so other code can trigger a re-fetch.
     */
    val sessionIdSubject = PublishSubject.create<Int>()
    private var mvPlayer: AocPlayMV? = null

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
        ErrorLogger.log(this, "enable all student stream")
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
        // channelName keeps the value returned when the classroom.begin transaction opens, tagged
        // with the room id and lesson id.
        channelName = LogCollector.beginTransaction(
            "classroom.begin",
            room.roomId,
            LogDataMap().also {
                it.put("lesson_id", room.lessonId)
            }
        )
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
}

/*
 * Runs the classroom screen: it keeps one AUserSession per session id, the lateinit room and
 * engine, and elapsedSeconds, which is negative before class starts. Layout helpers move the
 * teacher's video or the user's own tile onto the userContainerViewOnMv overlay by re-anchoring it
 * over screenContainerView with a ConstraintSet. setInitialState applies the mute and answering
 * state from room. dispatchPlayback chooses between the pre-class game preview and MV playback.
 * The preload helpers load H5 frames into webViewHandler and keep them hidden. Timer and MV-url
 * subscriptions all go into disposables.
 */
package com.alvivel.android.aoc.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.CLSTIME
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.app.AppContextHolder
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.H5ShellHelp
import com.alvivel.android.aoc.h5.RongCloudHelper
import com.alvivel.android.aoc.h5.TamicFrame
import com.alvivel.android.aoc.h5.board.AigeWebManager
import com.alvivel.android.aoc.h5.game.GameFrame
import com.alvivel.android.aoc.h5.tamic.TamicController
import com.alvivel.android.aoc.helper.AocHelper
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.timer.CountdownTimer
import com.alvivel.android.aoc.view.MeMicroView
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.MutePayload
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import io.agora.rtc.RtcEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * 上课界面
 */
class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.Listener {

    private var h5Client: RongCloudHelper.RongCloudCallback? = null
    /** MV播放器 */
    private var mvPlayer: AocPlayMV? = null
    /** 用户session */
    val userSessions = LinkedHashMap<Int, AUserSession>()
    /** 当前课程的房间数据 */
    lateinit var room: ARoom
    /** 当前播放的内容类型 */
    private var courseId: String? = null

    /**
     * A PublishSubject only delivers values emitted after a subscriber has subscribed; nothing
     * earlier is replayed.
     */
    val sessionIdSubject: PublishSubject<Int> = PublishSubject.create()
    private val renewTokenSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * showGamePreview pushes (gamePage, true) here, and only after the game frame has preloaded
     * without throwing.
     */
    val eventSubject: PublishSubject<Pair<TamicFrame<*>, Boolean>> = PublishSubject.create()
    /**
     * preloadAigeCourse and preloadH5Course do nothing while this is null.
     */
    var webViewHandler: AocWebViewHandler? = null
    private var disposables = CompositeDisposable()
    /**
     * Must be assigned before setInitialState runs; reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var engine: RtcEngine
    /**
     * While true, no MV phase starts, even if the teacher is offline.
     */
    var cameraEnabled:Boolean = false
    /**
     * Seconds relative to class start: below 0 is before class, and at least getClassDuration() *
     * 60 is after class; for a 45-minute class that is 2700.
     */
    var elapsedSeconds: Long = 0
    private var deviceError: Boolean = false
    private var cameraBiId: String? = null

    // Mv 播放的总时间长度
    private val afterClassMvTime: Long = 0L
    /**
     * playMvAtClassTime uses one of these as the tick count of the timer whose completion checks
     * whether the teacher is still away.
     */
    private val beforeClassMvTime: Long = 0L

    // 游戏
    private val gamePage = GameFrame()

    // Tamic
    val h5Bridge = TamicController()
    val aigeWebManager = AigeWebManager()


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
                clear(R.id.userContainerViewOnMv)
                clone(findViewById<ConstraintLayout>(R.id.board_view))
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
        ErrorLogger.log(this, "playMv..")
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
            ErrorLogger.log(this, "no interactive course ")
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
            ErrorLogger.log(this, "no need preload  h5 course")
        }
    }

}

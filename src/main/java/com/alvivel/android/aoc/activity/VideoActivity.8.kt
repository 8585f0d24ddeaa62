/*
 * Runs the classroom video screen: it binds room participants to per-session views, turns on
 * remote and local RTC streams as their enable callbacks arrive, and shows dialogs and timed
 * hints. Sessions live in an insertion-ordered map keyed by session id, which bindRoom fills and
 * the stream callbacks and updatePageUI read. Frame show events go through a PublishSubject, and
 * Rx subscriptions collect in one CompositeDisposable that onDestroy disposes. Teardown order
 * matters: signaling and the RTC channel are left before the engine is destroyed, and the
 * screenshot is taken before players and web frames are released.
 */
package com.alvivel.android.aoc.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.app.AppContextHolder
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.constant.CourseType
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.H5Client
import com.alvivel.android.aoc.h5.TamicFrame
import com.alvivel.android.aoc.h5.aige.AigeWebManager
import com.alvivel.android.aoc.h5.game.JsCallback
import com.alvivel.android.aoc.h5.tamic.TamicController
import com.alvivel.android.aoc.helper.AocHelper
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.timer.CountdownTimer
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.AUser
import com.alvivel.android.aoc.service.VideoForegroundService
import com.alvivel.android.aoc.utils.ScreenCapture
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.aoc.vm.IRefreshStudentListView
import com.alvivel.android.aoc.vm.RoomManager
import com.alvivel.android.alo7dialog.AlertDialog
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import com.alvivel.android.frameworkbase.jsbridge.PermissionRequest
import com.alvivel.android.rxpermissions.RxPermissions
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import io.agora.rtc.RtcEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import signal.socket.client.SocketClient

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
class VideoActivity : AppCompatActivity(),
  JsBridgeHandler,
  CountdownTimer.CountdownListener {

  /**
   * Assigned in bindRoom; the stream callbacks, updatePageUI and reportJoinFailure read it, so
   * calling them before binding throws UninitializedPropertyAccessException.
   */
  private lateinit var room: ARoom
  private var dialog: AlertDialog? = null
  private var alertDialog: AlertDialog? = null
  private val beforeClassMvTime = 0L

  private lateinit var rtcEngine: RtcEngine
  private var agoraHelper: AgoraEngineWrapper? = null

  /**
   * Carries a frame together with a show flag; the code here only ever emits true.
   */
  private val eventSubject = PublishSubject.create<Pair<TamicFrame<*>, Boolean>>()

  /**
   * Keyed by session id, with iteration following insertion: screen, teacher, self, then other
   * students as bindRoom adds them.
   */
  private val userSessions = LinkedHashMap<Int, AUserSession>()
  /**
   * Maps a participant id to that participant's user id, filled only for users of type 1.
   */
  private val participantMap = LinkedHashMap<Int, Int>()
  private var webViewHandler: AocWebViewHandler? = null
  /**
   * Checked when the screen stream is enabled, so the teacher view moves then.
   */
  private var moveTeacherPending: Boolean = false
  private var aigeShown: Boolean = false
  private lateinit var userSessionList: MutableList<AUserSession>
  private lateinit var logPath: String
  private var roomManager: RoomManager? = null


  private var hostChanged: Boolean = false
  private var h5Client: H5Client.JsBridgeCallback? = null

  private lateinit var disposables: CompositeDisposable

  private lateinit var broadcastListener: SocketClient.SocketCallback
  private lateinit var courseType: CourseType

  private var aigeState: Boolean = false
  /**
   * When true, onDestroy skips all teardown and only calls super.
   */
  private var destroyed = false
  private lateinit var h5Bridge: TamicController
  private lateinit var gamePage: JsCallback

  private var mvPlayer: AocPlayMV? = null

  private lateinit var aigeWebManager: AigeWebManager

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
    ErrorLogger.log(this, "enable screen stream")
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
    ErrorLogger.log(this, "enable self stream")
    rtcEngine.muteLocalAudioStream(false)
    rtcEngine.muteLocalVideoStream(false)
    // Sets the ready image on the screen session's tile, not on the user's own tile.
    userSessions[room.screen.sessionId]?.itemView?.findViewById<ImageView>(R.id.backView)
        ?.setImageResource(R.drawable.img_ready)
  }

  override fun onStudentStreamOnLine(sessionId: Int) {
    ErrorLogger.log(this, "student stream online")
    userSessions[sessionId]?.isOnline = true
  }

  override fun onTeacherStreamEnable() {
    ErrorLogger.log(this, "enable teacher stream")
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
      userSessions[it.sessionId]?.let { it1 ->
        userSessionList.add(it1)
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
    // overwrites the earlier user id.
    if (tamicUser.type == 1) {
      val roomParticipantId = tamicUser.participant?.id?.toInt()
      val user = tamicUser.participant?.user?.id?.toInt()
      if (roomParticipantId != null && user != null) {
        participantMap[roomParticipantId] = user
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
    ErrorLogger.log(this, msg)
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

}

/*
 * Runs the live class screen. A countdown built from the session start and end times updates the
 * status and elapsed-time labels on each tick, and at set seconds it switches between the MV
 * lesson video and the H5 game page or mutes the local user. The countdown is registered among the
 * RTC listeners and kept in callback so it can be stopped later. Per-user item views are held in
 * userSessions and placed into containerViews by position, and the MV container is attached to or
 * detached from the screen user's view. Dialogs report old devices and courseware load failures.
 */
package com.alvivel.android.aoc.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.alo7dialog.AlertDialog
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.adapter.StateController
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.agora.AgoraListener
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.H5Bridge
import com.alvivel.android.aoc.h5.WebViewCallbacks
import com.alvivel.android.aoc.helper.AocHelper
import com.alvivel.android.aoc.model.SessionData.UserSession
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.timer.CountdownTimer
import com.alvivel.android.aoc.timer.TipView
import com.alvivel.android.aoc.utils.ScreenCapture
import com.alvivel.android.aoc.utils.TimeFormatter
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import io.agora.rtc.RtcEngine
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.disposables.CompositeDisposable

class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.TimerCallback {

    private var alertDialog: AlertDialog? = null
    private var deviceLowerTipsDialog: AlertDialog? = null
    private var aocPlayMV: AocPlayMV? = null    //mv授课视频组件
    private var h5Client: H5Bridge.JsBridgeCallback? = null    //h5互动组件
    internal var aocWebViewController: AocWebViewHandler? = null
    private var hostChanged = false
    private lateinit var myAdater: StateController    //课件对象
    private var aigeState = false
    private var tipsView: TipView? = null    //课间休息时间显示的对象
    internal lateinit var engine: RtcEngine     //声网sdk
    private var agoraHelper: AgoraEngineWrapper? = null     //声网事件转发的实例
    internal lateinit var mSocket: Socket    //socket对象
    internal lateinit var room: ARoom    //接口返回的房间信息
    /**
     * This is negative before the class start and zero at the start. The countdown overwrites it
     * on every tick, and the preview and MV switches read it.
     */
    internal var elapsedSeconds = 0L    //课程开始后的时间s值
    private var callback: CountdownTimer? = null    //课程时间设置的回调
    private var receivedTeacherStream = false    //是否收到老师的视频流
    private var receivedCourseWareStream = false    //是否收到课件流
    private var deviceErrorFlag = false    //设备授权是否返回了false值
    private lateinit var logPath: String    //日志保存路径
    /**
     * The list is copy-on-write, so listeners can be added while it is being iterated.
     */
    private val agoraListeners: CopyOnWriteArrayList<AgoraListener> = CopyOnWriteArrayList()   //声网回调集合
    /**
     * Insertion order matters because addUserItemViews pairs these entries with containerViews by
     * position.
     */
    internal val userSessions: LinkedHashMap<Int, AUserSession> = LinkedHashMap() //用户集合 (key:用户的sessionId,value:对象)
    private val containerViews: MutableList<ViewGroup> = mutableListOf()  //用户view集合
    private var disposables: CompositeDisposable? = null
    private var shareCourseWareBIId: String? = null    //课件共享的BI id
    private var shareCameraBIId: String? = null        //摄像头共享的BI id
    private val afterClassMvTime = 0L
    private val beforeClassMvTime = 0L
    private val classOverSeconds = 0
    private var practiceType: String? = null  //常规/MV/趣味体验
    private val isMultiScreen = false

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
                                    ?: 0L))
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

}

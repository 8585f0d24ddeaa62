/*
 * Runs a live-class screen that joins an Agora RTC channel, drives H5 courseware frames and
 * handles the class-over countdown. Per-user tiles live in userSessions, keyed by session id,
 * which initRtcEngine, the overlay helpers and the countdown all read to find the video views they
 * move or hide. Frame show/hide requests arrive as (frame, visible) pairs on eventSubject and are
 * handled in subscribeH5Triggers. Every Rx subscription is added to disposables, so disposing that
 * one container stops the fetches, the frame handler and the countdown together.
 */
package com.alvivel.android.aoc.activity

import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.alo7dialog.AlertDialog
import com.alvivel.android.aoc.AocPlayMV
import com.alvivel.android.aoc.AppContextHolder
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.agora.AgoraEngineWrapper
import com.alvivel.android.aoc.h5.AocWebViewHandler
import com.alvivel.android.aoc.h5.H5ShellHelp
import com.alvivel.android.aoc.h5.JsBridgeHost
import com.alvivel.android.aoc.h5.TamicFrame
import com.alvivel.android.aoc.helper.isHeadsetConnected
import com.alvivel.android.aoc.helper.showError
import com.alvivel.android.aoc.helper.showsAllRemoteVideos
import app.util4.Logger as ErrorLogger
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.SessionData
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.timer.CountdownTimer
import com.alvivel.android.aoc.vm.AUserSession
import com.alvivel.android.frameworkbase.jsbridge.JsBridgeHandler
import com.bumptech.glide.Glide
import io.agora.rtc.RtcEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.socket.client.Ack
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.Pair

class VideoActivity : AppCompatActivity(), JsBridgeHandler, CountdownTimer.Callback {

    private var mvPlayer: AocPlayMV? = null
    private var h5Client: JsBridgeHost.JsBridgeCallback? = null
    private var webViewHandler: AocWebViewHandler? = null
    private lateinit var rtcEngine: RtcEngine
    private var agoraHelper: AgoraEngineWrapper? = null
    private lateinit var socket: Socket
    private lateinit var room: ARoom
    private lateinit var logPath: String
    private var dialog: AlertDialog? = null
    /**
     * Tile state per user session id; the LinkedHashMap keeps insertion order, so initRtcEngine
     * sets up the local and remote canvases in the order the sessions were added.
     */
    private val userSessions: LinkedHashMap<Int, AUserSession>
    /**
     * Each item pairs a courseware frame with true to show it or false to hide it;
     * subscribeH5Triggers consumes the stream.
     */
    private val eventSubject: PublishSubject<Pair<TamicFrame<*>, Boolean>>
    /**
     * Collects every subscription made here so they can all be disposed together.
     */
    private var disposables: CompositeDisposable

    /**
     * Per-key counts whose total calcSweeper returns.
     */
    private val counterMap: ArrayMap<String, Int>
    private val classOverSeconds: Int
    private val broadcastListener: Emitter.Listener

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
     * Adds up every value in counterMap, so an empty map gives 0 and, for example, {a=2, b=3}
     * gives 5.
     */
    private fun calcSweeper(): Int {
        var count = 0
        for (entry in counterMap.entries) {
            count += entry.value
        }

        return count
    }

    private fun subscribeH5Triggers() {
        // Each frame is loaded at most once, on its first show request; later requests only change
        // its visibility.
        eventSubject.subscribe { message ->
            ErrorLogger.log(this, "changeWebViewVisible:" + message.first.frameName() + "->" + message.second)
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
}

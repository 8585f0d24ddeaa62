/*
 * Plays a room's class videos in one player view, choosing the URL list by class phase and
 * chaining each video to the next through player state callbacks. Construction prepares, but does
 * not run, a request for the room's URL lists, and playMv runs it on first use before dispatching
 * on CLSTIME. The before list plays once in order and then hands over to the in list. The in and
 * after lists repeat endlessly through a shared index. The start and stop of videos outside the
 * after-class phase are broadcast to the room socket and logged.
 */
package com.alvivel.android.aoc

import android.content.Context
import com.alvivel.aoc.common.log.printd
import com.alvivel.aoc.common.player.VideoStateObserver
import com.alvivel.android.aoc.ext.disposedBy
import com.alvivel.android.aoc.model.AocLogger
import com.alvivel.android.aoc.model.AocManager
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.Event
import com.alvivel.android.aoc.model.obj.MVUrl
import com.alvivel.android.aoc.socket.AocRoomSocket
import com.alvivel.android.aoc.view.AocMediaPlayerView
import com.alvivel.android.aoc.vm.EmitObject
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class AocPlayMV private constructor(context: Context, private val room: ARoom) {
    var mvIndex = 0  //mv index
    /**
     * This index is shared between the in and after lists and is never reset. Switching phase
     * therefore resumes at the old position, wrapped by the new list's size.
     */
    var index = 0  // mv index of url list (in, after)

    /**
     * The observable is cold, so each subscription reissues the request. Its map step stores the
     * parsed result and replaces the lists.
     */
    var mvUrlObservable: Observable<Unit>? = null
        private set
    var mvUrl: MVUrl? = null

    private val disposables = CompositeDisposable()
    /**
     * stopPlayback clears this flag, and playVideo checks it so that a completion callback
     * arriving after a stop does not start the next video.
     */
    private var playing = false

    var beforeUrlList = ArrayList<String>()
    var inUrlList = ArrayList<String>()
    var afterUrlList = ArrayList<String>()

    val playerView: AocMediaPlayerView = AocMediaPlayerView(context).apply {
        init(room.authInfo?.videoAuth?.videoVendorCode ?: "")
    }

    /**
     * Receives the display codes sent by the player callbacks: 3 when a before-class video reaches
     * state 2, and 4 or 5 for in-class and after-class videos. The default does nothing.
     */
    var display: (state: Int) -> Unit = {
    }


    companion object {

        /**
         * 获取 单例 变量
          */
        private var instance: AocPlayMV? = null

        /**
         * 单例模式 DCL 方式 (双重校验锁),
         */
        fun getOrCreate(context: Context, room: ARoom): AocPlayMV {
            return instance ?: synchronized(this) {
                instance ?: AocPlayMV(context, room).also { instance = it }
            }
        }
    }

    init {
        /**
         * 获取 MV url
         */
        mvUrlObservable = AocManager.apiService.getMVUrl(room.roomId)
            .map { json ->
                mvUrl = Gson().fromJson(json.toString(), MVUrl::class.java)
                // Each list is replaced only when the response carries it, so a missing list keeps
                // its previous contents. The cast relies on the parsed list being an ArrayList,
                // which is what Gson creates for List fields.
                if (null != mvUrl) {
                    if (null != mvUrl?.beforeUrlList) {
                        beforeUrlList = mvUrl?.beforeUrlList as ArrayList<String>
                    }
                    if (null != mvUrl?.inUrlList) {
                        inUrlList = mvUrl?.inUrlList as ArrayList<String>
                    }
                    if (null != mvUrl?.afterUrlList) {
                        afterUrlList = mvUrl?.afterUrlList as ArrayList<String>
                    }
                }
            }
    }


    private fun logBeginPlay(mvUrl: String, timeState: String, timestamp: Long) {
        emitPlayEvent(Event(1, mvUrl))
        LogCollector.event("video_open", null, LogDataMap().apply {
            put("url", mvUrl)
            put("type", null)
        })
        AocLogger.d("Aoc", linkedMapOf<String, Any>(
            "aoc_activity" to "mv_begin_play",
            "aoc_mv_url" to mvUrl,
            "aoc_lesson_time_state" to timeState,
            "aoc_timestamp" to timestamp
        ))
    }

    private fun logStopPlay(mvUrl: String, timestamp: Long) {
        // Example: a timestamp of -3 gives pre-class, 25 gives in-class, and 26 gives after-class.
        val timeState  = when
        {
            timestamp < 0 -> "pre-class"
            timestamp in 0..25 -> "in-class"
            else ->   { "after-class" }
        }
        emitPlayEvent(Event(2, mvUrl))

        AocLogger.d("Aoc", linkedMapOf<String, Any>(
            "aoc_activity" to "mv_stop_play",
            "aoc_lesson_time_state" to timeState,
            "aoc_timestamp" to timestamp
        ))
    }

    val inUrlCount: Int get() {
        return inUrlList.size
    }

    val afterUrlCount: Int get() {
        return afterUrlList.size
    }

   fun stopPlayback(timestamp: Long) {
        playing = false
        playerView.stopVideo()
    }

    fun playMv(cls: CLSTIME, timestamp: Long) {
        playing = true
        printd("playMv cls:$cls,timestamp:$timestamp")
        // If the URL lists have not arrived yet, this fetches them and dispatches once they are
        // parsed. The subscription is tracked so release can cancel it, and errors only print a
        // stack trace.
        if (null == mvUrl) {
            mvUrlObservable?.subscribe({
                dispatchClsTime(cls, timestamp)
            }, ErrorConsumer)?.apply {
                this.disposedBy(disposables)
            }
        } else {
            dispatchClsTime(cls, timestamp)
        }
    }

    private fun dispatchClsTime(cls: CLSTIME, timestamp: Long) {

        when (cls) {
            CLSTIME.BEFORE -> {
                mvIndex = 0
                playBeforeMv(timestamp)
            }
            CLSTIME.IN -> {
                playInMv(timestamp = timestamp)
            }
            CLSTIME.AFTER -> {
                playAfterMv(timestamp)
            }
            else -> {

            }
        }
    }

    private fun playAfterMv(timestamp: Long) {
        playVideo(afterUrlList, "after-class", timestamp)
    }

    private fun playInMv(timestamp: Long) {
        playVideo(inUrlList, "in-class", timestamp)
    }

    private fun playBeforeMv(timestamp: Long) {
        printd("playBeforeMv")
        // With no before videos, or once all of them have played, the in list is played instead
        // and tagged pre-class.
        if (beforeUrlList.isEmpty() || mvIndex >= beforeUrlList.size) {
            playVideo(inUrlList, "pre-class", timestamp)
        } else {
            // A new observer is registered for each video. On state 5 it advances mvIndex and
            // recurses, so the list plays once in order and then falls through to the in list.
            // This path sends no socket events or logs.
            playerView.registerVideoObserver(object : VideoStateObserver {
                override fun onError(name: String, code: Int) {
                    AocLogger.error("play mv error:($code:$name)")
                }

                override fun onStateChanged(name: String, state: Int) {
                    when (state) {
                        2 -> {
                            display(3)
                        }

                        1 -> {
                            printd("start play video")
                            playerView.playVideo()
                        }

                        5 -> {
                            playerView.stopVideo()
                            mvIndex++
                            if (mvIndex < beforeUrlList.size) {
                                playBeforeMv(timestamp)
                            } else {
                                playVideo(inUrlList, "pre-class", timestamp)
                            }
                        }
                    }
                }
            })
            val url = beforeUrlList[mvIndex]
            playerView.open(url)
        }
    }


    private fun playVideo(urlList: ArrayList<String>, className: String, timestamp: Long) {
        // Returns at once after a stop, which ends the chain started by state 5 callbacks.
        if (!playing) return
        printd("playVideo")
        val isAfterClass = className == "after-class"
        // Wrapping keeps the list cycling: with three URLs, index 3 becomes 0. An empty list plays
        // nothing, as its size is the divisor.
        if (urlList.isEmpty()) return
        index %= urlList.size
        val url = urlList[index]

        playerView.registerVideoObserver(object : VideoStateObserver {
            override fun onError(name: String, code: Int) {
                AocLogger.error("play mv error:($code:$name)")
            }

            override fun onStateChanged(name: String, state: Int) {
                when (state) {
                    2 -> {
                        display(if (className == "after-class") 5 else 4)
                    }

                    1 -> {
                        printd("start play video")
                        playerView.playVideo()
                    }

                    // On state 5 the stop is logged and broadcast, then the next index is played.
                    // The chain continues until playing is cleared.
                    5 -> {
                        playerView.stopVideo()
                        if (!isAfterClass) {
                            logStopPlay(url, timestamp)
                        }
                        index += 1
                        playVideo(urlList, className, timestamp)
                    }
                }
            }
        })
        playerView.open(url)

        // After-class videos are neither broadcast nor logged, at either start or stop.
        if (!isAfterClass) {
            logBeginPlay(url, className, timestamp)
        }
    }

    private fun emitPlayEvent(event: Event) {
        val stateStr = if (event.action == 1) "realPlayer" else "stop"
        when (event.action) {
            1, 2 -> {
                // A missing participant ID becomes an empty string in the payload but "0" for the
                // socket lookup.
                val mvPlayload: JSONObject = EmitObject.Companion.generateMVPayload(stateStr, event.value, room.user.participant?.id ?: "")
                val mvSocketEvent: JSONObject = EmitObject.Companion.toJson("recordMvPlayStatuts", room.roomId, mvPlayload)

                AocRoomSocket.Companion.getInstance(room.signalingRoomAccessToken,
                    room.user.participant?.id ?: "0",
                    room.signalingRoomId
                ).postEvent("broadcastInRoom", mvSocketEvent)
            }
        }
    }

    /**
     * Disposing first means a URL fetch still in flight cannot dispatch playback into the
     * destroyed view.
     */
    fun release() {
        disposables.dispose()
        playerView.destroy()
        stopPlayback(0)
        if (instance === this) instance = null
    }

}

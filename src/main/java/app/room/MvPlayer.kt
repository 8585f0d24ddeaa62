/*
 * Plays the room's music videos in three phases on one shared player view and reports each start
 * and stop to the room. playMv first fetches the URL lists through mvObservable if mvUrl is still
 * null. playPhase then picks a queue: the before-class list plays once in order and hands over to
 * the in-class queue, while the in-class and after-class queues repeat through playVideo. Each
 * video gets a fresh observer whose state callbacks start playback, notify actionHandler and chain
 * to the next video. The playing flag, cleared by stopMv, stops playVideo from opening further
 * videos, and one instance is shared through getOrCreate until release.
 */
package app.room

import android.content.Context
import app.util4.Logger
import media.MediaPlayerObserver
import com.alvivel.android.aoc.CLSTIME
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.android.aoc.model.obj.Event
import com.alvivel.android.aoc.model.obj.MVUrl
import com.alvivel.android.aoc.model.obj.PLAY_AFTER_CLASS
import com.alvivel.android.aoc.model.obj.PLAY_BEFORE_CLASS
import com.alvivel.android.aoc.model.obj.PLAY_IN_CLASS
import com.alvivel.android.aoc.model.obj.PLAY_MV
import com.alvivel.android.aoc.model.obj.STOP_MV
import com.alvivel.android.aoc.socket.AocRoomSocket
import com.alvivel.android.aoc.view.AocMediaPlayerView
import com.alvivel.android.aoc.vm.EmitObject
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import app.crypto.addTo
import org.json.JSONObject

/**
 * Mv Player.
 */
class MvPlayer private constructor(context: Context, private val room: ARoom) {
    /**
     * initPlayer gets the vendor code from the room's video auth and falls back to an empty string
     * when any link in that chain is null.
     */
    val playerView: AocMediaPlayerView = AocMediaPlayerView(context).apply {
        initPlayer(room.authInfo?.videoAuth?.videoVendorCode ?: "")
    }
    var mvUrl: MVUrl? = null
        private set
    /**
     * beforeIndex points at the next before-class video, while inIndex is the one position shared
     * by the in-class and after-class queues and is wrapped into range by playVideo.
     */
    var beforeIndex: Int = 0
    var inIndex: Int = 0
    /**
     * Each subscription runs parseMvUrl on the emitted JSON, so subscribing fills mvUrl and the
     * three lists as a side effect; the mapped value itself is Unit.
     */
    val mvObservable = ApiClient.roomService().getMVUrl(room.roomId)
        .map { t: JSONObject -> parseMvUrl(t) }

    private val disposables = CompositeDisposable()
    private var playingInClass: Boolean = false
    private var playing: Boolean = false
    var beforeUrls: ArrayList<String> = arrayListOf()
        private set
    private var inUrls: ArrayList<String> = arrayListOf()
    private var afterUrls: ArrayList<String> = arrayListOf()
    val inUrlCount: Int
        get() = inUrls.size
    val afterUrlCount: Int
        get() = afterUrls.size
    /**
     * Receives PLAY_BEFORE_CLASS, PLAY_IN_CLASS or PLAY_AFTER_CLASS when a video reports state 2;
     * the default does nothing.
     */
    var actionHandler: (Int) -> Unit = { }

    /**
     * A list that is null in the response leaves the previous list in place. The casts rely on
     * Gson building List fields as ArrayList.
     */
    private fun parseMvUrl(data: JSONObject) {
        mvUrl = Gson().fromJson(data.toString(), MVUrl::class.java)
        mvUrl?.beforeUrlList?.also {
            beforeUrls = it as ArrayList<String>
        }
        mvUrl?.inUrlList?.also {
            inUrls = it as ArrayList<String>
        }
        mvUrl?.afterUrlList?.also {
            afterUrls = it as ArrayList<String>
        }
    }

    private fun playInQueue(roomStatus: String, timestamp: Long) {
        playVideo(inUrls, roomStatus, timestamp)
    }

    /**
     * The flag is set before anything else so that playVideo's chain may proceed. When mvUrl is
     * unset the lists are fetched first and the phase starts only once they arrive; a fetch error
     * is only printed, and no phase starts.
     */
    fun playMv(cls: CLSTIME, timestamp: Long) {
        playing = true
        Logger.log(this, "playMv cls:$cls,timestamp:$timestamp")
        if (mvUrl == null) {
            mvObservable.subscribe({
                playPhase(cls, timestamp)
            }, this::logError)?.let { it.addTo(disposables) }
        } else {
            playPhase(cls, timestamp)
        }
    }

    /**
     * BEFORE restarts the before list from its first video, while IN and AFTER continue from
     * whatever inIndex currently holds.
     */
    private fun playPhase(roomStatus: CLSTIME, timestamp: Long) {
        when (roomStatus) {
            CLSTIME.BEFORE -> {
                beforeIndex = 0
                playBeforeMv(timestamp)
            }
            CLSTIME.IN -> {
                playingInClass = true
                playInMv(timestamp)
            }
            CLSTIME.AFTER -> playAfterMv(timestamp)
        }
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Plays urls[inIndex], and when that video reports state 5 it advances inIndex and calls
     * itself again, so the list repeats. Example: with three urls, after the third video inIndex
     * is 3, and the next call wraps it to 3 % 3 = 0, so the first video plays again. Videos
     * started with the after-class status are neither logged nor broadcast.
     */
    private fun playVideo(
        urls: ArrayList<String>,
        roomStatus: String,
        timestamp: Long
    ) {
        if (!playing) return
        Logger.log(this, "playVideo")
        val afterClass = "after-class" == roomStatus
        // Nothing to play without urls; also avoids a modulo by zero
        if (urls.isEmpty()) return
        // Because inIndex is shared between queues, wrapping also brings an index left over from a
        // longer list back into range.
        inIndex %= urls.size
        val mvPath = urls[inIndex]
        // The observer is replaced for every video, so each one captures its own path and the
        // status it was started with.
        playerView.setObserver(object : MediaPlayerObserver {
            override fun onEvent(errorMsg: String, errorCode: Int) {
                AocEventLogger.logMessage("play mv error:($errorCode:$errorMsg)")
            }

            override fun onStateChanged(playStatus: String, playState: Int) {
                when (playState) {
                    1 -> {
                        Logger.log(this, "start play video")
                        playerView.startPlayback()
                    }
                    2 -> {
                        // State 2 tells the handler which phase is playing.
                        actionHandler.invoke(if (roomStatus == "after-class") PLAY_AFTER_CLASS else PLAY_IN_CLASS)
                    }
                    5 -> {
                        playerView.stopPlayback()
                        // The stop is logged only for videos whose open was logged, matching the
                        // check after openVideo.
                        if (!afterClass) {
                            logVideoStop(mvPath, timestamp)
                        }
                        inIndex++
                        playVideo(urls, roomStatus, timestamp)
                    }
                }
            }
        })
        playerView.openVideo(mvPath)
        if (!afterClass) {
            logVideoOpen(mvPath, roomStatus, timestamp)
        }
    }

    /**
     * Plays beforeUrls one by one from beforeIndex, then moves to the in-class queue under the
     * pre-class status, so those videos signal PLAY_IN_CLASS and are logged. Example: with two
     * before urls, state 5 moves beforeIndex to 1 and then to 2, and at 2 the in-class queue
     * starts. An empty list goes straight to the in-class queue.
     */
    private fun playBeforeMv(timestamp: Long) {
        Logger.log(this, "playBeforeMv")
        if (beforeUrls.isEmpty() || beforeIndex >= beforeUrls.size) {
            playInQueue("pre-class", timestamp)
            return
        }
        playerView.setObserver(object : MediaPlayerObserver {
            override fun onEvent(errorMsg: String, errorCode: Int) {
                AocEventLogger.logMessage("play mv error:($errorCode:$errorMsg)")
            }

            override fun onStateChanged(playStatus: String, playState: Int) {
                when (playState) {
                    1 -> {
                        Logger.log(this, "start play video")
                        playerView.startPlayback()
                    }
                    2 -> {
                        actionHandler.invoke(PLAY_BEFORE_CLASS)
                    }
                    5 -> {
                        playerView.stopPlayback()
                        beforeIndex += 1
                        if (beforeIndex < beforeUrls.size) {
                            playBeforeMv(timestamp)
                        } else {
                            playInQueue("pre-class", timestamp)
                        }
                    }
                }
            }
        })
        playerView.openVideo(beforeUrls[beforeIndex])
    }

    private fun playInMv(timestamp: Long) {
        playInQueue("in-class", timestamp)
    }

    private fun playAfterMv(timestamp: Long) {
        playVideo(afterUrls, "after-class", timestamp)
    }

    fun stopMv(timestamp: Long) {
        playing = false
        playerView.stopPlayback()
    }

    /**
     * Broadcasts the start to the room, then records a video_open event with the URL and a null
     * type, and an Aoc event that carries the phase status and the timestamp.
     */
    private fun logVideoOpen(
        mvPath: String, lessonTimeState: String,
        timestamp: Long
    ) {
        postMvEvent(Event(PLAY_MV, mvPath))
        val data = LogDataMap()
        data.put("url", mvPath)
        data.put("type", null)
        LogCollector.event("video_open", null, data)

        AocEventLogger.logEvent(
            "Aoc", mutableMapOf<String, Any?>(
                "aoc_activity" to "mv_begin_play",
                "aoc_mv_url" to mvPath,
                "aoc_lesson_time_state" to lessonTimeState,
                "aoc_timestamp" to timestamp
            )
        )
    }

    /**
     * Builds a recordMvPlayStatuts payload, with realPlayer for a start and stop otherwise, and
     * sends it through the room's signaling socket. A missing participant id becomes an empty
     * string in the payload but 0 for the socket connection.
     */
    private fun postMvEvent(event: Event) {
        val status = if (event.action == PLAY_MV) "realPlayer" else "stop"
        // Only the start and stop actions are broadcast to the room.
        if (event.action == PLAY_MV || event.action == STOP_MV) {
            val payload = EmitObject.toJson(
                "recordMvPlayStatuts",
                room.roomId,
                EmitObject.generateMVPayload(
                    status, event.value,
                    room.user.participant?.id ?: ""
                )
            )
            AocRoomSocket.getInstance(
                room.signalingRoomAccessToken,
                room.user.participant?.id ?: "0", room.signalingRoomId
            )
                .postEvent("broadcastInRoom", payload)
        }
    }

    /**
     * The phase here comes from the timestamp, not from the queue, so it can differ from the
     * status used at open. For example, -5 gives pre-class, 10 gives in-class and 30 gives
     * after-class.
     */
    private fun logVideoStop(mvPath: String, timestamp: Long) {
        val roomStatus: String = if (timestamp < 0) {
            "pre-class"
        } else if (0 <= timestamp && timestamp < 26) {
            "in-class"
        } else {
            "after-class"
        }
        postMvEvent(Event(STOP_MV, mvPath))
        AocEventLogger.logEvent(
            "Aoc", mutableMapOf<String, Any?>(
                "aoc_activity" to "mv_stop_play",
                "aoc_lesson_time_state" to roomStatus,
                "aoc_timestamp" to timestamp
            )
        )
    }

    companion object {
        private var instance: MvPlayer? = null

        /**
         * Later calls return the stored player and ignore their context and room, even for another
         * room, until release clears the slot.
         */
        fun getOrCreate(context: Context, room: ARoom): MvPlayer {
            // Double-checked lookup; the new player is stored in instance and reused by later
            // calls until it is released.
            return instance ?: synchronized(this) {
                instance ?: MvPlayer(context, room).also { instance = it }
            }
        }
    }

    /**
     * Disposes pending URL fetches, frees the view and clears the playing flag. The shared slot is
     * emptied only if it still holds this player, so releasing an older player does not drop a
     * newer one.
     */
    fun release() {
        disposables.dispose()
        playerView.release()
        stopMv(0)
        if (instance === this) instance = null
    }
}

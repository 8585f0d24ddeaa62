/*
 * Base engine listener for a classroom room that reports reconnects and lost connections to the
 * log collector, tagging each with the room id. A lost connection also sends a separate analytics
 * event. Most callbacks are empty, so this abstract class leaves them for subclasses to override.
 */
package app.classroom.rtc

import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import io.reactivex.disposables.CompositeDisposable
import engine.EngineListener
import io.agora.rtc.IRtcEngineEventHandler.RtcStats
import stats.Speaker
import logging.log

abstract class AgoraRoomListener(
    room: ARoom,
) : EngineListener {

    /**
     * Other classes can read the room, but only this class can assign it.
     */
    var room: ARoom = room
        private set

    private var rtcConfig: RtcStats = RtcStats()
    private var stats = CompositeDisposable()

    /**
     * This is resolved lazily on first use, which is the first lost connection, from whatever room
     * is assigned at that moment.
     */
    private val sessionId by lazy { this.room.user.sessionId }
    private val joinTime = System.currentTimeMillis()
    override fun onError(code: Int) {

    }

    override fun onVolumeChanged(speakers: Speaker, speakerNumber: Int) {
    }

    override fun onRejoinChannel(uid: String, elapsed: Int) {
        log("onRejoinChannelSuccess")
        // The reconnect event is keyed by the rejoining uid, while the disconnect event is keyed
        // by the session id.
        LogCollector.event("agora_reconnected", uid.toString(), LogDataMap().apply {
            put("classroom_id", room.roomId)
        })
    }

    fun onLeaveChannel() {

    }

    override fun onConnectionLost() {
        log("onConnectionLost")
        LogCollector.event("agora_disconnect", sessionId.toString(), LogDataMap().apply {
            put("classroom_id", room.roomId)
        })

        // This second report has a fixed activity name and the value "lost". It carries no room id
        // or session id.
        AocEventLogger.logEventWithExtras(
            "Aoc",
            mutableMapOf<String, Any>().also {
                it["aoc_activity"] = "agora_connection_issue"
                it["agora_connection_issue"] = "lost"
            }
        )
    }

    fun onNetworkRecovered() {
    }

    override fun onRemoteVideoMuted(isMuted: Boolean, streamId: String) {
    }
}

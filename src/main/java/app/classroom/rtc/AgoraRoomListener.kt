package app.classroom.rtc

import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap
import io.reactivex.disposables.CompositeDisposable
import engine.EngineListener
import enginemodel.RtcConfig
import enginemodel.VolumeInfo
import logging.log

abstract class AgoraRoomListener(
    room: ARoom,
) : EngineListener {

    var room: ARoom = room
        private set

    private var rtcConfig: RtcConfig = RtcConfig()
    private var stats = CompositeDisposable()

    /**
     * This is lazy so the session id is taken from room.user on first use, after construction.
     */
    private val sessionId by lazy { this.room.user.sessionId }
    private val joinTime = System.currentTimeMillis()
    override fun onError(code: Int) {

    }

    override fun onAudioVolumeIndication(speakers: VolumeInfo, speakerNumber: Int) {
    }

    override fun onRejoinChannelSuccess(uid: String, elapsed: Int) {
        log("onRejoinChannelSuccess")
        // The uid is logged as the event id here, while connection loss logs the session id.
        LogCollector.event("agora_reconnected", uid.toString(), LogDataMap().apply {
            put("classroom_id", room.roomId)
        })
    }

    override fun onLeaveChannel() {

    }

    override fun onConnectionLost() {
        log("onConnectionLost")
        // Each lost connection sends two events, one to LogCollector and one to AocEventLogger.
        LogCollector.event("agora_disconnect", sessionId.toString(), LogDataMap().apply {
            put("classroom_id", room.roomId)
        })

        AocEventLogger.logEventWithExtras(
            "Aoc",
            mutableMapOf<String, String>().also {
                it["aoc_activity"] = "agora_connection_issue"
                it["agora_connection_issue"] = "lost"
            }
        )
    }

    override fun onNetworkRecovered() {
    }

    override fun onUserMuted(isMuted: Boolean, streamId: String) {
    }
}

/*
 * Provides a base engine event handler bound to one classroom. Most callbacks do nothing, so
 * subclasses override only what they need. Reconnect and connection-loss callbacks report
 * analytics events tagged with the room id. The room is publicly readable but is set only by the
 * constructor.
 */
package com.alvivel.android.aoc.agora

import app.util4.Logger
import engine.EngineListener
import stats.Speaker
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.obj.ARoom
import com.alvivel.logcollector.LogCollector
import com.alvivel.logcollector.model.LogDataMap

abstract class EngineEventHandlerWrapper(room: ARoom) : EngineListener {
    var room: ARoom = room
        private set

    /**
     * Read from the room's user on first use in onConnectionLost, then reused for later losses.
     */
    private val sessionId by lazy { this.room.user.sessionId }
    init {
        System.currentTimeMillis()
    }

    fun onJoinChannelSuccess() {
    }

    fun onLeaveChannel() {
    }

    override fun onError(error: Int) {
    }

    override fun onVolumeChanged(speakers: Speaker, totalVolume: Int) {
    }

    override fun onRemoteVideoMuted(enable: Boolean, streamId: String) {
    }

    override fun onRejoinChannel(uid: String, elapsed: Int) {
        Logger.log(this, "onRejoinChannelSuccess")
        // The reconnect event is keyed by the uid the engine passes in, whereas a lost connection
        // is keyed by the session id.
        LogCollector.event("agora_reconnected", uid.toString(), LogDataMap().apply {
            put("classroom_id", room.roomId)
        })
    }

    override fun onConnectionLost() {
        Logger.log(this, "onConnectionLost")
        LogCollector.event("agora_disconnect", sessionId.toString(), LogDataMap().apply {
            put("classroom_id", room.roomId)
        })
        // A lost connection is also reported through AocEventLogger under "Aoc", with the activity
        // marked as a connection issue and the issue set to "lost".
        AocEventLogger.logEvent("Aoc", mutableMapOf<String, Any>().apply {
            this["aoc_activity"] = "agora_connection_issue"
            this["agora_connection_issue"] = "lost"
        })
    }
}

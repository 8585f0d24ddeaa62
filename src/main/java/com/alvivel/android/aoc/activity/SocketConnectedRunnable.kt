/*
 * Runs on the UI thread after the socket connects. It records a tracking event and emits joinRoom
 * with the room's signaling id. The reply goes to JoinRoomAckListener, which continues the
 * sequence by requesting room attributes.
 */
package com.alvivel.android.aoc.activity

import com.alvivel.android.aoc.model.AocTracker

import org.json.JSONException
import org.json.JSONObject

internal class SocketConnectedRunnable constructor(val listener: SocketConnectListener) : Runnable {

    override fun run() {
        val activity = listener.activity
        //socket 已经连接之后,发送joinroom消息
        AocTracker.LessonRoomHolder.newEvent("Aoc", mapOf("aoc_activity" to "socket_connected"))
        val roomObject = JSONObject()
        try {
            val room = activity.room
            roomObject.put("roomId", room.signalingRoomId)
        } catch (e: JSONException) {
            // If put fails, joinRoom is still emitted, with an object that lacks roomId.
            e.printStackTrace()
        }
        val ackListener = JoinRoomAckListener(this, roomObject)
        activity.mSocket.emit("joinRoom", roomObject, ackListener)
    }

}

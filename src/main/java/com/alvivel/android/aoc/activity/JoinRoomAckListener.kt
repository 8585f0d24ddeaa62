/*
 * Handles the server's reply to joinRoom by requesting the room's attributes and recording a
 * room_joined tracking event.
 */
package com.alvivel.android.aoc.activity

import com.alvivel.android.aoc.model.AocTracker

import io.socket.client.Ack

import org.json.JSONObject

internal class JoinRoomAckListener constructor(
    val connectedRunnable: SocketConnectedRunnable,
    private val roomObject: JSONObject
) : Ack {

    override fun call(vararg args: Any) {
        val activity = connectedRunnable.listener.activity
        // Passing this lets the attributes handler reach the activity through connectedRunnable.
        activity.mSocket.emit("getRoomAttributes", roomObject, RoomAttributesAckListener(this))
        AocTracker.LessonRoomHolder.newEvent("Aoc", mapOf("aoc_activity" to "room_joined"))
    }

}

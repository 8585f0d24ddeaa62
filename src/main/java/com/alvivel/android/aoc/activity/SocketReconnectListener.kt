/*
 * Records a socket_reconnected tracking event on each reconnect; the event arguments are ignored.
 */
package com.alvivel.android.aoc.activity

import com.alvivel.android.aoc.model.AocTracker

import io.socket.emitter.Emitter

internal object SocketReconnectListener : Emitter.Listener {
    override fun call(vararg args: Any?) = AocTracker.LessonRoomHolder.newEvent("Aoc", mapOf("aoc_activity" to "socket_reconnected"))
}

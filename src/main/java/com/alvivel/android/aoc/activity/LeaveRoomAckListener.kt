/*
 * Logs the server's leaveRoom acknowledgement, using the first argument's text, at error level.
 */
package com.alvivel.android.aoc.activity

import android.util.Log

import io.socket.client.Ack

internal object LeaveRoomAckListener : Ack {
    override fun call(vararg args: Any) {
        Log.e(VideoActivity::class.java.simpleName, " leaveRoom ack: " + args[0].toString())
    }
}

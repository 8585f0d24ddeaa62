/*
 * Logs socket error arguments and sends them as a socket_error tracking event, wrapped in a JSON
 * object under error.
 */
package com.alvivel.android.aoc.activity

import android.util.Log

import com.alvivel.android.aoc.model.AocTracker

import io.socket.emitter.Emitter

import org.json.JSONObject

internal object SocketErrorListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Log.e(VideoActivity::class.java.simpleName, " EVENT_ERROR:${args.contentToString()}")
        // contentToString renders the array's elements as text rather than as an array reference.
        val error = JSONObject().apply { put("error", args.contentToString()) }
        AocTracker.LessonRoomHolder.newEvent("Aoc", mapOf("aoc_activity" to "socket_error"), error.toString())
    }
}

/*
 * Reports entering and leaving a room: each call sends an event to AocEnvironment.DeviceInfo and
 * uploads the event's name as JSON under the AOC tag through KibanaLogger. open also starts a
 * NetworkMonitor that feeds SwitchNetworkListener, and leaveRoom stops the monitor kept from the
 * last open, so open is expected to come first.
 */
package com.alvivel.android.aoc.model

import android.content.Context
import com.alvivel.android.aoc.AocEnvironment
import com.alvivel.android.aoc.model.obj.ROOM_JOIN_CHANNEL
import com.alvivel.android.aoc.model.obj.ROOM_LEAVE_CHANNEL
import com.alvivel.android.aoc.model.obj.name
import com.alvivel.android.kibana.model.KibanaLogger
import network.NetworkMonitor
import com.google.gson.Gson

object Infos {

    /**
     * Set only by open; while it is null, leaveRoom skips stopping a monitor.
     */
    private var monitor: NetworkMonitor? = null


    fun leaveRoom(context: Context) {
        AocEnvironment.DeviceInfo.report(ROOM_LEAVE_CHANNEL())
        val activityMap = mapOf("activity" to ROOM_LEAVE_CHANNEL().name())
        KibanaLogger.create().apply {
            tag = "AOC"
            content = Gson().toJson(activityMap)
            upload = true
        }
        monitor?.unregister(context)
    }

    fun open(context: Context) {
        AocEnvironment.DeviceInfo.report(ROOM_JOIN_CHANNEL())
        val activityMap = mapOf("activity" to ROOM_JOIN_CHANNEL().name())
        KibanaLogger.create().apply {
            tag = "AOC"
            content = Gson().toJson(activityMap)
            upload = true
        }
        monitor = NetworkMonitor().apply {
            register(context, SwitchNetworkListener)
        }
    }
}

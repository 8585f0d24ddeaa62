/*
 * Records room channel joins and leaves, and network switches while joined, both in RoomLauncher's
 * activity store and as AOC events sent through EventTracker. trackJoinChannel registers a
 * NetworkMonitor whose callback feeds trackNetworkSwitch, and trackLeaveChannel unregisters it. A
 * leave therefore has a monitor to unregister only if a join came before it.
 */
package com.alvivel.android.aoc.model

import android.content.Context
import com.alvivel.android.aoc.model.obj.ROOM_JOIN_CHANNEL
import com.alvivel.android.aoc.model.obj.ROOM_LEAVE_CHANNEL
import com.alvivel.android.aoc.model.obj.USER_SWITCH_NETWORK
import com.alvivel.android.aoc.model.obj.name
import com.google.gson.Gson
import network.NetworkMonitor
import app.room.RoomLauncher
import tracking.EventTracker

object RoomEventTracker {

    private var channel: NetworkMonitor? = null

    // 0: Wifi, 1: 3G
    private fun trackNetworkSwitch(networkState: Int) {
        // Only states 0 and 1 are recorded; any other value is dropped without a trace.
        when (networkState) {
            0 -> {
                RoomLauncher.saveActivity(USER_SWITCH_NETWORK("切换到Wifi网络"))
                // Here the tag holds the whole activity serialized by Gson, whereas join and leave
                // serialize its name().
                EventTracker.getInstance().event("AOC")
                    .withTag(Gson().toJson(mapOf("activity" to USER_SWITCH_NETWORK("切换到Wifi网络"))))
                    .send(true)
            }
            1 -> {
                RoomLauncher.saveActivity(USER_SWITCH_NETWORK("切换到3G网络"))
                EventTracker.getInstance().event("AOC")
                    .withTag(Gson().toJson(mapOf("activity" to USER_SWITCH_NETWORK("切换到3G网络"))))
                    .send(true)
            }
        }
    }

    fun trackLeaveChannel(context: Context) {
        RoomLauncher.saveActivity(ROOM_LEAVE_CHANNEL())
        EventTracker.getInstance().event("AOC")
            .withTag(Gson().toJson(mapOf("activity" to ROOM_LEAVE_CHANNEL().name())))
            .send(true)
        // Null until the first join, in which case nothing is unregistered.
        channel?.unregister(context)
    }

    fun trackJoinChannel(context: Context) {
        RoomLauncher.saveActivity(ROOM_JOIN_CHANNEL())
        EventTracker.getInstance().event("AOC")
            .withTag(Gson().toJson(mapOf("activity" to ROOM_JOIN_CHANNEL().name())))
            .send(true)
        channel = NetworkMonitor()
        channel?.register(context) {
            trackNetworkSwitch(it)
        }
    }
}

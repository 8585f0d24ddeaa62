/*
 * Posted runnable that refreshes the room on the activity reached through the listener chain.
 */
package com.alvivel.android.aoc.activity

internal class RoomRefreshRunnable constructor(
    private val listener: RoomAttributesAckListener
) : Runnable {

    override fun run() = listener.joinRoomListener.connectedRunnable.listener.activity.refreshRoom()

}

/*
 * Posted runnable that calls recoverTeacherItemView with false on the activity reached through the
 * listener chain.
 */
package com.alvivel.android.aoc.activity

internal class TeacherItemRecoverRunnable constructor(
    private val listener: RoomAttributesAckListener
) : Runnable {

    override fun run() = listener.joinRoomListener.connectedRunnable.listener.activity.recoverTeacherItemView(false)

}

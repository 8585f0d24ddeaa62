/*
 * Action that exits the room when the given session is not online.
 */
package com.alvivel.android.aoc.activity

import com.alvivel.android.aoc.vm.AUserSession

import io.reactivex.functions.Action

internal class OfflineLeaveAction constructor(
    private val session: AUserSession?,
    private val activity: VideoActivity
) : Action {

    override fun run() {
        if (!session?.isOnline!!) {
            activity.exitRoom()
        }
    }

}

/*
 * On socket connect, this hands the join-room step to the UI thread through
 * SocketConnectedRunnable.
 */
package com.alvivel.android.aoc.activity

import io.socket.emitter.Emitter

internal class SocketConnectListener constructor(val activity: VideoActivity) : Emitter.Listener {
    override fun call(vararg args: Any?) = activity.runOnUiThread(SocketConnectedRunnable(this))
}

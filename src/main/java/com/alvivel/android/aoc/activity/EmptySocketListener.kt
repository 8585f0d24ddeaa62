/*
 * Socket.IO acknowledgement callback that ignores all arguments and does nothing.
 */
package com.alvivel.android.aoc.activity

import io.socket.client.Ack

internal object EmptySocketListener : Ack {
    override fun call(vararg args: Any?) = Unit
}

/*
 * Socket event listener that takes any arguments and does nothing.
 */
package com.alvivel.android.aoc.activity

import io.socket.emitter.Emitter

internal object SocketNoOpSecondListener : Emitter.Listener {
    override fun call(vararg args: Any?) = Unit
}

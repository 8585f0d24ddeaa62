/*
 * Socket event listener that does nothing with whatever it receives.
 */
package com.alvivel.android.aoc.activity

import io.socket.emitter.Emitter

internal object SocketNoOpThirdListener : Emitter.Listener {
    override fun call(vararg args: Any?) = Unit
}

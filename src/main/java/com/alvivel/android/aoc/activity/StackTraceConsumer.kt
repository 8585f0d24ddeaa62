/*
 * Error consumer that prints the stack trace of each Throwable received.
 */
package com.alvivel.android.aoc.activity

import io.reactivex.functions.Consumer

internal object StackTraceConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()
}

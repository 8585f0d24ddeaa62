/*
 * Error consumer that prints each received Throwable's stack trace.
 */
package com.alvivel.android.aoc.activity

import io.reactivex.functions.Consumer

internal object StackTraceErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()
}

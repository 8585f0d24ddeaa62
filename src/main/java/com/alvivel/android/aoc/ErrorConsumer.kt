/*
 * Shared RxJava error handler that only prints the throwable's stack trace.
 */
package com.alvivel.android.aoc

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

/*
 * Rx error handler that just prints the stack trace of each failure.
 */
package com.alvivel.android.aoc.vc

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}

/*
 * Discards errors, so a failing stream does nothing further.
 */
package com.alvivel.android.aoc.vc

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}

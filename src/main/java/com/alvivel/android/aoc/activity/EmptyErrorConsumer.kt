/*
 * Error consumer that ignores every Throwable it receives, doing nothing.
 */
package com.alvivel.android.aoc.activity

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit
}

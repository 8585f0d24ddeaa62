/*
 * Ignores each tick, for streams where only completion matters.
 */
package com.alvivel.android.aoc.vc

import io.reactivex.functions.Consumer

internal object NoOpLongConsumer : Consumer<Long> {
    override fun accept(t: Long) {}
}

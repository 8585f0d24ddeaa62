/*
 * Long consumer that discards each emitted value without any action.
 */
package com.alvivel.android.aoc.activity

import io.reactivex.functions.Consumer

internal object EmptyLongConsumer : Consumer<Long> {
    override fun accept(t: Long) = Unit
}

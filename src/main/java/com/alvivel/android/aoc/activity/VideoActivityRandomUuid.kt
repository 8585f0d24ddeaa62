/*
 * Function object that returns a fresh random UUID string on each call.
 */
package com.alvivel.android.aoc.activity

import java.util.UUID

internal object VideoActivityRandomUuid : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}

/*
 * Produces one random UUID per process. It is generated on first access and reused until the
 * process ends.
 */
package com.alvivel.android.aoc.constant

import java.util.UUID

object Platform {
    val platformUuid by lazy {
        UUID.randomUUID().toString()
    }
}

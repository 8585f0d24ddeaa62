/*
 * A timed status entry for a window; action, star, mute and answer default to null.
 */
package com.alvivel.android.aoc.model.danmu

data class Status(
    var time: Float,
    var action: String? = null,
    var star: Int? = null,
    var mute: Boolean? = null,
    var answer: Boolean? = null,
    var window: String
)

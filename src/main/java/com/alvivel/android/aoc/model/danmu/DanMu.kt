/*
 * A timed entry where only time and window are required; action, draw, animation and instruction
 * default to null.
 */
package com.alvivel.android.aoc.model.danmu

data class DanMu(
    var time: Float,
    var action: String? = null,
    var draw: String? = null,
    var animation: String? = null,
    var instruction: String? = null,
    var window: String
)

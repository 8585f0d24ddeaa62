/*
 * A rectangle given as four floats: left and top edges plus width and height.
 */
package com.alvivel.android.aoc.model.danmu

data class Location(
    var left: Float,
    var top: Float,
    var width: Float,
    var height: Float
)

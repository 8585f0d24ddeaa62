/*
 * Has the same four float fields as Location but is kept as a separate type.
 */
package com.alvivel.android.aoc.model.danmu

data class Position(
    var left: Float,
    var top: Float,
    var width: Float,
    var height: Float
)

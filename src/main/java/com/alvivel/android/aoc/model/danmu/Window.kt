/*
 * A named, typed window that carries both a Position and a Location rectangle.
 */
package com.alvivel.android.aoc.model.danmu

data class Window(
    var name: String,
    var type: String,
    var pos: Position,
    var location: Location
)

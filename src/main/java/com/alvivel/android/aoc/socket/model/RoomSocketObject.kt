/*
 * Declares KEY_UP_WALL as a public top-level compile-time string constant.
 */
package com.alvivel.android.aoc.socket.model

const val KEY_UP_WALL = "ShangQiang"

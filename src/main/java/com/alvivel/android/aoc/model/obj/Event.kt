/*
 * Immutable pair of an integer action code and its string value.
 */
package com.alvivel.android.aoc.model.obj

data class Event(
    val action: Int,
    val value: String)

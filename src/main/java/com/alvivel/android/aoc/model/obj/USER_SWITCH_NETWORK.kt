/*
 * Marks a network switch; its string value must be given, with no default.
 */
package com.alvivel.android.aoc.model.obj

data class USER_SWITCH_NETWORK(val value: String)
    : CActivity()

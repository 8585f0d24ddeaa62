/*
 * Data class that carries a device network string as a CActivity subtype.
 */
package com.alvivel.android.aoc.model.obj

data class DEVICE_NETWORK(
    val value: String
) : CActivity()

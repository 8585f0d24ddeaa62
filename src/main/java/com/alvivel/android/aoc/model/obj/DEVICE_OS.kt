/*
 * Data class that carries a device OS string as a CActivity subtype.
 */
package com.alvivel.android.aoc.model.obj

data class DEVICE_OS(
    val value: String
) : CActivity()

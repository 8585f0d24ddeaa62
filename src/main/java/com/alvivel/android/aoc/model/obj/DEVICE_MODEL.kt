/*
 * Data class that carries a device model string as a CActivity subtype.
 */
package com.alvivel.android.aoc.model.obj

data class DEVICE_MODEL(
    val value: String
) : CActivity()

/*
 * Device-type value as a CActivity; it defaults to "Mobile" when built without arguments.
 */
package com.alvivel.android.aoc.model.obj

data class DEVICE_TYPE(
    val value: String = "Mobile"
) : CActivity()

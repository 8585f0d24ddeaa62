/*
 * Data class that carries a device IP string as a CActivity subtype.
 */
package com.alvivel.android.aoc.model.obj

data class DEVICE_IP(val value: String) : CActivity()

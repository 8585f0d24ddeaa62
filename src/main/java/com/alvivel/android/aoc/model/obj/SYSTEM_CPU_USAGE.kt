/*
 * CActivity subtype that carries a single Double value.
 */
package com.alvivel.android.aoc.model.obj

data class SYSTEM_CPU_USAGE(val value: Double): CActivity()

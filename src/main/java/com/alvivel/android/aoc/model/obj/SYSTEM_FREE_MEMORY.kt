/*
 * CActivity subtype that carries a single Int value.
 */
package com.alvivel.android.aoc.model.obj

data class SYSTEM_FREE_MEMORY(val value: Int): CActivity()

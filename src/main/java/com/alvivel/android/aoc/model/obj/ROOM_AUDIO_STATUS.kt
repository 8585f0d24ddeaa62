/*
 * A CActivity that carries a single boolean audio status value.
 */
package com.alvivel.android.aoc.model.obj

data class ROOM_AUDIO_STATUS(val value: Boolean) : CActivity()

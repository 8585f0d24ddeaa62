package com.alvivel.android.aoc.model.obj

import o5.c_2

/**
 * Unset fields default to empty strings and zero, except restStartSeconds, which defaults to 1500.
 */
data class Room(
        val uuid: String = "",
        val lessonId: String = "",
        val elapsedTime: String = "",
        val restStartSeconds: Long = 1500,
        val restTimeSeconds: Long = 0,
        val scheduledDuration: Int = 0,
        @c_2("coursewareUnitUuid") val courseWareUnitUUID: String? = null,
        @c_2("coursewareSubtype") val courseWareSubtype: String? = null,
        val participants: List<Participants>? = null
)

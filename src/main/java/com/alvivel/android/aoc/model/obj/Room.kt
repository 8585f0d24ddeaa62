/*
 * Immutable room record whose fields all have defaults, so callers may pass only the fields they
 * need; Gson maps two fields from differently spelled JSON keys.
 */
package com.alvivel.android.aoc.model.obj

import com.google.gson.annotations.SerializedName

data class Room(
        val uuid: String = "",
        val lessonId: String = "",
        val elapsedTime: String = "",
        val restStartSeconds: Long = 1500,
        val restTimeSeconds: Long = 0,
        val scheduledDuration: Int = 0,
        @SerializedName("coursewareUnitUuid") val courseWareUnitUUID: String? = null,
        @SerializedName("coursewareSubtype") val courseWareSubtype: String? = null,
        val participants: List<Participants>? = null
)

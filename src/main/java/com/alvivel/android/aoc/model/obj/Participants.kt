/*
 * Describes one room participant, and every property has a default value.
 */
package com.alvivel.android.aoc.model.obj

data class Participants(
    val participantId: String? = null,
    val streamAlias: String? = null,
    val streamName: String? = null,
    val deleted: Boolean = false,
    val role: String? = null,
    val userUuid: String? = null,
    val agoraId: String = "",
    val userId: String = "",
    val participantAttribute: ParticipantAttribute? = null
)

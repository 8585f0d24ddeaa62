/*
 * Optional attributes of one participant, each kept as a nullable string; is_answer and
 * star_amount come from snake_case JSON keys.
 */
package com.alvivel.android.aoc.model.obj

import com.google.gson.annotations.SerializedName

data class ParticipantAttribute(
    val mute_state: String? = null,
    @SerializedName("is_answer")
    val isAnswer: String? = null,
    val raiseHand: String? = null,
    @SerializedName("star_amount")
    val starAmount: String? = null,
)

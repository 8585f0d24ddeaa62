/*
 * Per-participant classroom state, with key names and string codes for it.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

class CParticipant : Serializable {
    var id: String? = null
    var streamAlias: String? = null
    var deleted: Boolean = false
    var starAmount: String = "0"
    var isAnswer: Boolean = false
    /**
     * Holds one of the MUTE_STATE_VAL_ codes below; starts at MUTE_STATE_VAL_NONE, "0".
     */
    var muteState: String = "0"
    /**
     * Read-only, so it stays "down" for every instance.
     */
    val raiseHand: String = "down"

    /**
     * The _KEY constants name fields; the rest are distinct string codes, so compare them as
     * strings, not numbers.
     */
    companion object {
        const val STAR_AMOUNT_KEY = "star_amount"
        const val IS_ANSWER_KEY = "is_answer"
        const val MUTE_STATE_KEY = "mute_state"
        const val MUTE_STATE_VAL_NONE = "0"
        const val MUTE_STATE_VAL_SELF = "1"
        const val MUTE_STATE_VAL_TEACHER = "2"
        const val MUTE_STATE_VAL_CLASS_BEFORE = "6"
        const val AIGE_PHONE_TIC_QUESTION = "4"
        const val AIGE_PAIR_QUESTION = "5"
        const val AIGE_PAIR_GROUP_QUESTION = "9"
        const val MUTE_STATE_VAL_PREVIEW = "10"
        const val RAISE_HADND = "raiseHand"
        const val HAND_UP = "7"
        const val HAND_DOWN = "8"
    }
}

/*
 * Serializable base of every command payload; it holds optional target ids and a target type such
 * as participant.
 */
package com.alvivel.android.aoc.vm

import java.io.Serializable

open class CommandPayload : Serializable {

    var targetIds: List<String>? = null
    var targetType: String = ""

    companion object {
        const val TARGET_TYPE_VAL_PARTICIPANT = "participant"
    }
}

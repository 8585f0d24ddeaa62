/*
 * Keeps operation values keyed by TypeElement in a LinkedHashMap, so iteration follows insertion
 * order; values are untyped.
 */
package com.alvivel.android.aoc.h5.aige

import java.util.LinkedHashMap

class AIGEOperationState {
    val states: MutableMap<TypeElement, Any> = LinkedHashMap()

    enum class TypeElement {
        SESSION_ID, MUTE_STATE, IS_ANSWER, IS_MUTE_LOCAL, IS_MUTE_REMOTE_VIDEO, IS_MUTE_REMOTE_AUDIO, IS_VIDEO_MUTED, IS_SHOW
    }
}

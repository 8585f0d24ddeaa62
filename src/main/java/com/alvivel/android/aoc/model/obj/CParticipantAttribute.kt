package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.n.b_2

/**
 * Resource of type "participantAttribute", a name/value pair of strings.
 */
@b_2(CParticipantAttribute.TYPE)
class CParticipantAttribute : ResourceObject() {
    var name: String = ""
    var value: String = ""

    companion object {
        const val TYPE = "participantAttribute"
    }
}

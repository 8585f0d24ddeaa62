/*
 * Name and value pair resource of type "participantAttribute"; both fields default to empty
 * strings.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Type

@Type(CParticipantAttribute.TYPE)
class CParticipantAttribute : ResourceObject() {
    var name: String = ""
    var value: String = ""

    companion object {
        const val TYPE = "participantAttribute"
    }
}

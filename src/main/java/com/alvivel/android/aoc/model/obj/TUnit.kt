/*
 * Courseware unit resource with no fields; TLesson.courseWares lists these.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Type

@Type(TUnit.TYPE)
class TUnit : ResourceObject() {
    companion object {
        const val TYPE = "courseware_unit"
    }
}

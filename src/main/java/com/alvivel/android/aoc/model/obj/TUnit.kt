package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.n.b_2

/**
 * Resource type "courseware_unit" with no fields of its own beyond ResourceObject.
 */
@b_2(TUnit.TYPE)
class TUnit : ResourceObject() {
    companion object {
        const val TYPE = "courseware_unit"
    }
}

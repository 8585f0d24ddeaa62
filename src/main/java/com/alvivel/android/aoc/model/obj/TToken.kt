package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.n.b_2

/**
 * Resource of type "token" holding a single string value.
 */
@b_2(TToken.TYPE)
class TToken : ResourceObject() {
    var token: String = ""

    companion object {
        const val TYPE = "token"
    }
}

/*
 * Resource of type "token" holding one token string, empty by default.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Type

@Type(TToken.TYPE)
class TToken : ResourceObject() {
    var token: String = ""

    companion object {
        const val TYPE = "token"
    }
}

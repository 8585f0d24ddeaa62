/*
 * Resource of type "dynamicKey" carrying a screen id and a video token.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Type
import com.google.gson.annotations.SerializedName

@Type(CToken.TYPE)
class CToken : ResourceObject() {
    var screenId: Int = 2048
    /**
     * Read from videoKey.
     */
    @SerializedName("videoKey")
    var videoToken = ""

    companion object {
        const val TYPE = "dynamicKey"
    }
}

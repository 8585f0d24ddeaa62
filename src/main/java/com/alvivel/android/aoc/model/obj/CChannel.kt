/*
 * Morpheus maps this class to the JSON:API resource type "channel".
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Type
import com.google.gson.annotations.SerializedName

@Type(CChannel.TYPE)
class CChannel : ResourceObject() {
    /**
     * Filled from the JSON key channelName, not channelId.
     */
    @SerializedName("channelName")
    var channelId: String = ""
    var conversationId: String = ""
    companion object {
        const val TYPE = "channel"
    }

}

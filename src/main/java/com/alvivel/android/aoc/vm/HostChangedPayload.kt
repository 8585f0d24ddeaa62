/*
 * Payload for hostChanged; the new host id arrives under the JSON key value.
 */
package com.alvivel.android.aoc.vm

import com.google.gson.annotations.SerializedName

class HostChangedPayload : CommandPayload() {
    /**
     * 新的host id
     */
    @SerializedName("value")
    var newHostId: String = ""
}

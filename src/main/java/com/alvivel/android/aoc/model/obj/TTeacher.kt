/*
 * Teacher resource holding a name and two integer video profile values, each read from its own
 * server field.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Type
import com.google.gson.annotations.SerializedName

@Type(TTeacher.TYPE)
class TTeacher : ResourceObject() {
    var name: String = ""
    @SerializedName("cam_resolution_agora_profile")
    var videoProfile: Int = 0
    /**
     * Kept apart from videoProfile; defaults to 0.
     */
    @SerializedName("kj_resolution_agora_profile")
    var screenVideoProfile: Int = 0

    companion object {
        const val TYPE = "teacher"
    }
}

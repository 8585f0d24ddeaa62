/*
 * User resource of type "user". SerializedName maps the video profile, Chinese name and English
 * name to snake_case JSON keys, and they default to 0 and empty strings.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Type
import com.google.gson.annotations.SerializedName

@Type(TUser.TYPE)
class TUser : ResourceObject() {
    @SerializedName("resolution_agora_profile")
    var videoProfile: Int = 0
    @SerializedName("chinese_name")
    var chineseName: String = ""
    @SerializedName("english_name")
    var englishName: String = ""

    companion object {
        const val TYPE = "user"
    }
}

/*
 * Video resolution settings keyed by a profile string, with width and height alongside.
 */
package com.alvivel.android.aoc.model.obj

import java.io.Serializable

class CResolution : Serializable {
    var agoraProfile: String? = ""
    var width: Int? = 0
    var height: Int? = 0
    var strResolution: String = ""
        get() {
            // Computed on every read from agoraProfile: "40" gives "640x480"; "54", null, empty or
            // any other value gives "960x720".
            return when (agoraProfile) {
                null, "" -> "960x720"
                "54" -> "960x720"
                "40" -> "640x480"
                else -> "960x720"
            }
        }
        set(value) {
            field = value
        }

    constructor() {}
    /**
     * Sets profile and size together, as CRoomResolution does for its kj default.
     */
    constructor(profile: String, w: Int, h: Int) {
        agoraProfile = profile
        width = w
        height = h
    }

    companion object {
        const val TEACHER_DEFAULT = 13
        const val STUDENT_DEFAULT = 13
        const val KJ_DEFAULT = 54
    }
}

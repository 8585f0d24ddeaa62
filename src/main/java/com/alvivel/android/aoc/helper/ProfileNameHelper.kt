package com.alvivel.android.aoc.helper

import model.VideoProfiles

/**
 * Names a room's video profile number for the trackers, e.g. 13 gives "180P_4(240x180)".
 */
object ProfileNameHelper {
    @JvmStatic
    fun format(videoProfile: Int): String {
        val profile = VideoProfiles.from(videoProfile)
        return "${profile.name}(${profile.width}x${profile.height})"
    }
}

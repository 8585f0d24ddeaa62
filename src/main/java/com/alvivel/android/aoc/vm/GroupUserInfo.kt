/*
 * Per-participant group stats: star count, time on the wall and participant id.
 */
package com.alvivel.android.aoc.vm

class GroupUserInfo {
    var starCount: Int = 0
    var onWallDuration: Long = 0
    var participantId: String = ""
}

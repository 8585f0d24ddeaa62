package com.alvivel.android.aoc.model.danmu

import o5.c_2

/**
 * All three lists are non-null, so an empty list is used when there are no entries.
 */
data class DanMuData(
    var windows: List<Window>,
    @field:c_2("danmu")
    var danMu: List<DanMu>,
    @field:c_2("status")
    var status: List<Status>
)

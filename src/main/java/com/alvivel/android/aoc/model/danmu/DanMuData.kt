/*
 * The root that Gson fills with three lists: JSON key "danmu" maps to danMu, "status" to status,
 * and windows uses its own name.
 */
package com.alvivel.android.aoc.model.danmu

import com.google.gson.annotations.SerializedName

data class DanMuData(
    var windows: List<Window>,
    @field:SerializedName("danmu")
    var danMu: List<DanMu>,
    @field:SerializedName("status")
    var status: List<Status>
)

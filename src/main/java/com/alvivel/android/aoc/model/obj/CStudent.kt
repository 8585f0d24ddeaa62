package com.alvivel.android.aoc.model.obj

/**
 * view student相关
 */
class CStudent : CUser() {
    // 英文名
    var englishName: String? = ""

    // 中文名
    var chineseName: String? = ""

    // 1080p
    var videoProfile: Int? = 13
}

package com.alvivel.android.aoc.model.obj

/**
 * view teacher
 */
class CTeacher : CUser() {

    // 全名
    var fullName: String? = ""

    // 1080p
    var videoProfile: Int? = 13

    // zoom账号
    var zoomAccount: String? = ""

}

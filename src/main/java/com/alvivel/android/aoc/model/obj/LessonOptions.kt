/*
 * Mutable lesson settings that start from fixed defaults until something overwrites them.
 */
package com.alvivel.android.aoc.model.obj

class LessonOptions : BaseCGateModel() {
    var tamicVersion: String? = null
    var practiceTypeBeforeClass: String = "MV"
    var coursewareShareType: String = "MULTI_CLIENT_SYNC"
    /**
     * Both durations are in seconds: 300 is five minutes and 900 is fifteen.
     */
    var mvDurationSeconds: Long = 300L
    var gameDurationSeconds: Long = 900L

    /**
     * The four name and icon lists stay null until assigned.
     */
    var groupNameList: List<String>? = null
    var studentsGroupNameList: List<String>? = null
    var iconList: List<String>? = null
    var studentsGroupIconList: List<String>? = null
}

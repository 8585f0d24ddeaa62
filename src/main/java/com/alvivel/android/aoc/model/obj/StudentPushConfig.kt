/*
 * Holds student push limits: the maximum count may be absent (null), while the earliest time
 * starts at -300.
 */
package com.alvivel.android.aoc.model.obj

class StudentPushConfig : BaseCGateModel() {
    var studentMaxPushCount: Int? = null
    var earliestPushTime: Long = -300
}

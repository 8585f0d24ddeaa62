/*
 * Student grouping in two orders, by on-wall time and by stars, plus the ids of ungrouped
 * students.
 */
package com.alvivel.android.aoc.vm

class StudentGroupInfo {
    var studentsGroupOrderByOnWallDuration: List<GroupDetail>? = null
    var studentsGroupOrderByStar: List<GroupDetail>? = null
    var studentsWithoutGroup: List<String>? = null
    var needGroup:Boolean=false
}

/*
 * Room snapshot of teacher, students and lesson, all lateinit and required before reading.
 */
package com.alvivel.android.aoc.model.obj

class CRoomInfo : BaseCGateModel() {
    lateinit var teacher: CTeacher
    lateinit var students: List<CStudent>
    lateinit var lesson: CLesson
}

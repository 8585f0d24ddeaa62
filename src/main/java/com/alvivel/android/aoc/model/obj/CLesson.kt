/*
 * Lesson identifiers and settings; lessonId and roomUuid are required, the others default to
 * empty.
 */
package com.alvivel.android.aoc.model.obj

class CLesson : BaseCGateModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lessonId: String
    lateinit var roomUuid: String
    var platform: String? = ""
    var zoomId: String? = ""
    var hqCode: String? = ""
    var schoolCode: String? = ""
    var vendorUuid: String? = ""
    var vendorCode: String? = ""
    var courseType: String? = ""
    var coursewareUnitUuids: List<String>? = null
    var templateNames: List<String>? = null
}

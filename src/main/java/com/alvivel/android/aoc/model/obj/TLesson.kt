package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.n.a_2
import at.rags.morpheus.n.b_2
import com.google.gson.annotations.SerializedName

/**
 * Resource type "awjcls_lessons" with snake_case JSON keys given by the FIELD_ constants.
 */
@b_2(TLesson.TYPE)
class TLesson : ResourceObject() {
    @SerializedName(FIELD_ROOM_ID)
    var roomId: String = ""
    /**
     * lateinit, so reading students or teacher before parsing throws; courseWares instead stays
     * null when absent.
     */
    @a_2("participants")
    lateinit var students: List<TUser>
    @a_2("host")
    lateinit var teacher: TTeacher
    @a_2("courseware_units")
    var courseWares: List<TUnit>? = null
    @SerializedName(FIELD_SCHOOL_CODE)
    var schoolCode: String = ""
    @SerializedName(FIELD_HQ_CODE)
    var hqCode: String = ""

    companion object {
        const val TYPE = "awjcls_lessons"
        const val FIELD_ROOM_ID = "room_id"
        const val FIELD_SCHOOL_CODE = "school_code"
        const val FIELD_HQ_CODE = "hq_code"
    }
}

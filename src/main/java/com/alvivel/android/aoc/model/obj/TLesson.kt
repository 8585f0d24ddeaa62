/*
 * Lesson resource of type "awjcls_lessons". The room id and the two codes are plain attributes,
 * while students, teacher and courseware units come from relationships.
 */
package com.alvivel.android.aoc.model.obj

import at.rags.morpheus.annotation.Relationship
import at.rags.morpheus.annotation.Type
import com.google.gson.annotations.SerializedName

@Type(TLesson.TYPE)
class TLesson : ResourceObject() {
    /**
     * The JSON key names come from the companion constants below.
     */
    @SerializedName(FIELD_ROOM_ID)
    var roomId: String = ""
    @Relationship("participants")
    lateinit var students: List<TUser>
    @Relationship("host")
    lateinit var teacher: TTeacher
    /**
     * Unlike the lateinit relationships, this is nullable, so it stays null until the courseware
     * relationship sets it.
     */
    @Relationship("courseware_units")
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

/*
 * Describes one course teacher both as a Morpheus resource of type wisdom_course_teacher and as a
 * row in the WisdomCourseTeacher ORMLite table, keyed by the teacher_id value. The type column
 * holds OFFLINE_TEACHER or ONLINE_TEACHER. WisdomCourse sets OFFLINE_TEACHER on the teachers it
 * builds from its own flat teacher columns.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WisdomCourseTeacher")
@Type(value = "wisdom_course_teacher")
public class WisdomCourseTeacher extends BaseModel {

    private static final String FIELD_TEACHER_AVATAR_URL = "teacher_avatar_url";

    private static final String FIELD_TEACHER_DISPLAY_NAME = "teacher_display_name";

    private static final String FIELD_TEACHER_GENDER = "teacher_gender";

    private static final String FIELD_TEACHER_NAME = "teacher_name";

    private static final String FIELD_TEACHER_NICK_NAME = "teacher_nick_name";

    private static final String FIELD_TYPE = "type";

    public static final String OFFLINE_TEACHER = "OFFLINE";

    public static final String ONLINE_TEACHER = "ONLINE";

    /**
     * Primary key, read from the JSON key teacher_id, so two entries with the same teacher_id map
     * to the same row.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    @SerializedName("teacher_id")
    private String id;

    @SerializedName("teacher_avatar_url")
    @DatabaseField(columnName = FIELD_TEACHER_AVATAR_URL, dataType = DataType.STRING)
    private String teacherAvatarUrl;

    @SerializedName("teacher_display_name")
    @DatabaseField(columnName = FIELD_TEACHER_DISPLAY_NAME, dataType = DataType.STRING)
    private String teacherDisplayName;

    @SerializedName("teacher_gender")
    @DatabaseField(columnName = FIELD_TEACHER_GENDER, dataType = DataType.STRING)
    private String teacherGender;

    @SerializedName("teacher_name")
    @DatabaseField(columnName = FIELD_TEACHER_NAME, dataType = DataType.STRING)
    private String teacherName;

    @SerializedName("teacher_nick_name")
    @DatabaseField(columnName = FIELD_TEACHER_NICK_NAME, dataType = DataType.STRING)
    private String teacherNickName;

    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @Override
    public String getId() {
        return id;
    }

    public String getTeacherAvatarUrl() {
        return teacherAvatarUrl;
    }

    public String getTeacherDisplayName() {
        return teacherDisplayName;
    }

    public String getTeacherGender() {
        return teacherGender;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherNickName() {
        return teacherNickName;
    }

    public String getType() {
        return type;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setTeacherAvatarUrl(String teacherAvatarUrl) {
        this.teacherAvatarUrl = teacherAvatarUrl;
    }

    public void setTeacherDisplayName(String teacherDisplayName) {
        this.teacherDisplayName = teacherDisplayName;
    }

    public void setTeacherGender(String teacherGender) {
        this.teacherGender = teacherGender;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public void setType(@TeacherType String type) {
        this.type = type;
    }

    /**
     * Package-private marker for type values. It declares no members, and nothing here checks
     * values against it.
     */
    @interface TeacherType {
    }

}

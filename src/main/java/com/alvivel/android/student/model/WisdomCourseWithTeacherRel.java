/*
 * Stores one pairing of a WisdomCourse id with a WisdomCourseTeacher id as a row of the
 * WisdomCourseWithTeacherRel ORMLite table, so a course can be linked to several teachers and a
 * teacher to several courses.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WisdomCourseWithTeacherRel")
public class WisdomCourseWithTeacherRel extends BaseRel {

    public static final String FIELD_WISDOM_COURSE_ID = "wisdom_course_id";
    public static final String FIELD_WISDOM_COURSE_TEACHER_ID = "wisdom_course_teacher_id";

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_WISDOM_COURSE_ID, dataType = DataType.STRING)
    private String wisdomCourseId;

    @DatabaseField(columnName = FIELD_WISDOM_COURSE_TEACHER_ID, dataType = DataType.STRING)
    private String wisdomCourseTeacherId;

    /**
     * ORMLite needs this no-argument constructor to create objects when reading rows back.
     */
    public WisdomCourseWithTeacherRel () {
    }

    /**
     * Leaves id at 0 so that ORMLite assigns it on insert.
     */
    public WisdomCourseWithTeacherRel (String wisdomCourseId, String wisdomCourseTeacherId) {
        this.wisdomCourseId = wisdomCourseId;
        this.wisdomCourseTeacherId = wisdomCourseTeacherId;
    }

    public int getId() {
        return id;
    }

    public String getWisdomCourseId() {
        return wisdomCourseId;
    }

    public String getWisdomCourseTeacherId() {
        return wisdomCourseTeacherId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWisdomCourseId(String wisdomCourseId) {
        this.wisdomCourseId = wisdomCourseId;
    }

    public void setWisdomCourseTeacherId(String wisdomCourseTeacherId) {
        this.wisdomCourseTeacherId = wisdomCourseTeacherId;
    }
}

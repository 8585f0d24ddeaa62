/*
 * Maps one row of table HomeworkCourseRel that links a homework id to a course id, both strings,
 * under an ORMLite-generated integer key; nothing here checks that either id exists.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "HomeworkCourseRel")
public class HomeworkCourseRel extends BaseRel {
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_HOMEWORK_ID = "homework_id";
    @DatabaseField(columnName = "course_id", dataType = DataType.STRING)
    private String courseId;
    /**
     * Assigned by ORMLite on insert and 0 before that.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "homework_id", dataType = DataType.STRING)
    private String homeworkId;

    /**
     * ORMLite calls this no-argument constructor when it reads rows.
     */
    public HomeworkCourseRel() {
    }

    /**
     * The argument order is homework first, then course.
     */
    public HomeworkCourseRel(String homeworkId, String courseId) {
        this.homeworkId = homeworkId;
        this.courseId = courseId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public String getHomeworkId() {
        return this.homeworkId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}

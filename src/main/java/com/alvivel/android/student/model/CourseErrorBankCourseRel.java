/*
 * Row of the CourseErrorBankCourseRel table that links a course error bank id to a course id, both
 * stored as strings, under an integer key that ORMLite generates.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CourseErrorBankCourseRel")
public class CourseErrorBankCourseRel extends BaseRel {

    public static final String FIELD_COURSE_ERROR_BANK_ID = "course_error_bank_id";
    public static final String FIELD_COURSE_ID = "course_id";
    /**
     * ORMLite assigns this key on insert, so it stays 0 on an object that has not been created
     * yet.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = FIELD_COURSE_ERROR_BANK_ID, dataType = DataType.STRING)
    private String courseErrorBankId;
    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    private String courseId;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads from the table.
     */
    public CourseErrorBankCourseRel() {
    }

    /**
     * Takes the error bank id first and the course id second, unlike the two other link classes,
     * which put the course id first.
     */
    public CourseErrorBankCourseRel(String courseErrorBankId, String courseId) {
        this.courseErrorBankId = courseErrorBankId;
        this.courseId = courseId;
    }

    public String getCourseErrorBankId() {
        return courseErrorBankId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getId() {
        return id;
    }

    public void setCourseErrorBankId(String courseErrorBankId) {
        this.courseErrorBankId = courseErrorBankId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(int id) {
        this.id = id;
    }
}

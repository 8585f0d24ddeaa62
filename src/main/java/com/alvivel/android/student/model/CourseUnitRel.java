/*
 * Row of the CourseUnitRel table that links a course id to a unit id, keyed by an integer that
 * ORMLite generates on insert.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CourseUnitRel")
public class CourseUnitRel extends BaseRel {

    public static final String FIELD_UNIT_ID = "unit_id";
    public static final String FIELD_COURSE_ID = "course_id";
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_UNIT_ID, dataType = DataType.STRING)
    private String unitId;

    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    private String courseId;

    /**
     * ORMLite builds rows it reads from the table through this no-argument constructor.
     */
    public CourseUnitRel() {
    }

    /**
     * The course id comes first and the unit id second, the reverse of the order in which the
     * fields are assigned.
     */
    public CourseUnitRel(String courseId, String unitId) {
        this.unitId = unitId;
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}

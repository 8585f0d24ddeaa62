/*
 * Row of the CourseUnitGroupRel table that links a course id to a unit group id, under an integer
 * key that ORMLite generates on insert.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CourseUnitGroupRel")
public class CourseUnitGroupRel extends BaseRel {

    /**
     * Column names for the two ids, so lookups can go from either side of the link.
     */
    public static final String FIELD_UNIT_GROUP_ID = "unit_group_id";
    public static final String FIELD_COURSE_ID = "course_id";

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_UNIT_GROUP_ID, dataType = DataType.STRING)
    private String unitGroupId;

    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    private String courseId;

    /**
     * ORMLite builds rows it reads from the table through this no-argument constructor.
     */
    public CourseUnitGroupRel() {

    }

    /**
     * The course id comes first here and the unit group id second, the reverse of the order in
     * which the fields are assigned.
     */
    public CourseUnitGroupRel(String courseId, String unitGroupId) {
        this.unitGroupId = unitGroupId;
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getId() {
        return id;
    }

    public String getUnitGroupId() {
        return unitGroupId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setUnitGroupId(String unitGroupId) {
        this.unitGroupId = unitGroupId;
    }

}

/*
 * Persists one link between a homework id and a homework result id as a row of the
 * HomeworkResultRel table, keyed by a generated integer. Only the ids are stored, and nothing in
 * these annotations makes a pair unique; the two-argument constructor fills both columns at once.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "HomeworkResultRel")
public class HomeworkResultRel extends BaseRel {

    /**
     * Assigned by the database on insert, so a new instance holds 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Column names come from the constants declared below; annotations may use them because they
     * are compile-time constants.
     */
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_HOMEWORK_ID)
    private String homeworkId;
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_HOMEWORK_RESULT_ID)
    private String homeworkResultId;

    public static final String FIELD_HOMEWORK_RESULT_ID = "homework_result_id";
    public static final String FIELD_HOMEWORK_ID = "homework_id";

    /**
     * No-argument constructor that ORMLite needs to build instances by reflection when reading
     * rows.
     */
    public HomeworkResultRel() {
    }


    public HomeworkResultRel(String homeworkId, String homeworkResultId) {
        this.homeworkId = homeworkId;
        this.homeworkResultId = homeworkResultId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkResultId() {
        return homeworkResultId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }
}

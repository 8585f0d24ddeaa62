/*
 * Persists one link between a homework result id and a homework unit result id in the
 * HomeworkResultUnitResultRel table, each link a separate row keyed by a generated integer. The
 * two-argument constructor takes the homework result id first and the unit result id second, the
 * reverse of the order in which the fields are declared and assigned.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "HomeworkResultUnitResultRel")
public class HomeworkResultUnitResultRel extends BaseRel {

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The Java field name differs from its column, unit_result_id, so queries must name the column
     * through FIELD_UNIT_RESULT_ID.
     */
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_UNIT_RESULT_ID)
    private String homeworkUnitResultId;
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_HOMEWORK_RESULT_ID)
    private String homeworkResultId;

    public static final String FIELD_HOMEWORK_RESULT_ID = "homework_result_id";
    public static final String FIELD_UNIT_RESULT_ID = "unit_result_id";

    /**
     * Required by ORMLite to instantiate rows it loads.
     */
    public HomeworkResultUnitResultRel() {
    }

    public HomeworkResultUnitResultRel(String homeworkResultId, String homeworkUnitResultId) {
        this.homeworkUnitResultId = homeworkUnitResultId;
        this.homeworkResultId = homeworkResultId;
    }

    public String getHomeworkResultId() {
        return homeworkResultId;
    }

    public String getHomeworkUnitResultId() {
        return homeworkUnitResultId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }

    public void setHomeworkUnitResultId(String homeworkUnitResultId) {
        this.homeworkUnitResultId = homeworkUnitResultId;
    }
}

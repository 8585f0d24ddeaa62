/*
 * Maps one row of the UnitResultPackageResultRel table through ORMLite, linking a homework unit
 * result id to a homework package result id as string columns under a generated integer key.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UnitResultPackageResultRel")
public class UnitResultPackageResultRel extends BaseRel {
    /**
     * Column names for query builders; the Java fields carry a homework prefix that the columns
     * lack, so queries must use these constants rather than the field names.
     */
    public static final String FIELD_UNIT_RESULT_ID = "unit_result_id";
    public static final String FIELD_PACKAGE_RESULT_ID = "package_result_id";
    /**
     * Generated by ORMLite on insert and exposed by no accessor in this class.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = FIELD_UNIT_RESULT_ID, dataType = DataType.STRING)
    private String homeworkUnitResultId;

    @DatabaseField(columnName = FIELD_PACKAGE_RESULT_ID, dataType = DataType.STRING)
    private String homeworkPackageResultId;

    public UnitResultPackageResultRel() {
    }

    public UnitResultPackageResultRel(String homeworkUnitResultId, String homeworkPackageResultId) {
        this.homeworkUnitResultId = homeworkUnitResultId;
        this.homeworkPackageResultId = homeworkPackageResultId;
    }

    public String getHomeworkPackageResultId() {
        return homeworkPackageResultId;
    }

    public String getHomeworkUnitResultId() {
        return homeworkUnitResultId;
    }

    public void setHomeworkPackageResultId(String homeworkPackageResultId) {
        this.homeworkPackageResultId = homeworkPackageResultId;
    }

    public void setHomeworkUnitResultId(String homeworkUnitResultId) {
        this.homeworkUnitResultId = homeworkUnitResultId;
    }
}

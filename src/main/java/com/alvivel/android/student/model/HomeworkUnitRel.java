/*
 * Persists one link between a homework id and a unit id in the HomeworkUnitRel table, one row per
 * link with a generated integer key. Both ids are strings here, while HomeworkUnitResult keeps its
 * unit id as an int, so matching the two needs a conversion.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "HomeworkUnitRel")
public class HomeworkUnitRel extends BaseRel {
    private static final long serialVersionUID = -3360842725718506287L;
    /**
     * Database-generated key with no getter or setter here.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_HOMEWORK_ID)
    private String homeworkId;

    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_UNIT_ID)
    private String unitId;

    public static final String FIELD_HOMEWORK_ID = "homework_id";
    public static final String FIELD_UNIT_ID = "unit_id";

    public HomeworkUnitRel() {
    }

    /**
     * Fills both link columns; the generated id stays unset until the row is inserted.
     */
    public HomeworkUnitRel(String homeworkId, String unitId) {
        this.homeworkId = homeworkId;
        this.unitId = unitId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}

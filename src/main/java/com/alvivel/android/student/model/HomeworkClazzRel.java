/*
 * Maps one row of table HomeworkClazzRel that links a homework id to a clazz id, both strings,
 * under an ORMLite-generated integer key.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "HomeworkClazzRel")
public class HomeworkClazzRel extends BaseRel {
    /**
     * These constants equal the column names, so queries can name columns without repeating
     * literals.
     */
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_HOMEWORK_ID = "homework_id";
    private static final long serialVersionUID = 8227423791924041697L;
    @DatabaseField(columnName = "clazz_id", dataType = DataType.STRING)
    private String clazzId;
    /**
     * ORMLite fills this on insert; a row built with the two-argument constructor keeps 0 until it
     * is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "homework_id", dataType = DataType.STRING)
    private String homeworkId;

    /**
     * ORMLite uses this no-argument constructor to build rows when reading.
     */
    public HomeworkClazzRel() {
    }

    public HomeworkClazzRel(String homeworkId, String clazzId) {
        this.homeworkId = homeworkId;
        this.clazzId = clazzId;
    }

    public String getClazzId() {
        return this.clazzId;
    }

    public String getHomeworkId() {
        return this.homeworkId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}

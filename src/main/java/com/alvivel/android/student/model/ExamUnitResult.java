/*
 * Model of one exam unit's result, stored in an ORMLite table and tagged with a Morpheus type. It
 * holds an int completion state and the last commit time as a string.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

@Type("exam_unit_result")
@DatabaseTable(tableName = "ExamUnitResult")
public class ExamUnitResult extends BaseModel {

    /**
     * Intended values for state. The column is a nullable Integer, so a null state is none of
     * these.
     */
    public static final int RESULT_STATE_NOT_COMPLETED = 0;
    public static final int RESULT_STATE_COMPLETED = 1;
    public static final int RESULT_STATE_MARKED = 2;
    public static final String FIELD_STATE = "state";
    public static final String FIELD_LAST_COMMIT_TIME = "last_commit_time";

    private static final long serialVersionUID = -908385661244111908L;

    /**
     * Primary key column for the table.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;
    /**
     * Read and written under the snake_case key, which is also its column name.
     */
    @DatabaseField(columnName = FIELD_LAST_COMMIT_TIME, dataType = DataType.STRING)
    @SerializedName(FIELD_LAST_COMMIT_TIME)
    private String lastCommitTime;
    /**
     * Has no SerializedName, so its key is the field name, which matches FIELD_STATE.
     */
    @DatabaseField(columnName = FIELD_STATE, dataType = DataType.INTEGER_OBJ)
    private Integer state;

    @Override
    public String getId() {
        return id;
    }

    public String getLastCommitTime() {
        return lastCommitTime;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Overrides the base setter so that BaseModel code can set this class's own id field.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setLastCommitTime(String lastCommitTime) {
        this.lastCommitTime = lastCommitTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}

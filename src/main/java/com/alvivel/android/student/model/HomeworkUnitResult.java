/*
 * Represents the result of one unit of a homework, read from JSON:API resources of type
 * homework_unit_results and stored in the HomeworkUnitResult table. It sits between
 * HomeworkResult, which lists unit results, and HomeworkPackageResult, which it lists in turn
 * through the homework_package_results relationship. That list has no DatabaseField, so loading a
 * row from the table leaves it null.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "HomeworkUnitResult")
@Type("homework_unit_results")
public class HomeworkUnitResult extends HomeworkResultBase {

    private static final long serialVersionUID = 8695933048574997841L;

    public static final String FIELD_UNIT_ID = "unit_id";

    /**
     * String key taken from the resource, not generated.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @Relationship("homework_package_results")
    @SerializedName("homework_package_results")
    private List<HomeworkPackageResult> homeworkPackageResults;


    /**
     * Primitive int, so a missing unit_id becomes 0; HomeworkUnitRel keeps unit ids as strings.
     */
    @DatabaseField(columnName = FIELD_UNIT_ID, dataType = DataType.INTEGER)
    @SerializedName(FIELD_UNIT_ID)
    private int unitId;

    /**
     * Nullable rates stored as INTEGER_OBJ, so null means no value rather than zero.
     */
    @DatabaseField(dataType = DataType.INTEGER_OBJ, columnName = FIELD_CORRECT_RATE)
    @SerializedName(FIELD_CORRECT_RATE)
    private Integer correctRate;
    @DatabaseField(dataType = DataType.INTEGER_OBJ, columnName = FIELD_FINISH_RATE)
    @SerializedName(FIELD_FINISH_RATE)
    private Integer finishRate;

    @Override
    public String getId() {
        return id;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public Integer getFinishRate() {
        return finishRate;
    }

    public List<HomeworkPackageResult> getHomeworkPackageResults() {
        return homeworkPackageResults;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public void setFinishRate(Integer finishRate) {
        this.finishRate = finishRate;
    }

    public void setHomeworkPackageResults(List<HomeworkPackageResult> homeworkPackageResults) {
        this.homeworkPackageResults = homeworkPackageResults;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }


    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}

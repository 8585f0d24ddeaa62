/*
 * Model of one exercise, stored in an ORMLite table and tagged as a Morpheus resource. It keeps
 * position and the hidden and subjective flags as columns. The linked ExerciseResult is carried
 * only through the Morpheus relationship, with no column in this table.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

@Type("exercises")
@DatabaseTable(tableName = "Exercise")
public class Exercise extends BaseModel {
    public static final String FIELD_IS_HIDDEN = "is_hidden";
    public static final String FIELD_IS_SUBJECTIVE = "is_subjective";
    /**
     * Shared by the column annotations, and by SerializedName for the two flags.
     */
    public static final String FIELD_POSITION = "position";

    private static final long serialVersionUID = 5390926530049720065L;

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;
    /**
     * Filled through the Morpheus relationship named exercise_result. It has no DatabaseField, so
     * saving this row does not store the result, and a row loaded from the table has it null.
     */
    @Relationship(value = "exercise_result")
    @SerializedName(value = "exercise_result")
    private ExerciseResult exerciseResult;

    /**
     * INTEGER_OBJ allows null, so an exercise without a position stays null and is not stored as
     * 0.
     */
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER_OBJ)
    private Integer position;

    /**
     * Primitive boolean, so a missing value reads false. The is_ prefix in the key and column
     * differs from the getter and setter names, isHidden and setHidden.
     */
    @DatabaseField(columnName = FIELD_IS_HIDDEN, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_HIDDEN)
    private boolean isHidden;

    /**
     * Same mapping rule as isHidden. A missing value reads false.
     */
    @DatabaseField(columnName = FIELD_IS_SUBJECTIVE, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_SUBJECTIVE)
    private boolean isSubjective;

    @Override
    public String getId() {
        return id;
    }

    public ExerciseResult getExerciseResult() {
        return exerciseResult;
    }

    public Integer getPosition() {
        return position;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isSubjective() {
        return isSubjective;
    }

    public void setExerciseResult(ExerciseResult exerciseResult) {
        this.exerciseResult = exerciseResult;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSubjective(boolean subjective) {
        isSubjective = subjective;
    }
}

/*
 * Model of an exercise's marking result, stored in an ORMLite table and tagged as a Morpheus
 * resource. It keeps a nullable Float score, which the getter turns into zero, and a string state.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@Type("exercise_results")
@DatabaseTable(tableName = "ExerciseResult")
public class ExerciseResult extends BaseModel {
    /**
     * A text suffix for showing a score out of 100, for example 85 followed by this gives
     * "85/100". No arithmetic uses it.
     */
    public static final String MAX_SCORE = "/100";
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_STATE = "state";

    /**
     * Expected values for state. The column accepts any string, and null when unset.
     */
    public static final String RESULT_STATE_MARKED = "marked";
    public static final String RESULT_STATE_UNMARKED = "unmarked";

    private static final long serialVersionUID = -4856077326066913400L;
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    /**
     * FLOAT_OBJ allows null, which stands for no score stored.
     */
    @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.FLOAT_OBJ)
    private Float score;

    @DatabaseField(columnName = FIELD_STATE, dataType = DataType.STRING)
    private String state;


    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns 0.0f when no score is stored, so callers cannot tell an unmarked result from a real
     * zero by the score alone. The setter still stores null as given.
     */
    public Float getScore() {
        if (score == null) {
            return 0.0f;
        }
        return score;
    }

    public String getState() {
        return state;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setState(String state) {
        this.state = state;
    }
}

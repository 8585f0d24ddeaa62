/*
 * Represents the result of a whole homework, read from JSON:API resources of type homework_results
 * and stored in the HomeworkResult table. It reaches per-unit results through the
 * homework_unit_results relationship, which has no DatabaseField and so lives only on the object;
 * HomeworkResultUnitResultRel has the columns for pairing the two ids. The state column holds one
 * of the RESULT_STATE_* codes, and getRoundedCorrectRating gives a non-null view of the correct
 * rate.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "HomeworkResult")
@Type("homework_results")
public class HomeworkResult extends HomeworkResultBase {

    private static final long serialVersionUID = 1088686179632227455L;
    public static final String FIELD_RANK = "rank";
    public static final String FIELD_STATE = "state";
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @Relationship("homework_unit_results")
    @SerializedName("homework_unit_results")
    private List<HomeworkUnitResult> homeworkUnitResults;

    @DatabaseField(dataType = DataType.INTEGER_OBJ, columnName = FIELD_CORRECT_RATE)
    @SerializedName(FIELD_CORRECT_RATE)
    private Integer correctRate;
    @DatabaseField(dataType = DataType.INTEGER_OBJ, columnName = FIELD_FINISH_RATE)
    @SerializedName(FIELD_FINISH_RATE)
    private Integer finishRate;
    @DatabaseField(dataType = DataType.INTEGER_OBJ, columnName = FIELD_FIRST_CORRECT_RATE)
    @SerializedName(FIELD_FIRST_CORRECT_RATE)
    private Integer firstCorrectRate;
    /**
     * rank and state carry no SerializedName, so Gson uses the field names themselves, which match
     * the column names FIELD_RANK and FIELD_STATE.
     */
    @DatabaseField(dataType = DataType.INTEGER_OBJ, columnName = FIELD_RANK)
    private Integer rank;

    @DatabaseField(dataType = DataType.INTEGER_OBJ, columnName = FIELD_STATE)
    private Integer state;


    /**
     * Codes kept in the state column; because that column is a nullable Integer, a null state
     * matches none of them.
     */
    public static final int RESULT_STATE_NOT_COMPLETED = 0;
    public static final int RESULT_STATE_COMPLETED = 1;
    public static final int RESULT_STATE_GOLDEN_COIN_OFFERED = 2;
    public static final int RESULT_STATE_MARKED = 3;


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

    public Integer getFirstCorrectRate() {
        return firstCorrectRate;
    }

    public List<HomeworkUnitResult> getHomeworkUnitResults() {
        return homeworkUnitResults;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * Unboxes correctRate and returns 0 when it is null, so callers never unbox null themselves; a
     * null rate gives 0 and 85 gives 85. The stored value is returned as is, with no rounding done
     * here.
     */
    public int getRoundedCorrectRating() {
        return correctRate == null ? 0 : correctRate;
    }


    public Integer getState() {
        return state;
    }


    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public void setFinishRate(Integer finishRate) {
        this.finishRate = finishRate;
    }

    public void setHomeworkUnitResults(List<HomeworkUnitResult> homeworkUnitResults) {
        this.homeworkUnitResults = homeworkUnitResults;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}

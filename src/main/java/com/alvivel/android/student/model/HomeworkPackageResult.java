/*
 * Stores one package-level homework result both as a JSON:API resource of type
 * homework_package_results and as a row of the HomeworkPackageResult table. The rate columns reuse
 * the column names declared in HomeworkResultBase. The comments relationship carries no
 * DatabaseField, so ORMLite neither writes nor reads it with the row.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "HomeworkPackageResult")
@Type("homework_package_results")
public class HomeworkPackageResult extends HomeworkResultBase{
    private static final long serialVersionUID = 1520895530889036630L;
    public static final String FIELD_PACKAGE_ID = "package_id";

    /**
     * String primary key taken from the resource, not generated by the database; getId and setId
     * override the accessors inherited through HomeworkResultBase to expose it.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @Relationship("comments")
    private List<Comment> comments;

    /**
     * Primitive int, so a missing package_id reads as 0 rather than null.
     */
    @DatabaseField(columnName = FIELD_PACKAGE_ID, dataType = DataType.INTEGER)
    @SerializedName(FIELD_PACKAGE_ID)
    private int packageId;

    /**
     * Nullable Integer stored as INTEGER_OBJ, so an absent rate stays null instead of becoming 0;
     * finishRate below follows the same rule.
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

    public List<Comment> getComments() {
        return comments;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public Integer getFinishRate() {
        return finishRate;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public void setFinishRate(Integer finishRate) {
        this.finishRate = finishRate;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
}

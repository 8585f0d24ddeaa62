package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The package result comment rel model class associated with database table PackageResultCommentRel.
 */
@DatabaseTable(tableName = "PackageResultCommentRel")
public class PackageResultCommentRel extends BaseRel {

    /**
     * Default Constructor. it is required by ormlite framework.
     * 
     */
    public PackageResultCommentRel() {
        // ORMLite needs this no-argument constructor to build rows when reading.
        super();
    }

    /**
     * Argument order is package result id first and comment id second, the reverse of the order
     * the fields are assigned in.
     */
    public PackageResultCommentRel(String packageResultId, String commentId) {
        this.commentId = commentId;
        this.homeworkPackageResultId = packageResultId;
    }

    /**
     * Generated on insert. A duplicate result and comment pair would get a second row.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /** The database column name for field package result ID */
    public static final String FIELD_PACKAGE_RESULT_ID = "package_result_id";
    @DatabaseField(columnName = FIELD_PACKAGE_RESULT_ID, dataType = DataType.STRING)
    private String homeworkPackageResultId;

    /** The database column name for field comment ID */
    public static final String FIELD_COMMENT_ID = "comment_id";
    @DatabaseField(columnName = FIELD_COMMENT_ID, dataType = DataType.STRING)
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public String getHomeworkPackageResultId() {
        return homeworkPackageResultId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setHomeworkPackageResultId(String packageResultId) {
        this.homeworkPackageResultId = packageResultId;
    }

}

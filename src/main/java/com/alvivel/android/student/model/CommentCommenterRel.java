/*
 * Stores one row per comment–commenter pair in table CommentCommenterRel, keyed by a generated
 * int.
 */
package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 评语与评语人关联关系表
 */
@DatabaseTable(tableName = "CommentCommenterRel")
public class CommentCommenterRel extends BaseRel {

	public final static String FIELD_COMMENT_ID = "comment_id";
	public final static String FIELD_COMMENTER_ID = "commenter_id";

	/**
	 * ORMLite assigns this on insert; the class has no getter or setter for it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = FIELD_COMMENT_ID, dataType = DataType.STRING)
	private String commentId;

	@DatabaseField(columnName = FIELD_COMMENTER_ID, dataType = DataType.STRING)
	private String commenterId;

	/**
	 * No-argument constructor that ORMLite needs to build rows when querying.
	 */
	public CommentCommenterRel() {
	}

	/**
	 * Ids are stored as given, with no check for null or duplicates.
	 */
	public CommentCommenterRel(String commentId, String commenterId) {
		this.commentId = commentId;
		this.commenterId = commenterId;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getCommenterId() {
		return commenterId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommenterId(String commenterId) {
		this.commenterId = commenterId;
	}
}

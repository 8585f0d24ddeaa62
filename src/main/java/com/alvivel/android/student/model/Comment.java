/*
 * Models a comment as a JSON:API resource of type "comments" that ORMLite stores in table Comment,
 * with text, voice and type columns. The commenter comes only through the JSON relationship and
 * has no column here. CommentCommenterRel rows hold pairs of comment id and commenter id.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

/**
 * 评语数据model
 */
@Type("comments")
@DatabaseTable(tableName = "Comment")
public class Comment extends BaseModel {
	public final static String FIELD_CREATED_AT = "created_at";
	public final static String FIELD_COMMENT_TEXT = "comment_text";
	public final static String FIELD_COMMENT_VOICE = "comment_voice";
    public final static String FIELD_TYPE = "type";

	private static final long serialVersionUID = 2957056026895630575L;

	/**
	 * String primary key; getId and setId override BaseModel and use it.
	 */
	@DatabaseField(dataType = DataType.STRING, id = true)
	private String id;

	@DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.STRING)
	@SerializedName(FIELD_CREATED_AT)
	private String createdAt;

	@DatabaseField(columnName = FIELD_COMMENT_TEXT, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENT_TEXT)
	private String commentText;

	/**
	 * Stored as plain text; this class does not interpret the voice value.
	 */
	@DatabaseField(columnName = FIELD_COMMENT_VOICE, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENT_VOICE)
	private String commentVoice;

	@DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
	private String type;

	/**
	 * Not persisted; it is null on rows loaded from the table until setCommenter is called.
	 */
	@Relationship("commenter")
	private Commenter commenter;

	/**
	 * No-argument constructor that ORMLite needs to build rows when reading them.
	 */
	public Comment() {
	}

	@Override
	public String getId() {
		return id;
	}

	public String getCommentText() {
		return commentText;
	}

	public String getCommentVoice() {
		return commentVoice;
	}

	public Commenter getCommenter() {
		return commenter;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getType() {
		return type;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public void setCommentVoice(String commentVoice) {
		this.commentVoice = commentVoice;
	}

	public void setCommenter(Commenter commenter) {
		this.commenter = commenter;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}
}

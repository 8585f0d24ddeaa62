/*
 * Models a content visa as a JSON:API resource of type "content_visas" that ORMLite stores in
 * table ContentVisa, with a name, a type and start and end times. Its column and JSON key
 * constants are private, so other classes cannot reference them.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

@Type("content_visas")
@DatabaseTable(tableName = "ContentVisa")
public class ContentVisa extends BaseModel {
	private static final long serialVersionUID = 329605854174939885L;

	private static final String FIELD_VISA_NAME = "visa_name";
	private static final String FIELD_START_TIME = "start_time";
	private static final String FIELD_END_TIME = "end_time";
	private static final String FIELD_TYPE = "type";

	/**
	 * String primary key; getId and setId override BaseModel and use it.
	 */
	@DatabaseField(dataType = DataType.STRING, id = true)
	private String id;

	@DatabaseField(columnName = FIELD_VISA_NAME, dataType = DataType.STRING)
	@SerializedName(FIELD_VISA_NAME)
	private String visaName;

	/**
	 * Start and end times are kept as raw strings; nothing here parses or compares them.
	 */
	@DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
	@SerializedName(FIELD_START_TIME)
	private String startTime;

	@DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
	@SerializedName(FIELD_END_TIME)
	private String endTime;

	@DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
	private String type;

	/**
	 * No-argument constructor used by ORMLite when it reads rows.
	 */
	public ContentVisa() {
	}

	@Override
	public String getId() {
		return id;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getType() {
		return type;
	}

	public String getVisaName() {
		return visaName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVisaName(String visaName) {
		this.visaName = visaName;
	}
}

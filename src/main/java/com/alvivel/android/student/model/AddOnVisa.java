/*
 * Deprecated record for an add-on visa that serves both as a JSON API resource of type
 * add_on_visas and as a row in the AddOnVisa table. Each string constant names both the JSON key
 * and the table column, so the two stay in step.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@Deprecated
@DatabaseTable(tableName = "AddOnVisa")
@Type("add_on_visas")
public class AddOnVisa extends BaseModel {

    private final static String FIELD_VISA_NAME = "visa_name";
    private final static String FIELD_START_TIME = "start_time";
    private final static String FIELD_END_TIME = "end_time";
    private final static String FIELD_TYPE = "type";
    private static final long serialVersionUID = 378321089029751339L;
    /**
     * Has no column annotation, so it is not stored in the table and comes back false when a row
     * is read back.
     */
    private boolean isVisa;

    /**
     * Primary key of the table, so ids must be unique across rows.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    @SerializedName(FIELD_VISA_NAME)
    @DatabaseField(columnName = FIELD_VISA_NAME, dataType = DataType.STRING)
    private String visaName;
    /**
     * Start and end times are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    @SerializedName(FIELD_START_TIME)
    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    private String startTime;
    @SerializedName(FIELD_END_TIME)
    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    private String endTime;
    /**
     * Stored in a column but, unlike the fields above, carries no explicit JSON key.
     */
    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public boolean isVisa() {
        return isVisa;
    }

    public void setVisa(boolean visa) {
        isVisa = visa;
    }

}

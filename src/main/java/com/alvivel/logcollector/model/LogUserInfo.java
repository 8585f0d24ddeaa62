/*
 * A user record for log entries. createById sets the id and type, and the setters fill uuid and
 * passportId. When Gson writes the record, passportId goes out under the JSON name passport_id.
 */
package com.alvivel.logcollector.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user a log record belongs to.
 */
public class LogUserInfo extends LogBaseModel {

    private String id;

    private String uuid;

    @SerializedName("passport_id")
    private String passportId;

    private String type;

    public static LogUserInfo createById(String id, String userType) {
        LogUserInfo info = new LogUserInfo();
        info.id = id;
        info.type = userType;
        return info;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}

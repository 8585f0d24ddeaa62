/*
 * Carries one named event with an optional string value and params map, plus transaction, session
 * and user identifiers, for Gson to serialize into one stored log line. Three fields are renamed
 * to snake_case JSON keys through SerializedName, and the timestamp is filled in when the object
 * is built.
 */
package com.alvivel.logcollector.model;

import com.alvivel.logcollector.util.LogCollectorUtil;

import com.google.gson.annotations.SerializedName;

public class LogEventData extends LogBaseModel {

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("user_info")
    private LogUserInfo logUserInfo;

    private String name;

    private String value;

    /**
     * 部分单一事件需要上传字典数据
     */
    private LogDataMap params;

    /**
     * Milliseconds since the epoch taken at construction, so it records when the object was
     * created rather than when it is written or sent; setTimestamp overrides it.
     */
    private long timestamp = LogCollectorUtil.getCurrentTimeStamp();

    public LogUserInfo getLogUserInfo() {
        return logUserInfo;
    }

    public String getName() {
        return name;
    }

    public LogDataMap getParams() {
        return params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getValue() {
        return value;
    }

    public void setLogUserInfo(LogUserInfo logUserInfo) {
        this.logUserInfo = logUserInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(LogDataMap params) {
        this.params = params;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Carries the metadata of one log session for Gson serialization: the annotated fields are written
 * under snake_case keys such as device_info and user_info, while timestamp and id keep their field
 * names. Construction stamps the current time, a fresh id from LogCollectorUtil and new device and
 * app info objects. User info and the associated session id stay null until their setters are
 * called.
 */
package com.alvivel.logcollector.model;

import com.alvivel.logcollector.util.LogCollectorUtil;
import com.google.gson.annotations.SerializedName;

public class LogSession extends LogBaseModel {
    
    @SerializedName("associate_session_id")
     private String associateSessionId;
    @SerializedName("device_info")
     private LogDeviceInfo logDeviceInfo;
    @SerializedName("app_info")
     private LogAppInfo logAppInfo;
     private long timestamp;
     private String id;
     @SerializedName("user_info")
     private LogUserInfo logUserInfo;

    public String getAssociateSessionId(){
        return this.associateSessionId;
    }

    public String getId(){
        return this.id;
    }

    public LogAppInfo getLogAppInfo(){
        return this.logAppInfo;
    }

    public LogDeviceInfo getLogDeviceInfo(){
        return this.logDeviceInfo;
    }

    public LogUserInfo getLogUserInfo(){
        return this.logUserInfo;
    }

    public long getTimestamp(){
        return this.timestamp;
    }

    public void setAssociateSessionId(String associateSessionId){
        this.associateSessionId = associateSessionId;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setLogAppInfo(LogAppInfo logAppInfo){
        this.logAppInfo = logAppInfo;
    }

    public void setLogDeviceInfo(LogDeviceInfo logDeviceInfo){
        this.logDeviceInfo = logDeviceInfo;
    }

    public void setLogUserInfo(LogUserInfo logUserInfo){
        this.logUserInfo = logUserInfo;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }
    /**
     * Each instance calls getCurrentTimeStamp and getUUId once here; setTimestamp and setId can
     * overwrite both values afterwards.
     */
    public LogSession(){
        timestamp = LogCollectorUtil.getCurrentTimeStamp();
        logDeviceInfo = new LogDeviceInfo();
        logAppInfo = new LogAppInfo();
        id = LogCollectorUtil.getUUId();
    }
}

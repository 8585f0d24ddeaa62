package com.alvivel.logcollector.model;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.util.LogConstants;
import com.google.gson.annotations.SerializedName;

/**
 * A log record of one kind: launch, login and logout records are named after their log type, any
 * other name is a custom event. Each record takes the current session id and, unless one is given,
 * the default business type when it is made.
 */
public class LogEvent extends LogEventData {

    @SerializedName("log_type")
    private String logType;

    @SerializedName("business_type")
    private String bizType;

    public LogEvent(String name) {
        this(name, null);
    }

    public LogEvent(String name, String bizType) {
        setName(name);
        setSessionId(LogCollector.getSessionId());
        this.logType = LogConstants.LOG_TYPE_LAUNCH.equals(name) || LogConstants.LOG_TYPE_LOGIN.equals(name)
                || LogConstants.LOG_TYPE_LOGOUT.equals(name) ? name : LogConstants.LOG_TYPE_EVENT;
        this.bizType = bizType != null ? bizType : LogCollector.getDefaultBizType();
    }
}

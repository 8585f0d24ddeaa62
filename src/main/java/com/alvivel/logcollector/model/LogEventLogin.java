/*
 * Login-type log event carrying user info; its private constructors leave the two factories as the
 * only way to build one, each fixing the log type to LOG_TYPE_LOGIN and one also passing a
 * business type.
 */
package com.alvivel.logcollector.model;

import com.alvivel.logcollector.util.LogConstants;

public class LogEventLogin extends LogEvent {

    private LogUserInfo user;

    private LogEventLogin(String logType) {
        super(logType);
    }

    private LogEventLogin(String logType, String bizType) {
        super(logType, bizType);
    }

    public static LogEventLogin create() {
        return new LogEventLogin(LogConstants.LOG_TYPE_LOGIN);
    }

    public static LogEventLogin createByBizType(String bizType) {
        return new LogEventLogin(LogConstants.LOG_TYPE_LOGIN, bizType);
    }

    public LogUserInfo getUser() {
        return user;
    }

    public void setUser(LogUserInfo user) {
        this.user = user;
    }
}

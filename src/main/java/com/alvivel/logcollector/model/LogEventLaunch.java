/*
 * Launch-type log event that carries user, app and device info alongside whatever LogEvent holds.
 * The private constructors force creation through the two factories, which fix the log type to
 * LOG_TYPE_LAUNCH and optionally pass a business type.
 */
package com.alvivel.logcollector.model;

import com.alvivel.logcollector.util.LogConstants;

public class LogEventLaunch extends LogEvent {

    private LogUserInfo user;

    private LogAppInfo app;

    private LogDeviceInfo dev;

    private LogEventLaunch(String logType) {
        super(logType);
    }

    private LogEventLaunch(String logType, String bizType) {
        super(logType, bizType);
    }

    public static LogEventLaunch create() {
        return new LogEventLaunch(LogConstants.LOG_TYPE_LAUNCH);
    }

    /**
     * Same as create but hands bizType to the two-argument LogEvent constructor.
     */
    public static LogEventLaunch createByBizType(String bizType) {
        return new LogEventLaunch(LogConstants.LOG_TYPE_LAUNCH, bizType);
    }

    public LogAppInfo getApp() {
        return app;
    }

    public LogDeviceInfo getDev() {
        return dev;
    }

    public LogUserInfo getUser() {
        return user;
    }

    public void setApp(LogAppInfo app) {
        this.app = app;
    }

    public void setDev(LogDeviceInfo dev) {
        this.dev = dev;
    }

    public void setUser(LogUserInfo user) {
        this.user = user;
    }
}

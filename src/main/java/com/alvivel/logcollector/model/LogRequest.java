/*
 * Request body for one upload: a batch of JSON events plus token, business type, session, app name
 * and channel. The constructor fills the context-derived fields from LogCollector's static state,
 * and LogSender then sets the token and events before posting it through LogAPI.
 */
package com.alvivel.logcollector.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.util.LogConstants;
import com.google.gson.JsonArray;

public class LogRequest extends LogBaseModel {

    private String token;

    private String businessType;

    private String sessionId;

    private String appName;

    private String appChan;

    private JsonArray events;

    /**
     * LogCollector must be initialized first, since the context, session id, business type and
     * host values are all read from it here.
     */
    public LogRequest() {
        Context context = LogCollector.getContext();
        this.sessionId = LogCollector.getSessionId();
        this.businessType = LogCollector.getDefaultBizType();
        String appChannel = LogCollector.getHostAppChannel();

        // A null or empty host channel falls back to CHANNEL_APP, so the constructor never leaves
        // the channel empty.
        this.appChan = (appChannel == null || appChannel.length() <= 0) ? LogConstants.CHANNEL_APP : appChannel;

        // If the context is null or the label lookup throws, the exception is only printed and
        // appName stays null.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String hostAppName = LogCollector.getHostAppName();
            this.appName = (hostAppName == null || hostAppName.length() <= 0) ? applicationInfo.loadLabel(context.getPackageManager()).toString() : hostAppName;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public String getAppChan() {
        return appChan;
    }

    public String getAppName() {
        return appName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public JsonArray getEvents() {
        return events;
    }

    public String getToken() {
        return token;
    }

    public void setAppChan(String appChan) {
        this.appChan = appChan;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setEvents(JsonArray events) {
        this.events = events;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

package com.alvivel.logcollector.model;

import android.os.Build;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.util.LogCollectorUtil;
import com.alvivel.logcollector.util.LogConstants;
import com.google.gson.annotations.SerializedName;

/**
 * The device of a log record: its id from the collector, the system from Build; the type is set
 * by the caller.
 */
public class LogDeviceInfo extends LogBaseModel {

    private String uuid;

    private String type;

    private String os = LogConstants.OS_TYPE_ANDROID;

    @SerializedName("os_version")
    private String osVersion = Build.VERSION.RELEASE;

    private String model = Build.MODEL;

    private String brand = Build.MANUFACTURER;

    private String language = LogCollectorUtil.getLanguage();

    public LogDeviceInfo() {
        uuid = LogCollector.getDeviceId();
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(String type) {
        this.type = type;
    }
}

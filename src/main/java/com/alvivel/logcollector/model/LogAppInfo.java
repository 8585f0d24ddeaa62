/*
 * Each new instance reads the collector's context, host name and channel, and the package version
 * at construction. So LogCollector must already have a context before any record is made.
 */
package com.alvivel.logcollector.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.util.LogConstants;

/**
 * The host app of a log record, read from the package and the collector's settings when made.
 */
public class LogAppInfo extends LogBaseModel {

    private String name;

    private String version;

    private long build;

    private String channel;

    public LogAppInfo() {
        Context context = LogCollector.getContext();
        // When the collector has no host name set, the package name is used instead.
        name = LogCollector.getHostAppName() != null ? LogCollector.getHostAppName() : context.getPackageName();
        channel = LogCollector.getHostAppChannel() != null ? LogCollector.getHostAppChannel() : LogConstants.CHANNEL_APP;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            // The int versionCode widens to long. If the lookup fails, build stays 0 and version
            // becomes UNKNOWN.
            build = info.versionCode;
        } catch (Exception e) {
            version = LogConstants.UNKNOWN;
        }
    }
}

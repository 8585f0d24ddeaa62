/*
 * Bundles a diagnostic snapshot for a feedback report. The instance initializer stamps the current
 * time and builds the user, device, app and network parts. The endpoint check results in
 * networkConnect are not built here; they stay null until setNetworkConnect supplies them.
 */
package com.alvivel.android.student.feedback.model.bean;

public class ServiceDetectItem {

    private ApiToDetect networkConnect;
    private long timestamp;
    private DetectUserInfo user;
    private DetectDevice device;
    private Alo7AppInfo app;
    private DetectNetWorkInfo network;

    {
        // Milliseconds since the Unix epoch at construction, not at send time, unless setTimestamp
        // replaces it.
        timestamp = System.currentTimeMillis();
        user = new DetectUserInfo();
        device = new DetectDevice();
        // Each part gathers its own data in its constructor, so all four describe the same moment
        // as the timestamp.
        app = new Alo7AppInfo();
        network = new DetectNetWorkInfo();
    }

    public Alo7AppInfo getApp() {
        return app;
    }

    public DetectDevice getDevice() {
        return device;
    }

    public DetectNetWorkInfo getNetwork() {
        return network;
    }

    public ApiToDetect getNetworkConnect() {
        return networkConnect;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DetectUserInfo getUser() {
        return user;
    }


    public void setApp(Alo7AppInfo app) {
        this.app = app;
    }

    public void setDevice(DetectDevice device) {
        this.device = device;
    }

    public void setNetwork(DetectNetWorkInfo network) {
        this.network = network;
    }

    public void setNetworkConnect(ApiToDetect networkConnect) {
        this.networkConnect = networkConnect;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(DetectUserInfo user) {
        this.user = user;
    }

}

/*
 * Stand-in for the unserved meeting SDK's link to the Zoom assistant app
 * (com.belrozo.videobox.sip.client). The assistant app is not rebuilt: the manager knows whether it
 * was started, and it never connects.
 */
package com.belrozo.videobox.sip.client;

public class AssistantAppClientMgr {
    private static final AssistantAppClientMgr INSTANCE = new AssistantAppClientMgr();
    private boolean started;

    public static AssistantAppClientMgr getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isConnected() {
        return false;
    }

    // Only a started manager takes the active state; with no assistant connected it changes nothing.
    public boolean setActive(boolean active) {
        return started;
    }

    public void startAssistant() {
    }

    public void stopAssistant() {
    }
}

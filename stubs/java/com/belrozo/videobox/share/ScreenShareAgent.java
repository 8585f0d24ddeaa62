/*
 * Stand-in for the unserved meeting SDK's screen-share agent of the Zoom app itself
 * (com.belrozo.videobox.share); in this app the kit runs as an SDK (SdkMode), so the agent is
 * asked only when that is not so. No share is asked for, so there is nothing to project.
 */
package com.belrozo.videobox.share;

import android.content.Intent;

public class ScreenShareAgent {
    private static final ScreenShareAgent INSTANCE = new ScreenShareAgent();

    public static ScreenShareAgent getInstance() {
        return INSTANCE;
    }

    public Intent getProjectionIntent() {
        return null;
    }

    public void startProjection() {
    }

    public void stopProjection() {
    }
}

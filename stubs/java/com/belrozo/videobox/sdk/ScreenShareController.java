/*
 * Stand-in for the unserved meeting SDK's screen-share controller (com.belrozo.videobox.sdk). The
 * meeting that would receive the screen is not rebuilt: no share is ever asked for, so there is no
 * projection permission intent and nothing to project.
 */
package com.belrozo.videobox.sdk;

import android.content.Intent;

public class ScreenShareController {
    private static final ScreenShareController INSTANCE = new ScreenShareController();

    public static ScreenShareController getInstance() {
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

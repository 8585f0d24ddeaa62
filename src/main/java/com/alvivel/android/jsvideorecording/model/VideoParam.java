/*
 * Extends the preview placement with recording settings: a uuid, an audio flag, a duration that
 * defaults to -1, and a profile code. getVideoSize turns the profile code into dimensions.
 */
package com.alvivel.android.jsvideorecording.model;

import android.util.Size;

public class VideoParam extends CameraParam {

    private String uuid;

    private boolean includeAudio;

    private int videoProfile;

    private long duration = -1;

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isIncludeAudio() {
        return includeAudio;
    }

    public Size getVideoSize() {

        // The device-specific code gives -1 by -1. Codes 1 and 2 map to 640x480 and 800x600. Code
        // 0 and any unknown code fall back to 320x240.
        switch (videoProfile) {
            case VIDEO_PROFILE_DEVICE_SPECIFIC:
                return new Size(-1, -1);
            case VIDEO_PROFILE_640x480:
                return new Size(640, 480);
            case VIDEO_PROFILE_800x600:
                return new Size(800, 600);
            default:
                return new Size(320, 240);
        }

    }

}

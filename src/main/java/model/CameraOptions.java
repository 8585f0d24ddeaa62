package model;

import android.util.Size;

/**
 * Options of the page's openCamera call, parsed from its JSON: where the preview sits over the
 * web view (guide and size percents, above or below it), the recorded video size and length, and
 * where the recording is uploaded.
 */
public class CameraOptions {
    private float verticalGuidePercent;
    private float horizontalGuidePercent;
    private float previewWidth = 1f;
    private float previewHeight = 1f;
    private int zOrder;
    private int videoWidth = 640;
    private int videoHeight = 480;
    private long recordingTime;
    private String uploadUrl;

    public float getVerticalGuidePercent() {
        return verticalGuidePercent;
    }

    public float getHorizontalGuidePercent() {
        return horizontalGuidePercent;
    }

    public float getPreviewWidth() {
        return previewWidth;
    }

    public float getPreviewHeight() {
        return previewHeight;
    }

    public int getZOrder() {
        return zOrder;
    }

    public Size getPreviewSize() {
        return new Size(videoWidth, videoHeight);
    }

    public long getRecordingTime() {
        return recordingTime;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}

/*
 * Carries recording options: a uuid, whether the preview is removed on stop, whether recording
 * loops, and the preview placement. Only getters exist; nothing in the class assigns the fields.
 */
package com.alvivel.android.jsvideorecording.model;

public class RecordingOptions {

    private String uuid;

    private boolean removePreviewWhenStop;

    private boolean looping;

    private CameraParam previewParam;

    public CameraParam getPreviewParam() {
        return previewParam;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isRemovePreviewWhenStop() {
        return removePreviewWhenStop;
    }
}

/*
 * Lesson subtype for a future lesson, adding an ASC guide flag and a device server time string.
 * Equality is based on resource id alone, against any Lesson.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;

public class FutureAOTLesson extends Lesson implements Serializable {

    private static final long serialVersionUID = 861532285055672893L;

    private String deviceServerTime;
    private boolean showAscGuide;

    /**
     * Any Lesson, including one that is not this subtype, is equal when the resource ids match.
     * The call is made on this object's resource id.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Lesson) {
            return this.getResourceId().equals(((Lesson) o).getResourceId());
        } else {
            return false;
        }
    }

    public boolean shouldShowAscGuide() {
        return showAscGuide;
    }

    /**
     * Only stores the string. No method in this class reads it back.
     */
    public void trackDeviceServerTime(String deviceServerTime) {
        this.deviceServerTime = deviceServerTime;
    }
}

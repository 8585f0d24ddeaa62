/*
 * Mutable holder for one business type's duration figures: a duration, a separate all-duration
 * total and a range kept as text, each reached through a plain getter and setter with no checks.
 */
package com.alvivel.android.student.model;

public class DurationInfo {
    private String businessType;
    private long duration;
    private String durationRange;

    /**
     * Nothing here derives this from duration, so the two only agree if the caller sets both.
     */
    private long businessAllDuration;

    public long getBusinessAllDuration() {
        return businessAllDuration;
    }
    public void setBusinessAllDuration(long businessAllDuration) {
        this.businessAllDuration = businessAllDuration;
    }
    public String getBusinessType() {
        return businessType;
    }
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
    public long getDuration() {
        return duration;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }
    public String getDurationRange() {
        return durationRange;
    }
    public void setDurationRange(String durationRange) {
        this.durationRange = durationRange;
    }

}

/*
 * Read-only timing of a session split into two halves: the start, the first half's end, the second
 * half's start and the end, held as strings, with the rest between halves given in seconds.
 * Nothing in the class writes the fields.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class AOTEnhanced extends BaseJsonModel {

    private static final long serialVersionUID = 8603842182876747722L;
    private String endTime;
    private String firstHalfEndTime;
    private long restTimeSeconds;
    private String secondHalfBeginTime;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getFirstHalfEndTime() {
        return firstHalfEndTime;
    }

    /**
     * Primitive, so an absent value reads as 0.
     */
    public long getRestTimeSeconds() {
        return restTimeSeconds;
    }

    public String getSecondHalfBeginTime() {
        return secondHalfBeginTime;
    }

    public String getStartTime() {
        return startTime;
    }
}

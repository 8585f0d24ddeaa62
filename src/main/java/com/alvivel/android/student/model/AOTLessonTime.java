/*
 * Read-only assignment timing: start and end as strings, a duration for display, and an older
 * deprecated duration for playback.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class AOTLessonTime extends BaseJsonModel {

    private static final long serialVersionUID = -6409751082102504756L;
    /**
     * 客户端展示作业时间，如 30s 展示 30s
     */
    private long displayDurationSeconds;
    /**
     * 客户端播放音视频使用的作业时间
     */
    @Deprecated
    private long durationSeconds;
    /**
     * 作业结束时间
     */
    private String endTime;

    /**
     * 作业开始时间
     */
    private String startTime;

    /**
     * Display duration in seconds; a primitive, so 0 when unset.
     */
    public long getDisplayDurationSeconds() {
        return displayDurationSeconds;
    }

    @Deprecated
    public long getDurationSeconds() {
        return durationSeconds;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }
}

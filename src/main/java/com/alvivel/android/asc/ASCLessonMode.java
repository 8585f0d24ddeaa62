package com.alvivel.android.asc;

/**
 * Lesson playback modes; REPLAY and PLAN_REPLAY count as replays.
 */
public enum ASCLessonMode {
    NORMAL, VOD, REPLAY, PLAN, PLAN_REPLAY;

    /**
     * NORMAL and PLAN lessons are streamed live; VOD and the replays play a recording.
     */
    public boolean isLive() {
        return this == NORMAL || this == PLAN;
    }

    public boolean isReplay() {
        return this.ordinal() == REPLAY.ordinal() || this.ordinal() == PLAN_REPLAY.ordinal();
    }
}

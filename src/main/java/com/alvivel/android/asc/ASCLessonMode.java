package com.alvivel.android.asc;

/**
 * Lesson playback modes; REPLAY and PLAN_REPLAY count as replays.
 */
public enum ASCLessonMode {
    NORMAL, VOD, REPLAY, PLAN, PLAN_REPLAY;

    public boolean isReplay() {
        return this.ordinal() == REPLAY.ordinal() || this.ordinal() == PLAN_REPLAY.ordinal();
    }
}

/*
 * Short summary of unfinished future lessons, used to decide on a reminder. It compares the day
 * count and the week count with a threshold of 2 each, and picks the hint text from string
 * resources.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import java.util.UUID;

public class FutureLessonBriefInfo extends BaseJsonModel {
    private static final long serialVersionUID = 2589241218757965193L;

    /**
     * Instance constants, both 2. The day rule is checked before the week rule.
     */
    protected final int DAILY_REMIND_THRESHOLD = 2;
    protected final int WEEKLY_REMIND_THRESHOLD = 2;

    private int unfinishedLessonAmountThisDay;
    private boolean hasLesson;
    private int unfinishedLessonAmountThisWeek;

    /**
     * Generates a new random UUID on every call, so two calls on the same object give different
     * ids.
     */
    @Override
    public String getId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Example: day 1, week 3 gives the weekly text formatted with 3. Day 2 gives the daily text,
     * whatever the week count is. Day 1, week 1 gives an empty string.
     */
    public String getHintString() {
        if (unfinishedLessonAmountThisDay >= DAILY_REMIND_THRESHOLD) {
            return App.getContext().getString(
                    R.string.future_shown_task_today,
                    unfinishedLessonAmountThisDay);
        } else if (unfinishedLessonAmountThisWeek >= WEEKLY_REMIND_THRESHOLD) {
            return App.getContext().getString(
                    R.string.future_shown_task_in_a_week,
                    unfinishedLessonAmountThisWeek);
        }
        return "";
    }

    public boolean hasLesson() {
        return hasLesson;
    }

    /**
     * Uses the same two conditions as the branches of getHintString.
     */
    public boolean shouldShowHint() {
        return unfinishedLessonAmountThisDay >= DAILY_REMIND_THRESHOLD || unfinishedLessonAmountThisWeek >= WEEKLY_REMIND_THRESHOLD;
    }
}

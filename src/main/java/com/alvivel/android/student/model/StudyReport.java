/*
 * Carries a study summary: exercise count, learning minutes, correct rate, a link and a show flag,
 * with isEmpty telling whether any of the three figures is set.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.UUID;

public class StudyReport extends BaseJsonModel {
    private boolean showFlag;

    private long exerciseTimes;

    private long learningMinutes;

    private int correctRate;

    private String url;

    /**
     * Builds a new random UUID on every call, so the id differs between calls and does not depend
     * on the report's values.
     */
    @Override
    public String getId() {
        return UUID.randomUUID().toString();
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public long getExerciseTimes() {
        return exerciseTimes;
    }

    public long getLearningMinutes() {
        return learningMinutes;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when exercise count, minutes and correct rate are all zero. showFlag and url are
     * not checked, so a report with a url can still count as empty.
     */
    public boolean isEmpty() {
        return exerciseTimes == 0 && learningMinutes == 0 && correctRate == 0;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public void setExerciseTimes(long exerciseTimes) {
        this.exerciseTimes = exerciseTimes;
    }

    public void setLearningMinutes(long learningMinutes) {
        this.learningMinutes = learningMinutes;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

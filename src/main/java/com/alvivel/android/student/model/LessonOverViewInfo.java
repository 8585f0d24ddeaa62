/*
 * Pairs a datetime string with a lesson count; both fields are private with getters only, so
 * nothing here changes them.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class LessonOverViewInfo extends BaseJsonModel {

    private static final long serialVersionUID = -4303930309490597109L;
    private String datetime;
    private int lessonCount;

    public String getDatetime() {
        return datetime;
    }

    public int getLessonCount() {
        return lessonCount;
    }
}

/*
 * Serializable holder of a guide lesson id and web URL; only the id has a getter.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;

public class ASCGuideLesson implements Serializable {

    private static final long serialVersionUID = 1370939781203904008L;
    private String lessonId;
    private String lessonWebUrl;

    public String getLessonId() {
        return lessonId;
    }
}

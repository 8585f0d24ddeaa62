/*
 * Holds a teach plan's plan, class, course and class-type ids as strings, with getters only.
 * Lesson.hasStudyPlan counts a plan only when clazzId and courseId are both non-empty, and does
 * not check planId or clazzType.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.IStructuredJsonModel;

public class LessonTeachPlan implements IStructuredJsonModel {
    private static final long serialVersionUID = 8210932599370782831L;

    private String planId;
    private String clazzId;
    private String courseId;
    private String clazzType;

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzType() {
        return clazzType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getPlanId() {
        return planId;
    }
}

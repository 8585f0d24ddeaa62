/*
 * Wraps a single LessonTeachPlan; Lesson reads it through getTeachPlan and treats a null plan as
 * no study plan.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.IStructuredJsonModel;

public class LessonPayload implements IStructuredJsonModel {
    private static final long serialVersionUID = -3611772380600452515L;

    private LessonTeachPlan teachPlan;

    public LessonTeachPlan getTeachPlan() {
        return teachPlan;
    }
}

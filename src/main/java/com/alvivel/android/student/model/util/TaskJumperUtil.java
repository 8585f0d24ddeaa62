/*
 * Opens the screen for a student task, chosen by the task's business-type string. Homework and
 * custom tasks get the business id as "entityId". Study-plan types read class, plan and course ids
 * from the task's business payload. Any other type is passed to UpdateHelper.openUpdate.
 */
package com.alvivel.android.student.model.util;

import navigation.ActivityBuilder;

import android.app.Activity;

import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.student.activity.course.StudyPlanLessonListActivity;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.customtask.CustomTaskDetailActivity;
import com.alvivel.android.student.model.StudentTask;
import com.alvivel.android.student.studyplan.activity.StudyPlanTaskListActivity;

public class TaskJumperUtil {

    public static void jump(Activity activity, StudentTask studentTask, String source) {
        // A null activity or task does nothing.
        if (activity == null || studentTask == null) {
            return;
        }

        // A switch on a String throws NullPointerException when getBusinessType() returns null, so
        // the type must be set.
        switch (studentTask.getBusinessType()) {
            case "HOMEWORK":
                ActivityBuilder.from(activity).putString("entityId", studentTask.getBusinessId()).putString("source", source).setTargetClass(HomeworkDetailActivity.class).start();
                break;
            case "CUSTOM_TASK":
                // Unlike HOMEWORK, only the entity id is passed here and the source is dropped.
                ActivityBuilder.from(activity).putString("entityId", studentTask.getBusinessId()).setTargetClass(CustomTaskDetailActivity.class).start();
                break;
            case "STUDY_PLAN":
                StudentTask.BusinessPayload businessPayload = studentTask.getBusinessPayload();
                // Both study-plan cases need the payload. Without it no screen opens and no
                // fallback runs.
                if (businessPayload == null) return;
                ActivityBuilder.from(activity)
                        .putString("key_clazz_id", businessPayload.getClazzId())
                        .putString("clazzType", businessPayload.getClazzType())
                        .putString("source", source)
                        .putString("KEY_PLAN_ID", businessPayload.getPlanId())
                        .setTargetClass(StudyPlanTaskListActivity.class).start();
                break;
            case "STUDY_PLAN_COURSE":
                businessPayload = studentTask.getBusinessPayload();
                if (businessPayload == null) return;
                StudyPlanLessonListActivity.launch(activity, businessPayload.getClazzType(), businessPayload.getClazzId(), businessPayload.getCourseId());
                break;
            // Any type not listed above, including new types, goes to UpdateHelper.openUpdate.
            default:
                UpdateHelper.openUpdate(activity);
                break;
        }

    }
}

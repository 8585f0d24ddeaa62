/*
 * Copies the clazzId, entityId and clazzType extras from the activity's intent into its fields
 * when the activity calls ARouter's inject. Each field keeps its current value when the intent has
 * no extras bundle or lacks that key.
 */
package com.alvivel.android.student.activity.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudyPlanLessonListActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    // The target has to be a StudyPlanLessonListActivity, otherwise this cast throws.
    StudyPlanLessonListActivity substitute = (StudyPlanLessonListActivity) target;
    substitute.clazzId =
        substitute.getIntent().getExtras() == null
            ? substitute.clazzId
            : substitute
                .getIntent()
                .getExtras()
                .getString("clazzId", substitute.clazzId);
    substitute.entityId =
        substitute.getIntent().getExtras() == null
            ? substitute.entityId
            : substitute
                .getIntent()
                .getExtras()
                .getString("entityId", substitute.entityId);
    substitute.clazzType =
        substitute.getIntent().getExtras() == null
            ? substitute.clazzType
            : substitute
                .getIntent()
                .getExtras()
                .getString("clazzType", substitute.clazzType);
  }
}

/*
 * Copies the clazzId, entityId and entityType string extras from an AOFCLessonListActivity's
 * launch intent into its fields when ARouter injects it.
 */
package com.alvivel.android.student.activity.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AOFCLessonListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is any other type.
    AOFCLessonListActivity substitute = (AOFCLessonListActivity) target;
    // With no extras bundle the field keeps its current value, and with a bundle getString falls
    // back to that same value when the key is absent, so a missing key never resets a field.
    substitute.clazzId =
        substitute.getIntent().getExtras() == null
            ? substitute.clazzId
            : substitute.getIntent().getExtras().getString("clazzId", substitute.clazzId);
    substitute.entityId =
        substitute.getIntent().getExtras() == null
            ? substitute.entityId
            : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
    substitute.entityType =
        substitute.getIntent().getExtras() == null
            ? substitute.entityType
            : substitute.getIntent().getExtras().getString("entityType", substitute.entityType);
  }
}

/*
 * Used by ARouter to fill an AwjLessonDetailActivity's routed fields; the target is cast
 * unchecked, so any other type throws ClassCastException.
 */
package com.alvivel.android.student.activity.videolesson;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Router injector: fills routeLessonId from the "entityId" extra of the launching intent.
 */
public class AwjLessonDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AwjLessonDetailActivity substitute = (AwjLessonDetailActivity)target;
    // If there are no extras, or no "entityId" key, the field keeps the value it already had.
    substitute.routeLessonId = substitute.getIntent().getExtras() == null ? substitute.routeLessonId : substitute.getIntent().getExtras().getString("entityId", substitute.routeLessonId);
  }
}

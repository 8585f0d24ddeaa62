/*
 * Copies the "entityId" and "clazzId" string extras from the launching intent into
 * StudyPlanUnitListActivity's fields when ARouter injects it.
 */
package com.alvivel.android.student.studyplan.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudyPlanUnitListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a StudyPlanUnitListActivity, or the cast throws ClassCastException.
    StudyPlanUnitListActivity substitute = (StudyPlanUnitListActivity)target;
    substitute.entityId = substitute.getIntent().getStringExtra("entityId");
    substitute.clazzId = substitute.getIntent().getStringExtra("clazzId");
  }
}

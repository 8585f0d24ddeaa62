/*
 * Sets UnitListActivity.courseId from the "entityId" intent extra when the router injects the
 * activity; with no extras or no such key, the current value stays, and onCreate replaces it with
 * the stored course if it is empty.
 */
package com.alvivel.android.student.activity.selfstudy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class UnitListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitListActivity substitute = (UnitListActivity)target;
    substitute.courseId = substitute.getIntent().getExtras() == null ? substitute.courseId : substitute.getIntent().getExtras().getString("entityId", substitute.courseId);
  }
}

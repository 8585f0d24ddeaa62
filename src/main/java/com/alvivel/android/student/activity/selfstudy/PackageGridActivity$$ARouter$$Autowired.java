/*
 * Sets PackageGridActivity.unitId from the "entityId" intent extra when the router injects the
 * activity; with no extras or no such key, the field keeps its current value.
 */
package com.alvivel.android.student.activity.selfstudy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PackageGridActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PackageGridActivity substitute = (PackageGridActivity)target;
    substitute.unitId = substitute.getIntent().getExtras() == null ? substitute.unitId : substitute.getIntent().getExtras().getString("entityId", substitute.unitId);
  }
}

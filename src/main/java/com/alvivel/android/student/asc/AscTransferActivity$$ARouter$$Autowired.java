/*
 * Fills AscTransferActivity's entityId and entityType fields from its launch intent when ARouter
 * injects it. Each field keeps its current value when the matching extra is absent.
 */
package com.alvivel.android.student.asc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AscTransferActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AscTransferActivity substitute = (AscTransferActivity)target;
    // The null check on extras guards getString; getIntExtra falls back to the default by itself
    // when no extras exist.
    substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
    substitute.entityType = substitute.getIntent().getIntExtra("entityType", substitute.entityType);
  }
}

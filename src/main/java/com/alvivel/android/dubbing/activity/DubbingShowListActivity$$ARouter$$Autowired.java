/*
 * Fills DubbingShowListActivity's entityId from the intent extras when ARouter injects it. The
 * current field value is kept when extras are absent or carry no entityId.
 */
package com.alvivel.android.dubbing.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingShowListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService.class);
    DubbingShowListActivity substitute = (DubbingShowListActivity) target;
    substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
  }
}

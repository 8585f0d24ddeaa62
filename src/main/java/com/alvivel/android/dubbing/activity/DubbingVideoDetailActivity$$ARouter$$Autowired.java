/*
 * Copies the string extras entityId, sourceType and sourceId from a DubbingVideoDetailActivity's
 * launch intent into its same-named fields. The target is cast to that activity, so any other
 * object fails with ClassCastException.
 */
package com.alvivel.android.dubbing.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingVideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubbingVideoDetailActivity substitute = (DubbingVideoDetailActivity) target;
    // If the intent has no extras bundle, the field keeps its value. Otherwise the current value
    // is the default, so a missing key also leaves the field unchanged.
    substitute.entityId =
        substitute.getIntent().getExtras() == null
            ? substitute.entityId
            : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
    substitute.sourceType =
        substitute.getIntent().getExtras() == null
            ? substitute.sourceType
            : substitute.getIntent().getExtras().getString("sourceType", substitute.sourceType);
    substitute.sourceId =
        substitute.getIntent().getExtras() == null
            ? substitute.sourceId
            : substitute.getIntent().getExtras().getString("sourceId", substitute.sourceId);
  }
}

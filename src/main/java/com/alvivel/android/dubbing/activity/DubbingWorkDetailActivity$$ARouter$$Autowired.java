/*
 * Copies the entityId, sourceType and sourceId intent extras into a DubbingWorkDetailActivity's
 * workId, sourceType and sourceId fields when ARouter injects it. Each field keeps its current
 * value when the intent has no extras bundle or lacks that key.
 */
package com.alvivel.android.dubbing.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DubbingWorkDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    DubbingWorkDetailActivity substitute = (DubbingWorkDetailActivity)target;
    // The extra is named entityId but lands in workId. getString's default argument returns the
    // field's existing value when the key is absent.
    substitute.workId = substitute.getIntent().getExtras() == null ? substitute.workId : substitute.getIntent().getExtras().getString("entityId", substitute.workId);
    substitute.sourceType = substitute.getIntent().getExtras() == null ? substitute.sourceType : substitute.getIntent().getExtras().getString("sourceType", substitute.sourceType)
;    substitute.sourceId = substitute.getIntent().getExtras() == null ? substitute.sourceId : substitute.getIntent().getExtras().getString("sourceId", substitute.sourceId)
;  }
}

/*
 * Copies the "entityId" string extra from the launching intent into the activity's entityId field
 * when ARouter injects an AudioItemListActivity.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AudioItemListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    AudioItemListActivity substitute = (AudioItemListActivity) target;
    // If there is no extras bundle, or the bundle has no "entityId" key, the field keeps the value
    // it already had.
    substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
  }
}

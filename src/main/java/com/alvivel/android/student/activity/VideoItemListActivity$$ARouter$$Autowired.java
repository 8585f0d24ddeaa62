/*
 * Fills VideoItemListActivity.entityId from the intent extra "entityId" when ARouter's inject
 * runs. The current value is kept when the intent has no extras or the key is absent; the
 * serialization service is fetched, but only a string extra is read.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class VideoItemListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService.class);
    VideoItemListActivity substitute = (VideoItemListActivity)target;
    substitute.entityId  = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
  }
}

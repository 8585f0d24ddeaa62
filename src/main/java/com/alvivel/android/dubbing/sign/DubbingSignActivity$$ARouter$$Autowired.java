/*
 * Copies the "entityId" intent extra into DubbingSignActivity.activityId when ARouter injects the
 * activity. If the intent has no extras or no such key, the existing value is kept. It also looks
 * up ARouter's SerializationService.
 */
package com.alvivel.android.dubbing.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubbingSignActivity substitute = (DubbingSignActivity)target;
    substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("entityId", substitute.activityId);
  }
}

/*
 * Fills GoodsDetailActivity's route fields from its launching intent. entityId comes from the
 * extras string and entityType from the int extra, and each keeps the field's current value when
 * its key is absent. It fetches the serialization service from ARouter first.
 */
package com.alvivel.android.student.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailActivity substitute = (GoodsDetailActivity)target;
    // A null extras bundle leaves entityId as it was instead of reading from null.
    substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
    substitute.entityType = substitute.getIntent().getIntExtra("entityType", substitute.entityType);
  }
}

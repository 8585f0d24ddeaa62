/*
 * Copies the launching intent's "entityId" string extra into GoodsDetailActivity's goodsId when
 * ARouter injects the activity.
 */
package com.alvivel.android.student.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailActivity substitute = (GoodsDetailActivity)target;
    // getStringExtra returns null when the extra is absent, so goodsId is null in that case; the
    // key matches GoodsDetailActivity.GOODS_ID.
    substitute.goodsId = substitute.getIntent().getStringExtra("entityId");
  }
}

/*
 * Reads the clazzId and entityId string extras from a HomeWorkListActivity's intent into its
 * fields during ARouter injection.
 */
package com.alvivel.android.student.activity.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeWorkListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is any other type.
    HomeWorkListActivity substitute = (HomeWorkListActivity) target;
    // A missing extras bundle or a missing key leaves the field at its existing value instead of
    // setting it to null.
    substitute.clazzId =
        substitute.getIntent().getExtras() == null
            ? substitute.clazzId
            : substitute.getIntent().getExtras().getString("clazzId", substitute.clazzId);
    substitute.entityId =
        substitute.getIntent().getExtras() == null
            ? substitute.entityId
            : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
  }
}

/*
 * Copies the entityId intent extra into LibraryBookUnitListActivity.entityId when ARouter
 * injection runs. The field keeps its current value when the intent has no extras bundle or no
 * such key.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LibraryBookUnitListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a LibraryBookUnitListActivity.
    LibraryBookUnitListActivity substitute = (LibraryBookUnitListActivity)target;
    substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
  }
}

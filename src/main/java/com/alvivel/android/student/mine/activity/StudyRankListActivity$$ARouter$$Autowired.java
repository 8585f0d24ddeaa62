/*
 * Fills the activity's tab field from the launching intent's extras when ARouter injects it, after
 * first looking up the serialization service.
 */
package com.alvivel.android.student.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class StudyRankListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    StudyRankListActivity substitute = (StudyRankListActivity)target;
    // Keeps the field's current value when there are no extras or no "tab" string in them.
    substitute.tabParam = substitute.getIntent().getExtras() == null ? substitute.tabParam : substitute.getIntent().getExtras().getString("tab", substitute.tabParam);
  }
}

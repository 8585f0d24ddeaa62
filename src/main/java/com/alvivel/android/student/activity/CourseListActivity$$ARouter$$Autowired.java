/*
 * Injects route extras into CourseListActivity. inject copies the "tab" string extra of the
 * target's intent into tabIndex, which stays null when the extra is absent.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CourseListActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseListActivity substitute = (CourseListActivity)target;
    substitute.tabIndex = substitute.getIntent().getStringExtra("tab");
  }

}

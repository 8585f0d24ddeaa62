/*
 * Copies the "entityId" and "page_title" intent extras into ChooseCourseListActivity's categoryId
 * and pageTitle. When there are no extras, or a key is missing, the field keeps its current value.
 * ChooseCourseListActivity triggers this through ARouter inject at the start of its onCreate.
 */
package com.alvivel.android.student.activity.selfstudy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseCourseListActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseCourseListActivity substitute = (ChooseCourseListActivity)target;
    // Without extras, the field's own default stays: null for categoryId and "" for pageTitle.
    substitute.categoryId = substitute.getIntent().getExtras() == null ? substitute.categoryId : substitute.getIntent().getExtras().getString("entityId",substitute.categoryId);
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("page_title",substitute.pageTitle);
  }
}

/*
 * Sets ExamItemWebViewActivity.sourceUrl from the launching intent's "sourceUrl" string extra. The
 * field keeps its current value when there are no extras or no such key; the call is made through
 * ARouter injection.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ExamItemWebViewActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExamItemWebViewActivity substitute = (ExamItemWebViewActivity)target;
    substitute.sourceUrl = substitute.getIntent().getExtras() == null ? substitute.sourceUrl : substitute.getIntent().getExtras().getString("sourceUrl", substitute.sourceUrl); 
  }
}

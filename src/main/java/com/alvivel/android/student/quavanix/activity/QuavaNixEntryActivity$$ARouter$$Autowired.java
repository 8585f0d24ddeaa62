/*
 * Copies the activity's "isNormal" string intent extra into isNormalQuavaNix when ARouter injects
 * QuavaNixEntryActivity; a missing extra yields null, which initViews treats as normal mode.
 */
package com.alvivel.android.student.quavanix.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuavaNixEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuavaNixEntryActivity substitute = (QuavaNixEntryActivity)target;
        substitute.isNormalQuavaNix = substitute.getIntent().getStringExtra("isNormal");
  }
}

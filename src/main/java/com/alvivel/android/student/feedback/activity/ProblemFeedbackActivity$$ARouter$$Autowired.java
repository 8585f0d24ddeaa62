/*
 * Copies the "entityId" and "title" intent extras into a ProblemFeedbackActivity's fields, leaving
 * each field unchanged when the extras bundle is absent or lacks that key. It also fetches the
 * SerializationService through ARouter and keeps it in a field.
 */
package com.alvivel.android.student.feedback.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProblemFeedbackActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object target) {
      this.serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
      ProblemFeedbackActivity substitute = (ProblemFeedbackActivity)target;
      // getString with a default returns the field's current value when the key is missing.
      substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
      substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
   }
}

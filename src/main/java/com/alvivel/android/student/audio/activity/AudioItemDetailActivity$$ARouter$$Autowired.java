/*
 * ARouter's Autowired injector for AudioItemDetailActivity, which copies the albumId and entityId
 * intent extras into the activity's fields.
 */
package com.alvivel.android.student.audio.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AudioItemDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    AudioItemDetailActivity substitute = (AudioItemDetailActivity)target;
    // getString with the current field as default leaves the field unchanged when the key is
    // absent, and the null check does the same when there is no extras bundle.
    substitute.albumId = substitute.getIntent().getExtras() == null ? substitute.albumId : substitute.getIntent().getExtras().getString("albumId", substitute.albumId);
    substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);
  }
}

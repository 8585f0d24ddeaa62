/*
 * Copies the albumId and sourceUrl intent extras into the albumId and sourceUrl5 fields of a
 * VideoAlbumIntroductionActivity when ARouter injects it. A field keeps its current value when the
 * intent has no extras bundle or lacks that key.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class VideoAlbumIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    VideoAlbumIntroductionActivity substitute = (VideoAlbumIntroductionActivity)target;
    substitute.albumId = substitute.getIntent().getExtras() == null ? substitute.albumId : substitute.getIntent().getExtras().getString("albumId", substitute.albumId);
    // The extra key is sourceUrl, while the field it fills is sourceUrl5.
    substitute.sourceUrl5 = substitute.getIntent().getExtras() == null ? substitute.sourceUrl5 : substitute.getIntent().getExtras().getString("sourceUrl", substitute.sourceUrl5);
  }
}

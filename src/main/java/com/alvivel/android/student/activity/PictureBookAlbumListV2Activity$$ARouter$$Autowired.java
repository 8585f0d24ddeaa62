/*
 * When ARouter injects the second picture-book album list activity, this copies the "tag" string
 * extra of its intent into its tag field. A missing extras bundle or a missing key leaves tag
 * unchanged.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PictureBookAlbumListV2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    PictureBookAlbumListV2Activity substitute = (PictureBookAlbumListV2Activity)target;
    substitute.tag = substitute.getIntent().getExtras() == null ? substitute.tag : substitute.getIntent().getExtras().getString("tag", substitute.tag);
  }
}

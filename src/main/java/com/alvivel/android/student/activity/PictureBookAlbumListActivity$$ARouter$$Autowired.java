/*
 * Fills the picture-book album list activity's tag field from the "tag" extra of its launching
 * intent when ARouter injects it. If the intent has no extras or no such key, tag keeps its
 * current value.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PictureBookAlbumListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    PictureBookAlbumListActivity substitute = (PictureBookAlbumListActivity)target;
    substitute.tag = substitute.getIntent().getExtras() == null ? substitute.tag : substitute.getIntent().getExtras().getString("tag", substitute.tag);
  }
}

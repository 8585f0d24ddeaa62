/*
 * Fills entityId2, sourceType2 and sourceId2 of a StarShowVideoAlbumActivity from the entityId,
 * sourceType and sourceId string extras of its launching intent, keeping a field's value when the
 * extras or the key are missing.
 */
package com.alvivel.android.dubbing.starshow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class StarShowVideoAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarShowVideoAlbumActivity substitute = (StarShowVideoAlbumActivity)target;
    // Here the extra keys differ from the field names; in onCreate the activity copies these
    // fields into its inherited ones.
    substitute.entityId2 = substitute.getIntent().getExtras() == null ? substitute.entityId2 : substitute.getIntent().getExtras().getString("entityId", substitute.entityId2);
    substitute.sourceType2 = substitute.getIntent().getExtras() == null ? substitute.sourceType2 : substitute.getIntent().getExtras().getString("sourceType", substitute.sourceType2);
    substitute.sourceId2 = substitute.getIntent().getExtras() == null ? substitute.sourceId2 : substitute.getIntent().getExtras().getString("sourceId", substitute.sourceId2);
  }
}

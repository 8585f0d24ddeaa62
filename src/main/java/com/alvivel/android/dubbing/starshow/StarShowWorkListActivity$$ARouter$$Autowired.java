/*
 * Copies the "sourceType" and "sourceId" string extras from the launching intent into the star
 * show work list activity's fields. A field keeps its current value when the intent has no extras
 * bundle or lacks that key. The activity calls this through ARouter's inject.
 */
package com.alvivel.android.dubbing.starshow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class StarShowWorkListActivity$$ARouter$$Autowired
    implements ISyringe
{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    StarShowWorkListActivity substitute = (StarShowWorkListActivity)target;
    // A null extras bundle keeps the field as it is, and the default argument to getString keeps
    // it when only the key is missing.
    substitute.sourceType3 = substitute.getIntent().getExtras() == null ? substitute.sourceType3 : substitute.getIntent().getExtras().getString("sourceType", substitute.sourceType3);
    substitute.sourceId3 = substitute.getIntent().getExtras() == null ? substitute.sourceId3 : substitute.getIntent().getExtras().getString("sourceId", substitute.sourceId3);
  }
}

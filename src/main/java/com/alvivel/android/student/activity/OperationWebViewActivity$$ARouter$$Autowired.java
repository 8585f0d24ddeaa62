/*
 * Copies a web page's launch options from the intent extras onto OperationWebViewActivity's
 * fields. String fields are read only when the intent has an extras bundle, and they keep their
 * current value when that bundle or the key is missing. Boolean and int fields use the intent's
 * typed getters, passing the current field value as the default for an absent key.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OperationWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OperationWebViewActivity substitute = (OperationWebViewActivity)target;
    substitute.sourceUrl4 = substitute.getIntent().getExtras() == null ? substitute.sourceUrl4 : substitute.getIntent().getExtras().getString("sourceUrl", substitute.sourceUrl4);
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("pageTitle", substitute.pageTitle);
    substitute.shareable = substitute.getIntent().getBooleanExtra("shareable", substitute.shareable);
    substitute.shareIconUrl = substitute.getIntent().getExtras() == null ? substitute.shareIconUrl : substitute.getIntent().getExtras().getString("shareIconUrl", substitute.shareIconUrl);
    substitute.shareTitle = substitute.getIntent().getExtras() == null ? substitute.shareTitle : substitute.getIntent().getExtras().getString("shareTitle", substitute.shareTitle);
    substitute.shareContent = substitute.getIntent().getExtras() == null ? substitute.shareContent : substitute.getIntent().getExtras().getString("shareContent", substitute.shareContent);
    substitute.immersiveMode = substitute.getIntent().getBooleanExtra("immersiveMode", substitute.immersiveMode);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
    // orientation keeps its Integer.MIN_VALUE initial value unless an int "orientation" extra is
    // supplied.
    substitute.orientation = substitute.getIntent().getIntExtra("orientation", substitute.orientation);
  }
}

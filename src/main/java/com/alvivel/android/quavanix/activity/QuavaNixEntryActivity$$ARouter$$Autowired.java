/*
 * Fills QuavaNixEntryActivity's isNormalParam from the launching intent when ARouter injects that
 * activity.
 */
package com.alvivel.android.quavanix.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class QuavaNixEntryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        QuavaNixEntryActivity substitute = (QuavaNixEntryActivity)target;
        // The field keeps its current value when the intent has no extras, and getString's default
        // keeps it when the "isNormal" key is absent.
        substitute.isNormalParam = substitute.getIntent().getExtras() == null ? substitute.isNormalParam : substitute.getIntent().getExtras().getString("isNormal", substitute.isNormalParam);

    }
}

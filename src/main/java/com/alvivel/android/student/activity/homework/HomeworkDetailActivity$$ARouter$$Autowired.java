/*
 * Copies the entityId and page_source extras of the launching intent into HomeworkDetailActivity's
 * entityId and pageSource fields. A field keeps its current value when the intent has no extras
 * bundle or lacks that key. The activity triggers this through ARouter's inject at the start of
 * onCreate.
 */
package com.alvivel.android.student.activity.homework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeworkDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        HomeworkDetailActivity substitute = (HomeworkDetailActivity) target;
        substitute.entityId = substitute.getIntent().getExtras() == null ? substitute.entityId : substitute.getIntent().getExtras().getString("entityId", substitute.entityId);

        substitute.pageSource = substitute.getIntent().getExtras() == null ? substitute.pageSource : substitute.getIntent().getExtras().getString("page_source", substitute.pageSource);
    }
}

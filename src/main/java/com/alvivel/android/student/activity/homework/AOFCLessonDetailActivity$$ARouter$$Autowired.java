/*
 * When ARouter injection runs, this copies the "entityId" intent extra into the courseId field of
 * the lesson detail activity. That activity calls inject before super.onCreate, so the field is
 * filled before it chooses which course id to load.
 */
package com.alvivel.android.student.activity.homework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AOFCLessonDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AOFCLessonDetailActivity substitute = (AOFCLessonDetailActivity) target;
        // The current courseId is kept when the intent has no extras bundle. Because the field
        // itself is the default passed to getString, it is also kept when the bundle lacks
        // "entityId".
        substitute.courseId = substitute.getIntent().getExtras() == null ? substitute.courseId : substitute.getIntent().getExtras().getString("entityId", substitute.courseId);
    }
}

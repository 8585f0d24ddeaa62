/*
 * When ARouter injection runs, this copies the "sourceUrl" intent extra into the report activity's
 * extraSourceUrl field. The activity calls inject before super.onCreate, and onLayoutReady later
 * uses the field when the base web view has no URL.
 */
package com.alvivel.android.student.activity.homework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AOFCLessonReportActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AOFCLessonReportActivity substitute = (AOFCLessonReportActivity) target;
        // extraSourceUrl is left as it was when the intent has no extras bundle or no "sourceUrl"
        // key, because the field is its own default.
        substitute.extraSourceUrl = substitute.getIntent().getExtras() == null ? substitute.extraSourceUrl : substitute.getIntent().getExtras().getString("sourceUrl", substitute.extraSourceUrl);
    }
}

/*
 * Fills VideoPlayActivity's routed field: inject casts target to VideoPlayActivity, which throws
 * for any other type, and copies the intent's sourceUrl string extra into it, leaving null when
 * the extra is absent.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPlayActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoPlayActivity substitute = (VideoPlayActivity)target;
        substitute.sourceUrl = substitute.getIntent().getStringExtra("sourceUrl");
    }
}

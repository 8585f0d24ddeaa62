/*
 * Copies the "sourceUrl", "lessonId" and "type" extras from a CourseReportActivity's launch intent
 * into its sourceUrl7, lessonId and type fields. Each field keeps its current value when the
 * intent has no extras or the key is missing.
 */
package com.alvivel.android.student.activity.videolesson;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CourseReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    CourseReportActivity substitute = (CourseReportActivity)target;
    // getExtras() is checked before each read, so a launch with no extras leaves every default as
    // it was. For example, lessonId stays "-1" and type stays "none".
    substitute.sourceUrl7 = substitute.getIntent().getExtras() == null ? substitute.sourceUrl7 : substitute.getIntent().getExtras().getString("sourceUrl", substitute.sourceUrl7);
    substitute.lessonId = substitute.getIntent().getExtras() == null ? substitute.lessonId : substitute.getIntent().getExtras().getString("lessonId", substitute.lessonId);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
  }
}

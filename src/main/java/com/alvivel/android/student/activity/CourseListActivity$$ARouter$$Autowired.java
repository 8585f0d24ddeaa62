package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.b.a_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CourseListActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    CourseListActivity substitute = (CourseListActivity)target;
    substitute.tabIndex = substitute.getIntent().getStringExtra("tab");
  }

}

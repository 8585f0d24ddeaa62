/*
 * Registers one activity route, "/homework/home", under group "homework" in the router's path map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$homework implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Takes the extras entityId and page_source, both with type code 8. Priority -1 and extra
    // Integer.MIN_VALUE are the same as on most routes here.
    atlas.put("/homework/home", RouteMeta.build(RouteType.ACTIVITY, HomeworkDetailActivity.class, "/homework/home", "homework", new HashMap<String, Integer>() {{put("entityId", 8); put("page_source", 8); }}, -1, -2147483648));
  }
}

/*
 * Registers the "/timetable/home" activity route in group "timetable", pointing at
 * AOTLessonTimeTableActivity. It has no extras, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.videolesson.AOTLessonTimeTableActivity;

import java.util.Map;

public class ARouter$$Group$$timetable implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/timetable/home", RouteMeta.build(RouteType.ACTIVITY, AOTLessonTimeTableActivity.class, "/timetable/home", "timetable", null, -1, -2147483648));
  }
}

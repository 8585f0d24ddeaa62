/*
 * Maps each route group name to the class that loads that group's routes. The router can then find
 * a group's loader from the first segment of a path such as "/help/feedback". Each name here must
 * equal the group string used in that class's RouteMeta entries, or lookups for its paths fail.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("aoc", ARouter$$Group$$aoc.class);
    routes.put("aofc", ARouter$$Group$$aofc.class);
    routes.put("asc", ARouter$$Group$$asc.class);
    routes.put("clazzs", ARouter$$Group$$clazzs.class);
    routes.put("course", ARouter$$Group$$course.class);
    routes.put("customtask", ARouter$$Group$$customtask.class);
    routes.put("dailyknowledge", ARouter$$Group$$dailyknowledge.class);
    routes.put("exam", ARouter$$Group$$exam.class);
    routes.put("global", ARouter$$Group$$global.class);
    // For example, "/help/home" gives the group "help", which selects ARouter$$Group$$help. Its
    // loadInto then adds the three help routes.
    routes.put("help", ARouter$$Group$$help.class);
    routes.put("homework", ARouter$$Group$$homework.class);
    routes.put("librarybook", ARouter$$Group$$librarybook.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("org", ARouter$$Group$$org.class);
    routes.put("selfstudy", ARouter$$Group$$selfstudy.class);
    routes.put("settings", ARouter$$Group$$settings.class);
    routes.put("signactivity", ARouter$$Group$$signactivity.class);
    routes.put("timetable", ARouter$$Group$$timetable.class);
    routes.put("visas", ARouter$$Group$$visas.class);
    routes.put("zoom", ARouter$$Group$$zoom.class);
  }
}

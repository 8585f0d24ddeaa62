/*
 * Registers four activity routes in group "selfstudy". Each path is keyed to its destination
 * class, declared extras and extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.selfstudy.ChooseCategoryListActivity;
import com.alvivel.android.student.activity.selfstudy.ChooseCourseListActivity;
import com.alvivel.android.student.activity.selfstudy.PackageGridActivity;
import com.alvivel.android.student.activity.selfstudy.UnitListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$selfstudy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first three routes carry extra 100, while "/selfstudy/unit" below keeps
    // Integer.MIN_VALUE. Changing either value changes how code that reads the extra treats the
    // route.
    atlas.put("/selfstudy/categories", RouteMeta.build(RouteType.ACTIVITY, ChooseCategoryListActivity.class, "/selfstudy/categories", "selfstudy", null, -1, 100));
    // Declares page_title and entityId, both with type code 8. The course and unit routes declare
    // only entityId.
    atlas.put("/selfstudy/category", RouteMeta.build(RouteType.ACTIVITY, ChooseCourseListActivity.class, "/selfstudy/category", "selfstudy", new HashMap<String, Integer>() {{put("page_title", 8); put("entityId", 8); }}, -1, 100));
    atlas.put("/selfstudy/course", RouteMeta.build(RouteType.ACTIVITY, UnitListActivity.class, "/selfstudy/course", "selfstudy", new HashMap<String, Integer>() {{put("entityId", 8); }}, -1, 100));
    atlas.put("/selfstudy/unit", RouteMeta.build(RouteType.ACTIVITY, PackageGridActivity.class, "/selfstudy/unit", "selfstudy", new HashMap<String, Integer>() {{put("entityId", 8); }}, -1, -2147483648));
  }
}

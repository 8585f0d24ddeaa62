/*
 * Registers the "/signactivity/home" activity route in group "signactivity", pointing at
 * CustomListActivity with no declared extras. The group string must equal the first segment of the
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.CustomListActivity;

import java.util.Map;

public class ARouter$$Group$$signactivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/signactivity/home", RouteMeta.build(RouteType.ACTIVITY, CustomListActivity.class, "/signactivity/home", "signactivity", null, -1, -2147483648));
  }
}

/*
 * Adds "/zoom/join" to the router's path map in group "zoom", with priority -1 and extra
 * Integer.MIN_VALUE like most routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.ZoomJoinActivity;

import java.util.Map;

/**
 * "/zoom/join" opens the Zoom join screen and declares no extras.
 */
public class ARouter$$Group$$zoom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument must stay identical and begin with the group name.
    atlas.put("/zoom/join", RouteMeta.build(RouteType.ACTIVITY, ZoomJoinActivity.class, "/zoom/join", "zoom", null, -1, -2147483648));
  }
}

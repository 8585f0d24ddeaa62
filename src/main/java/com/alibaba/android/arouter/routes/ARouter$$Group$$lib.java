/*
 * Registers the "/lib/global/relogin" activity route under group "lib". The path has three
 * segments, but only the first one names the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.commonlib.activity.ReLoginDialogActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Its extra value is 100, not Integer.MIN_VALUE as on most routes. It declares one extra,
    // message, with type code 8.
    atlas.put("/lib/global/relogin", RouteMeta.build(RouteType.ACTIVITY, ReLoginDialogActivity.class, "/lib/global/relogin", "lib", new HashMap<String, Integer>() {{put("message", 8); }}, -1, 100));
  }
}

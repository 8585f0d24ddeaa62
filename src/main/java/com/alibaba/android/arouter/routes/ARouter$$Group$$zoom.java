package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.SimpleBaseActivity;

import java.util.Map;

/**
 * "/zoom/join" points at a base activity class and declares no extras.
 */
public class ARouter$$Group$$zoom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zoom/join", RouteMeta.build(RouteType.ACTIVITY, SimpleBaseActivity.class, "/zoom/join", "zoom", null, -1, -2147483648));
  }
}

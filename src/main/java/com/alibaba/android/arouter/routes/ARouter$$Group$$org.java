/*
 * Registers the single activity route "/org/home" in group "org", with no extras, priority -1 and
 * extra Integer.MIN_VALUE. The group string must match the name the root map uses for this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.organization.OrganizationActivity;

import java.util.Map;

public class ARouter$$Group$$org implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/org/home", RouteMeta.build(RouteType.ACTIVITY, OrganizationActivity.class, "/org/home", "org", null, -1, -2147483648));
  }
}

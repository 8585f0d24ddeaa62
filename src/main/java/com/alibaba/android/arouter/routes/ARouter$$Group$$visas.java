/*
 * Registers two activity routes in group "visas": "/visas/home" opens VisaListActivity and
 * "/visas/recharge" opens VisaAddActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.mine.activity.VisaListActivity;

import java.util.Map;

public class ARouter$$Group$$visas implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/visas/home", RouteMeta.build(RouteType.ACTIVITY, VisaListActivity.class, "/visas/home", "visas", null, -1, -2147483648));
    // Neither visa route declares extras, so both pass null for the extras map along with extra
    // Integer.MIN_VALUE.
    atlas.put("/visas/recharge", RouteMeta.build(RouteType.ACTIVITY, VisaAddActivity.class, "/visas/recharge", "visas", null, -1, -2147483648));
  }
}

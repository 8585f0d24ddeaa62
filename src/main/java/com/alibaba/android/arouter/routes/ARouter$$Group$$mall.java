/*
 * Registers four activity routes in group "mall" and maps each path to its destination class,
 * declared extras and extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.mall.activity.ExchangeHistoryActivity;
import com.alvivel.android.student.mall.activity.GoodsDetailActivity;
import com.alvivel.android.student.mall.activity.MallActivity;
import com.alvivel.android.student.mine.activity.GoldRecordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route sits in group mall even though GoldRecordActivity comes from the mine package.
    // The group follows the path string, not the class's package.
    atlas.put("/mall/goldlist", RouteMeta.build(RouteType.ACTIVITY, GoldRecordActivity.class, "/mall/goldlist", "mall", null, -1, -2147483648));
    atlas.put("/mall/home", RouteMeta.build(RouteType.ACTIVITY, MallActivity.class, "/mall/home", "mall", null, -1, -2147483648));
    // entityType uses type code 3 while entityId uses 8. Callers must therefore supply entityType
    // as a different kind of value from entityId.
    atlas.put("/mall/item", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/mall/item", "mall", new HashMap<String, Integer>() {{put("entityType", 3); put("entityId", 8); }}, -1, -2147483648));
    atlas.put("/mall/orderlist", RouteMeta.build(RouteType.ACTIVITY, ExchangeHistoryActivity.class, "/mall/orderlist", "mall", null, -1, -2147483648));
  }
}

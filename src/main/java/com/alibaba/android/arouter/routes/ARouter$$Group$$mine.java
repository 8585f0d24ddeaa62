/*
 * Registers six activity routes in group "mine", each keyed by its path. Two of them carry a
 * different extra value from the rest.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.activity.GuestLoginActivity;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.mine.activity.BadgeListActivity;
import com.alvivel.android.student.mine.activity.ClazzActivityMessageListActivity;
import com.alvivel.android.student.mine.activity.ErrorBankActivity;
import com.alvivel.android.student.mine.activity.StudyRankListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A route without extras passes null for the extras map. Every key must equal its own path
    // argument.
    atlas.put("/mine/errorbank", RouteMeta.build(RouteType.ACTIVITY, ErrorBankActivity.class, "/mine/errorbank", "mine", null, -1, -2147483648));
    // This route and "/mine/login" below carry extra 100 instead of Integer.MIN_VALUE. Any code
    // that reads a route's extra value sees these two apart from the other mine routes.
    atlas.put("/mine/guest_login", RouteMeta.build(RouteType.ACTIVITY, GuestLoginActivity.class, "/mine/guest_login", "mine", null, -1, 100));
    atlas.put("/mine/honor", RouteMeta.build(RouteType.ACTIVITY, BadgeListActivity.class, "/mine/honor", "mine", null, -1, -2147483648));
    atlas.put("/mine/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/mine/login", "mine", null, -1, 100));
    atlas.put("/mine/messages", RouteMeta.build(RouteType.ACTIVITY, ClazzActivityMessageListActivity.class, "/mine/messages", "mine", null, -1, -2147483648));
    // This is the only route in the group that declares an extra: tab, with type code 8.
    atlas.put("/mine/ranklist", RouteMeta.build(RouteType.ACTIVITY, StudyRankListActivity.class, "/mine/ranklist", "mine", new HashMap<String, Integer>() {{put("tab", 8); }}, -1, -2147483648));
  }
}

/*
 * Registers four activity routes in group "settings": account binding, home, profile and password
 * update. Each one points at a class from the mine activity package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.mine.activity.BindingAccountActivity;
import com.alvivel.android.student.mine.activity.ChangePasswordActivity;
import com.alvivel.android.student.mine.activity.SettingActivity;
import com.alvivel.android.student.mine.activity.UserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of these routes declares extras. Each one passes null for the extras map, priority -1
    // and extra Integer.MIN_VALUE.
    atlas.put("/settings/accountbinding", RouteMeta.build(RouteType.ACTIVITY, BindingAccountActivity.class, "/settings/accountbinding", "settings", null, -1, -2147483648));
    atlas.put("/settings/home", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/settings/home", "settings", null, -1, -2147483648));
    atlas.put("/settings/profile", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/settings/profile", "settings", null, -1, -2147483648));
    // The path "/settings/updatepwd" opens ChangePasswordActivity. The key and the path argument
    // must match exactly.
    atlas.put("/settings/updatepwd", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/settings/updatepwd", "settings", null, -1, -2147483648));
  }
}

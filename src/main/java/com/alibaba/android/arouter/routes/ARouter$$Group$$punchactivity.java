/*
 * Registers the "/punchactivity/dubbing" activity route in group "punchactivity", pointing at
 * DubbingSignActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.dubbing.sign.DubbingSignActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$punchactivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one extra, entityId, with type code 8. This is the same name and code that many
    // other routes here use.
    atlas.put("/punchactivity/dubbing", RouteMeta.build(RouteType.ACTIVITY, DubbingSignActivity.class, "/punchactivity/dubbing", "punchactivity", new HashMap<String, Integer>() {{put("entityId", 8); }}, -1, -2147483648));
  }
}

/*
 * Registers the "/singdance/video" activity route in group "singdance", pointing at the common
 * library's VideoPlayActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.commonlib.activity.VideoPlayActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$singdance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one extra, sourceUrl, with type code 8. No other route here uses that extra name.
    atlas.put("/singdance/video", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/singdance/video", "singdance", new HashMap<String, Integer>() {{put("sourceUrl", 8); }}, -1, -2147483648));
  }
}

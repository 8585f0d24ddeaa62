/*
 * Registers the three activity routes of the "help" group in the router's path-to-metadata map.
 * Each entry is keyed by the same path string that is passed to RouteMeta.build, and its group
 * argument is "help".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.android.student.feedback.activity.FAQActivity;
import com.alvivel.android.student.feedback.activity.ProblemFeedbackActivity;
import com.alvivel.android.student.feedback.activity.SystemDetectionActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$help implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares two extras, entityId and title, both with type code 8. The map key and the path
    // argument must stay identical, or lookups by this path miss.
    atlas.put("/help/feedback", RouteMeta.build(RouteType.ACTIVITY, ProblemFeedbackActivity.class, "/help/feedback", "help", new HashMap<String, Integer>() {{put("entityId", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/help/home", RouteMeta.build(RouteType.ACTIVITY, FAQActivity.class, "/help/home", "help", null, -1, -2147483648));
    atlas.put("/help/sysdetect", RouteMeta.build(RouteType.ACTIVITY, SystemDetectionActivity.class, "/help/sysdetect", "help", null, -1, -2147483648));
  }
}

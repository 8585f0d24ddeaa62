/*
 * Registers "/lost/service" in group "lost" as a provider route that points at
 * PathReplaceProvider. The library provider map records the same path and group for the path
 * replacement service interface, so the two entries must agree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import app.router.PathReplaceProvider;

public class ARouter$$Group$$lost implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lost/service", RouteMeta.build(RouteType.PROVIDER, PathReplaceProvider.class, "/lost/service", "lost", null, -1, -2147483648));
  }
}

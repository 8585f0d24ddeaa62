/*
 * Registers "/service/degrade" in group "service" as a provider route for DegradeServiceProvider.
 * The library provider map repeats this path and group under the degrade service interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import app.router.DegradeServiceProvider;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/degrade", RouteMeta.build(RouteType.PROVIDER, DegradeServiceProvider.class, "/service/degrade", "service", null, -1, -2147483648));
  }
}

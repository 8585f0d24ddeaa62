/*
 * Maps two service interface names to provider metadata, so the router can find a provider by its
 * interface. Each entry repeats the path, group and class that the lost and service groups
 * register.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import app.router.DegradeServiceProvider;
import app.router.PathReplaceProvider;

public class ARouter$$Providers$$library implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the fully qualified interface name, not a path. The path "/lost/service" and
    // group "lost" here must match the lost group's entry.
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, PathReplaceProvider.class, "/lost/service", "lost", null, -1, -2147483648));
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, DegradeServiceProvider.class, "/service/degrade", "service", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the commonlib module: the groups of its screens (re-login dialog, video player).
 */
public class ARouter$$Root$$commonlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("lib", ARouter$$Group$$lib.class);
    routes.put("singdance", ARouter$$Group$$singdance.class);
  }
}

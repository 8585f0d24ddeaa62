package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the library module: the groups of its providers (path replacement, degrade service).
 */
public class ARouter$$Root$$library implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("lost", ARouter$$Group$$lost.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the dubbing module: registers its "dubbing" group (the dubbing center, channels,
 * albums, videos, works and the star show) and its "punchactivity" group (the dubbing check-in
 * campaign), which the app root leaves out.
 */
public class ARouter$$Root$$dubbing implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("dubbing", ARouter$$Group$$dubbing.class);
    routes.put("punchactivity", ARouter$$Group$$punchactivity.class);
  }
}

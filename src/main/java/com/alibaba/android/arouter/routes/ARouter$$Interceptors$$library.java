/*
 * Registers LibraryInterceptor in the interceptor map under key 5, which the router uses as the
 * interceptor's priority when ordering interceptors.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

import app.router.LibraryInterceptor;

public class ARouter$$Interceptors$$library implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(5, LibraryInterceptor.class);
  }
}

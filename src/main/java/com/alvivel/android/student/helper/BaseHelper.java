/*
 * Supplies the per-class singleton lookup used by the helpers and adjusts the Retrofit callback
 * hooks inherited from BaseRetrofitCallback. getInstance reads the call stack to find which helper
 * class asked, then returns a cached instance of that class or creates one by reflection. Errors
 * are wrapped as a StudentApiException around an HttpRequestException, and error bodies are parsed
 * by ResponseObserverFactory. Set-Cookie values from every response are copied into the app's
 * cookie manager.
 */
package com.alvivel.android.student.helper;

import apierror.StudentApiException;
import app.util.ResponseObserverFactory;
import appbase.AppContext;
import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.helper.BaseRetrofitCallback;
import com.google.common.collect.Maps;
import app.base3.ErrorHandler;
import network.ApiConfig;
import app.util3.CollectionUtils;
import io.reactivex.Observer;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BaseHelper extends BaseRetrofitCallback {
  /**
   * Keyed by fully qualified class name, with one entry for each helper class that has called
   * getInstance.
   */
  public static final Map<String, BaseHelper> instanceCache = Maps.newConcurrentMap();

  public BaseHelper() {}

  public BaseHelper(
      Observer sessionExpiredObserver,
      Observer authErrorObserver,
      Object errorHandler) {
    super(sessionExpiredObserver, authErrorObserver, errorHandler);
  }

  private static BaseHelper createInstance(final String className) {
    try {
      // Uses the no-argument constructor, so a helper obtained through getInstance has null
      // observers and a null error handler. A reflection failure, or a class that isn't a
      // BaseHelper, surfaces as a RuntimeException.
      Constructor<?> c = Class.forName(className).getDeclaredConstructor();
      return (BaseHelper) c.newInstance();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  // The frame right after this class's frame belongs to the helper that asked for its instance.
  private static String findCallerClassName(StackTraceElement[] stackTracesElement) {
    String callerClassName = null;

    for (int i = 0; i < stackTracesElement.length; i++) {
      if (BaseHelper.class.getName().equals(stackTracesElement[i].getClassName())) {
        callerClassName = stackTracesElement[i + 1].getClassName();
        break;
      }
    }

    return callerClassName;
  }

  // Returns one cached instance per calling helper class, created on first use.
  public static synchronized BaseHelper getInstance() {
    // Because the caller is read from the stack, getInstance must be called from code inside the
    // helper class itself, as each helper's static getInstance does. A call from any other class
    // would cache and cast an instance of that class instead.
    String className = findCallerClassName(Thread.currentThread().getStackTrace());
    BaseHelper baseHelper = instanceCache.get(className);

    if (baseHelper == null) {
      baseHelper = createInstance(className);
      if (baseHelper != null) {
        instanceCache.put(className, baseHelper);
      }
    }

    return baseHelper;
  }

  @Override
  protected void onRequestStart(Call call) {
    super.onRequestStart(call);
  }

  @Override
  protected com.alvivel.android.library.helper.ApiException createError(
      Response response, String errorMessage) {
    return new StudentApiException(new HttpRequestException(response.code(), errorMessage,
        response.headers().toMultimap()));
  }

  @Override
  protected void onResponseReceived(Call call, Response response) {
    super.onResponseReceived(call, response);
    Map<String, List<String>> headers = response.headers().toMultimap();
    List<String> cookies = null;
    // Header names are compared ignoring case. If several keys match, the values of the last one
    // win.
    for (String key : headers.keySet()) {
      if ("Set-Cookie".equalsIgnoreCase(key)) {
        cookies = headers.get(key);
      }
    }

    if (CollectionUtils.isNotEmpty(cookies)) {
      for (String cookie : cookies) {
        // Each cookie is stored against ApiConfig.BASE_URL, whatever request produced it, and the
        // manager is flushed after each cookie.
        AppContext.getCookieManager().setCookie(ApiConfig.BASE_URL, cookie);
        AppContext.getCookieManager().flush();
      }
    }
  }

  @Override
  protected void onSuccessResponse(Call call, Response response) {
    super.onSuccessResponse(call, response);
  }

  @Override
  protected void onRequestFailure(Call call, Throwable t) {
    super.onRequestFailure(call, t);
  }

  @Override
  protected void onErrorResponse(Call call, Response response) {
    super.onErrorResponse(call, response);
  }

  @Override
  protected String readErrorBody(Response response) {
    return ResponseObserverFactory.parseErrorMessage(response);
  }
}

/*
 * Base for helpers that use the service built from ApiClients.getAsRetrofit. The constructor
 * obtains the Retrofit client once through initRetrofit, and getApiService lazily creates a single
 * ASApiService from it. Both fields are static, so every subclass instance shares the same client
 * and the same service.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.student.backendservice.ASApiService;

import app.base3.ErrorHandler;
import io.reactivex.Observer;

import retrofit2.Retrofit;

public class BaseApiHelper extends BaseHelper {

  private static Retrofit retrofit;
  private static ASApiService apiService;

  public BaseApiHelper() {
    this(null, null, null);
  }

  public BaseApiHelper(
      Observer sessionExpiredObserver,
      Observer authErrorObserver,
      Object errorHandler) {
    super(sessionExpiredObserver, authErrorObserver, errorHandler);
    initRetrofit();
  }

  protected ASApiService getApiService() {
    if (apiService == null) {
      apiService = retrofit.create(ASApiService.class);
    }
    return apiService;
  }

  protected void initRetrofit() {
    if (retrofit == null) {
      retrofit = network.ApiClients.getAsRetrofit();
    }
  }
}

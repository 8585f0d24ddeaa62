/*
 * Lazily builds one AigcApiService from a Retrofit client taken from
 * network.ApiClients.getAigcRetrofit. Both are static and shared by all instances, and the
 * constructor's initRetrofit call must run before getAigcApiService.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.student.backendservice.AigcApiService;

import retrofit2.Retrofit;

public class AigcApiHelper extends BaseHelper {

  private static Retrofit retrofit;
  private static AigcApiService aigcApiService;

  public AigcApiHelper() {
    super(null, null, null);
    initRetrofit();
  }

  protected AigcApiService getAigcApiService() {
    if (aigcApiService == null) {
      aigcApiService = retrofit.create(AigcApiService.class);
    }
    return aigcApiService;
  }

  protected void initRetrofit() {
    if (retrofit == null) {
      retrofit = network.ApiClients.getAigcRetrofit();
    }
  }
}

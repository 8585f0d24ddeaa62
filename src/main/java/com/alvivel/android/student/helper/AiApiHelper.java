/*
 * Lazily builds one AiApiService from a Retrofit client taken from
 * network.ApiClients.getAiRetrofit. Both are static, so every instance shares them, and the
 * constructor's initRetrofit call must run before getAiApiService.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.student.backendservice.AIApiService;

import retrofit2.Retrofit;

public class AiApiHelper extends BaseHelper {

  private static Retrofit retrofit;
  private static AIApiService aiApiService;

  public AiApiHelper() {
    super(null, null, null);
    initRetrofit();
  }

  protected AIApiService getAiApiService() {
    if (aiApiService == null) {
      aiApiService = retrofit.create(AIApiService.class);
    }
    return aiApiService;
  }

  protected void initRetrofit() {
    if (retrofit == null) {
      retrofit = network.ApiClients.getAiRetrofit();
    }
  }
}

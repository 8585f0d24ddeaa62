/*
 * Holds a class-wide Retrofit client from ApiClients.getUploadRetrofit, fetched once when the
 * first instance is built. The no-argument constructor passes null observers and a null handler.
 */
package com.alvivel.android.student.helper;

import app.base3.ErrorHandler;
import network.ApiClients;
import io.reactivex.Observer;

import retrofit2.Retrofit;

public class LegacyApiHelper extends BaseHelper {

  private static Retrofit retrofit;

  public LegacyApiHelper() {
    this(null, null, null);
  }

  public LegacyApiHelper(
      Observer sessionExpiredObserver,
      Observer authErrorObserver,
      ErrorHandler errorHandler) {
    super(sessionExpiredObserver, authErrorObserver, errorHandler);
    initRetrofit();
  }

  protected void initRetrofit() {
    if (retrofit == null) {
      retrofit = ApiClients.getUploadRetrofit();
    }
  }
}

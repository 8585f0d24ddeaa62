package com.alvivel.android.student.helper;

import errorhandling.ErrorHandler;
import network.ApiClients;
import reactive.AuthObserver;

import retrofit2.Retrofit;

/**
 * Helper bound to the upload Retrofit client, which is shared statically by all instances.
 */
public class LegacyApiHelper extends BaseHelper {

  private static Retrofit retrofit;

  public LegacyApiHelper() {
    this(null, null, null);
  }

  public LegacyApiHelper(
      AuthObserver sessionExpiredObserver,
      AuthObserver authErrorObserver,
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

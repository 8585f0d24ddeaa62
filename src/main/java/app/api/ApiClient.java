/*
 * Builds the Retrofit service for the account endpoints. getAccountApi creates the Retrofit
 * instance once, then creates the AccountAPI proxy once, and reuses both on later calls. The HTTP
 * client adds a JSON Content-Type header to each request and does not follow redirects. It also
 * logs request and response bodies when debug is enabled. Responses are decoded by a JSON:API
 * converter that knows the model classes, with plain Gson as the fallback.
 */
package app.api;

import android.util.Log;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.api.AccountAPI;
import com.alvivel.android.alo7jwt.model.AcctTPUser;
import com.alvivel.android.alo7jwt.model.AcctUser;
import com.alvivel.android.alo7jwt.model.ThirdPartyInfo;
import com.alvivel.android.alo7jwt.model.ThirdPartyTPUser;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import jsonapi.JsonApiConverterFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
  private Retrofit retrofit;
  private AccountAPI accountApi = null;

  /**
   * Sends every log line to Log.e under a fixed tag; the caller picks how much is logged.
   */
  private static HttpLoggingInterceptor createLoggingInterceptor(HttpLoggingInterceptor.Level logLevel) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
      @Override
      public void log(String message) {
        Log.e("OKHttp-----", message);
      }
    });
    interceptor.setLevel(logLevel);
    return interceptor;
  }

  /**
   * Returns the cached instance if there is one; otherwise it builds a new one without storing it,
   * so the caller must keep it. Retrofit tries converter factories in the order they are added, so
   * the JSON:API converter is tried before Gson. The trailing '/' is needed because Retrofit
   * rejects base URLs that do not end in a slash.
   */
  private Retrofit createRetrofit() {
    if (retrofit == null) {
      return new Retrofit.Builder()
          .client(createHttpClient())
          .callbackExecutor(Executors.newCachedThreadPool())
          .baseUrl(JWTHandler.getBaseUrl() + JWTHandler.getApiVersion() + '/')
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(JsonApiConverterFactory.create(getModelClasses()).setGson(JWTHandler.getGson()))
          .addConverterFactory(GsonConverterFactory.create(JWTHandler.getGson()))
          .build();
    } else {
      return retrofit;
    }
  }

  private OkHttpClient createHttpClient() {
    // With redirects off for both HTTP and HTTPS, 3xx responses are returned to the caller as they
    // are.
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
        .addInterceptor(new Interceptor() {
          @Override
          public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder().addHeader("Content-Type", "application/json").build();
            return chain.proceed(request);
          }
        }).followRedirects(false)
        .followSslRedirects(false);

    // The debug flag is read only when the client is built; changing it later does not affect this
    // client.
    if (JWTHandler.isDebugEnabled()) {
      clientBuilder.addInterceptor(createLoggingInterceptor(HttpLoggingInterceptor.Level.BODY));
    }
    return clientBuilder.build();
  }
  public AccountAPI getAccountApi() {
    if (retrofit == null) {
      // Storing the instance here makes the createRetrofit call below return this same object
      // instead of building a second one.
      retrofit = createRetrofit();
    }
    if (accountApi == null) {
      accountApi = createRetrofit().create(AccountAPI.class);
    }
    return accountApi;
  }
  /**
   * These classes are passed to the JSON:API converter when Retrofit is built. An override takes
   * effect only if it runs before the first getAccountApi call.
   */
  protected List getModelClasses() {
    return Arrays.asList(AcctUser.class, ThirdPartyInfo.class, AcctTPUser.class, ThirdPartyTPUser.class);
  }
}

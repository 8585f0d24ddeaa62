/*
 * Lazily builds one shared Retrofit service for the S3 API, with RxJava2 call adapters and Gson
 * conversion. getService creates it on first use under a class lock. createService sets up an
 * OkHttp client whose timeouts and converter come from the static fields when the service is
 * built. The language and user-agent values are instead read by the interceptor on every request.
 */
package app.upload;

import com.alvivel.android.library.s3server.S3ApiService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the S3 API service on the cn-north-1 endpoint.
 */
abstract class S3ServiceProvider {

    /**
     * volatile so that a thread seeing a non-null value also sees the fully built service, as
     * double-checked locking requires.
     */
    private static volatile S3ApiService service;
    private static Gson gson;
    private static long timeoutMillis;
    private static String language;
    private static String userAgent;

    static String getLanguage(){
        return language;
    }

    static String getUserAgent(){
        return userAgent;
    }


    static S3ApiService getService() {
        if (service == null) {
            synchronized (S3ServiceProvider.class) {
                if (service == null) {
                    service = createService();
                }
            }
        }
        return service;
    }

    static S3ApiService createService() {
        // A zero or negative timeout becomes 60 seconds, applied to read, connect and write alike.
        if (timeoutMillis <= 0) {
            timeoutMillis = 60000L;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://s3.cn-north-1.amazonaws.com.cn/");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder requestBuilder = chain.request()
                                .newBuilder();
                        // Each header is added only when its value is non-null and non-empty, so
                        // unset values send no header.
                        if (getUserAgent() != null && getUserAgent().length() > 0) {
                            requestBuilder.addHeader("User-Agent", getUserAgent());
                        }
                        if (getLanguage() != null && getLanguage().length() > 0) {
                            requestBuilder.addHeader("Language", getLanguage());
                        }
                        return chain.proceed(requestBuilder.build());
                    }
                }).followRedirects(false)
                .followSslRedirects(false)
                .build();
        builder.client(okHttpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Falls back to a default Gson when none is set.
        builder.addConverterFactory(GsonConverterFactory.create(gson == null ? new Gson() : gson));
        return builder.build().create(S3ApiService.class);
    }
}

/*
 * Builds the ASCApiService Retrofit client over an OkHttp client that adds request headers,
 * records request metrics and, in test environments, logs full traffic. Each createService call
 * builds a new client and a new Retrofit instance from the current ASCSDK settings.
 */
package network3;

import android.util.Log;

import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.api.ASCApiService;

import app.util2.AppUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiServiceFactory {
    public static ASCApiService createService() {
        // Application interceptors run in the order added, so the metrics interceptor sees
        // requests that already carry the headers. The logger, added last, sees them too.
        OkHttpClient.Builder okHttpClientBuilders = new OkHttpClient.Builder()
                .readTimeout(ASCSDK.timeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(ASCSDK.timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(ASCSDK.timeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor())
                .addInterceptor(new RequestMetricsInterceptor(ASCSDK.getEnv().getBaseUrl()));
        if (AppUtils.isTestEnv()) {
            okHttpClientBuilders.addInterceptor(loggingInterceptor());
        }
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(ASCSDK.getEnv().getBaseUrl())
                .client(okHttpClientBuilders.build());
        // JSON goes through the SDK's Gson instance, and calls can return RxJava 2 types.
        retrofit.addConverterFactory(GsonConverterFactory.create(ASCSDK.getGson()));
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofit.build().create(ASCApiService.class);

    }


    private static Interceptor headerInterceptor() {
        return ApiServiceFactory::addHeaders;
    }

    private static HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(ApiServiceFactory::logMessage);
        // BODY level logs the headers and full bodies of each request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        // Runs for each request, so the session token is read at call time and a new token is used
        // without rebuilding the client. Language is the default locale lowercased; for example,
        // en_US becomes en_us.
        Request request = chain.request().newBuilder()
                .addHeader("User-Agent", AppUtils.getUserAgent())
                .addHeader("Language", Locale.getDefault().toString()
                        .toLowerCase(Locale.getDefault()))
                .addHeader("Authorization", "Bearer " + ASCSDK.getSession().token)
                .build();
        return chain.proceed(request);
    }

    private static void logMessage(String message) {
        Log.e("Asc OKHttp----->", message);
    }
}

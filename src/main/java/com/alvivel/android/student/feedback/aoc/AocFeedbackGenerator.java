/*
 * Sets up one shared Retrofit instance for the detection API and hands out service proxies from
 * it. The static initializer runs once, when the class is first used. It builds an OkHttp client
 * whose interceptors add auth and tracing headers, pass requests through a base-URL interceptor,
 * and log bodies. It then binds that client to a base URL made of the default student API host
 * plus "/v1/", with RxJava2 call adapting and Gson conversion. The app context and its string
 * resources must be available before this class loads, since both the base URL and the interceptor
 * read them.
 */
package com.alvivel.android.student.feedback.aoc;

import appbase.AppContext;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.CommonUtil;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import network2.BaseUrlInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.apache.commons.lang3.StringUtils;

public class AocFeedbackGenerator {
    private static final String AOC_API_VERSION = "/v1";
    private static final String BACK_SLASH = "/";
    /**
     * StringUtils.join with no separator gives host + "/v1" + "/". The trailing slash is needed
     * because Retrofit rejects a base URL whose path does not end in "/".
     */
    private static final String AOC_SERVER = StringUtils.join(new String[]{App.getContext().getString(R.string.student_api_host_default), AOC_API_VERSION, BACK_SLASH});

    private static Retrofit retrofit;
    private static OkHttpClient.Builder clientBuilder;

    static {
        clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs once per request, so each call gets a fresh UUID request id and
                        // reads the current access token. A token change therefore takes effect
                        // without rebuilding the client.
                        Request build = chain.request()
                                .newBuilder()
                                .addHeader("Authorization", CurrentUserUtil.getAccessToken())
                                .addHeader("X-Request-Id", UUID.randomUUID().toString())
                                .addHeader("Content-Type", "application/json")
                                .addHeader("User-Agent", CommonUtil.getUserAgent())
                                .build();
                        return chain.proceed(build);
                    }
                })
                .addInterceptor(new BaseUrlInterceptor(App.getContext().getString(R.string.student_api_host_default), AOC_API_VERSION))
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY));

        retrofit = new Retrofit.Builder()
                .baseUrl(AOC_SERVER)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(AppContext.getGson()))
                .client(clientBuilder.build())
                .build();
    }

    /**
     * Each call returns a new proxy, but every proxy shares the single client, so all use the same
     * headers and the 20-second connect, write and read timeouts.
     */
    public static AocFeedbackService createService() {
        return retrofit.create(AocFeedbackService.class);
    }
}

/*
 * Builds the Retrofit client for AocService. getAocConfig assembles a ServiceConfig whose base URL
 * is the current_aoc_url string resource followed by "/v1/", with default timeouts, retry on
 * failure, caching, an RxJava2 call adapter and a Gson converter. It then adds an interceptor that
 * stamps each request with authorization, request-id, content-type and user-agent headers, and an
 * ApiVersionInterceptor built from the same resource URL and version. createAocService hands that
 * config to ServiceFactory, and each call builds a new config.
 */
package com.alvivel.android.student.feedback.aoc;

import androidx.annotation.NonNull;

import com.alvivel.android.library.BaseApp;
import com.alvivel.android.library.net.config.ServiceConfig;
import com.alvivel.android.library.net.interceptor.ApiVersionInterceptor;
import com.alvivel.android.library.net.service.ServiceFactory;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import app.util.GenderFormatter;
import com.alvivel.android.student.util.CurrentUserUtil;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.StringUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AocServiceGenerator {

    //AOC API版本号
    private static final String AOC_API_VERSION = "/v1";

    /**
     * Appended after the version so the base URL ends in a slash, which Retrofit requires before
     * it resolves relative paths such as students/device/detect.
     */
    private static final String BACK_SLASH = "/";

    public static AocService createAocService() {
        return ServiceFactory.createService(AocService.class, getAocConfig());
    }

    private static ServiceConfig getAocConfig() {
        ServiceConfig config = new ServiceConfig();
        // StringUtils.join concatenates with no separator, so a resource value of "<aoc-url>"
        // gives "<aoc-url>/v1/".
        String baseUrl =
                StringUtils.join(
                        App.getContext().getString(R.string.current_aoc_url),
                        AOC_API_VERSION,
                        BACK_SLASH
                );
        config.setBaseUrl(baseUrl);
        config.useDefaultTimeouts();
        config.enableRetryOnFailure();
        config.enableCache();
        config.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        config.addConverterFactory(GsonConverterFactory.create(BaseApp.getGson()));
        config.addInterceptor(new Interceptor() {
            @Override
            @NonNull
            public Response intercept(@NonNull Chain chain) throws IOException {

                Request request = chain.request();
                // The token and user agent are read again on each request, so a changed token
                // applies to the next call without rebuilding the service. Each request also gets
                // a new random UUID as X-Request-Id.
                Request newRequest =
                        request
                                .newBuilder()
                                .addHeader("Authorization", CurrentUserUtil.getAccessToken())
                                .addHeader("X-Request-Id", UUID.randomUUID().toString())
                                .addHeader("Content-Type", "application/json")
                                .addHeader("User-Agent", GenderFormatter.getHttpUserAgentInfo())
                                .build();

                return chain.proceed(newRequest);
            }
        });

		config.addInterceptor(new ApiVersionInterceptor(App.getContext().getString(R.string.current_aoc_url), AOC_API_VERSION));
        // Basic level keeps the Authorization header out of the log
        config.setLogLevel(HttpLoggingInterceptor.Level.BASIC);

        return config;
    }
}

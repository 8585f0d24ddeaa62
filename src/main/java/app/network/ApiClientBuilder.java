/*
 * Collects the settings for a Retrofit API client: base URL, converter and call adapter factories,
 * a callback executor, and an OkHttpClient.Builder. Interceptors, timeouts and redirects are
 * applied directly to that client builder. The setters return the builder for chaining. The
 * getters hand out the live lists and client builder to the code that assembles the client, so
 * later changes made through them still take effect.
 */
package app.network;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import debug.DebugFlags;

public class ApiClientBuilder {
    private String baseUrl;
    private final List converterFactories = new ArrayList();
    private final List callAdapterFactories = new ArrayList();
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private Executor callbackExecutor;

    /**
     * Checks the debug flag on every message, so logging output stops as soon as the flag turns
     * off.
     */
    private static void logMessage(String msg) {
        if (DebugFlags.isEnabled()) {
            ErrorLogger.log("OKHttp-----", msg);
        }
    }

    private HttpLoggingInterceptor createLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor.Logger logger = ApiClientBuilder::logMessage;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    public ApiClientBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
        this.callAdapterFactories.add(factory);
        return this;
    }

    public ApiClientBuilder addConverterFactory(Converter.Factory factory) {
        this.converterFactories.add(factory);
        return this;
    }

    /**
     * Interceptors run in the order added. The one from enableLogging is added at the point that
     * method is called, so it sees the request as changed by interceptors added before it.
     */
    public ApiClientBuilder addInterceptor(Interceptor interceptor) {
        this.clientBuilder.addInterceptor(interceptor);
        return this;
    }

    /**
     * When the debug flag is off at call time, no interceptor is added, and turning the flag on
     * later cannot add one.
     */
    public ApiClientBuilder enableLogging(HttpLoggingInterceptor.Level level) {
        if (DebugFlags.isEnabled()) {
            this.clientBuilder.addInterceptor(this.createLoggingInterceptor(level));
        }

        return this;
    }

    public ApiClientBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = resolveBaseUrl(baseUrl);
        return this;
    }

    /**
     * With the system property alvivel.api.base set (e.g. http://127.0.0.1:8080), a base URL such
     * as https://student-api.example/v2/ becomes http://127.0.0.1:8080/student-api.example/v2/, so
     * every host is served by the backend stand-in; without it the URL is returned unchanged.
     */
    public static String resolveBaseUrl(String baseUrl) {
        String standIn = System.getProperty("alvivel.api.base");
        if (standIn == null || standIn.isEmpty() || baseUrl == null || !baseUrl.contains("://")) {
            return baseUrl;
        }
        String rest = baseUrl.substring(baseUrl.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "/" : rest.substring(slash);
        return standIn.replaceAll("/+$", "") + "/" + host.replace(':', '_') + path;
    }

    public ApiClientBuilder setCallbackExecutor(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
        return this;
    }

    public ApiClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
        this.clientBuilder.connectTimeout(timeout, unit);
        return this;
    }

    /**
     * 20000 ms is 20 seconds; the read and write defaults below use the same value.
     */
    public ApiClientBuilder setDefaultConnectTimeout() {
        this.clientBuilder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 是否允许redirect跳转
     */
    public ApiClientBuilder setFollowRedirects(boolean enabled) {
        this.clientBuilder.followRedirects(enabled);
        return this;
    }

    /**
     * Same effect as setFollowRedirects: both set followRedirects on the client builder, so
     * whichever is called later wins.
     */
    public ApiClientBuilder setRedirectsEnabled(boolean enabled) {
        this.clientBuilder.followRedirects(enabled);
        return this;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public List getCallAdapterFactories() {
        return this.callAdapterFactories;
    }

    public List getConverterFactories() {
        return this.converterFactories;
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public OkHttpClient.Builder getClientBuilder() {
        return this.clientBuilder;
    }

    public ApiClientBuilder setReadTimeout(long timeout, TimeUnit unit) {
        this.clientBuilder.readTimeout(timeout, unit);
        return this;
    }

    public ApiClientBuilder setDefaultReadTimeout() {
        this.clientBuilder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        return this;
    }

    public ApiClientBuilder setWriteTimeout(long timeout, TimeUnit unit) {
        this.clientBuilder.writeTimeout(timeout, unit);
        return this;
    }

    public ApiClientBuilder setDefaultWriteTimeout() {
        this.clientBuilder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        return this;
    }
}

/*
 * Uploads batches of stored log lines through a Retrofit client and decides from the reply whether
 * LogPersister should drop the pending batch. The client and API proxy are built once in static
 * initializers from LogCollector's base URL and API version. sendLogs parses the lines, builds a
 * LogRequest, and lets one upload run at a time through the isSending flag, which the reply, error
 * and exception paths reset. A successful reply, or a reply or error body that sets retryLater to
 * false, clears the pending file; anything else keeps it for the next attempt.
 */
package com.alvivel.logcollector.util;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;
import android.util.Log;

import app.network.ApiClientBuilder;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogRequest;
import com.alvivel.logcollector.model.LogResponseBody;
import com.google.gson.JsonArray;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.Observer;

public class LogSender {

    private static final String LOG_TAG = "LogSender";

    /**
     * Initialized in field order: getRetrofit runs while RETROFIT is still null and builds the
     * client, then getLogApi creates the proxy from it; later calls to either return the cached
     * instance.
     */
    private static Retrofit RETROFIT = getRetrofit();
    private static LogAPI LOG_API = getLogApi();
    private static volatile boolean isSending = false;

    static String getLogTag() {
        return LOG_TAG;
    }

    static void setSending(boolean sending) {
        isSending = sending;
    }

    public static String getBodyText(ResponseBody responseBody) {
        return getResponseBodyText(responseBody);
    }

    private static LogAPI getLogApi() {
        LOG_API = LOG_API == null ? RETROFIT.create(LogAPI.class) : LOG_API;
        return LOG_API;
    }

    /**
     * Reads the whole body into its buffer and decodes a clone, leaving the original buffer
     * unread; returns "" for a null or zero-length body and a size placeholder for binary content.
     */
    private static String getResponseBodyText(ResponseBody responseBody) {

        if (responseBody == null) {
            return "";
        }
        String bodyText = "";

        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (Exception e) {
            e.printStackTrace();
        }

        Buffer buffer = source.buffer();
        // UTF-8 is used unless the Content-Type names another charset.
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        if (!isOkhttpBufferPlaintext(buffer)) {
            bodyText = "(binary " + buffer.size() + " byte body)";
        } else if (contentLength != 0) {
            Buffer clone = buffer.clone();
            bodyText = clone.readString(charset);
            clone.close();
        }

        return bodyText;
    }

    private static Retrofit getRetrofit() {
        // The base URL is the resolved LogCollector base URL plus the API version and a trailing
        // slash, e.g. "base/" and "v1" give "base/v1/", under which "collect" resolves.
        RETROFIT = RETROFIT == null ?
                new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                        .client(initOkHttpClient())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .baseUrl(ApiClientBuilder.resolveBaseUrl(LogCollector.getBaseUrl()) + LogCollector.getApiVersion() + "/")
                        .build() : RETROFIT;
        return RETROFIT;
    }

    public static OkHttpClient initOkHttpClient() {
        // Adds a JSON Content-Type header to every request and disables redirects, so a 3XX reply
        // reaches the caller as a non-2XX response instead of being followed.
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
    }

    /**
     * Samples up to the first 64 bytes and checks at most 16 code points; a control character
     * other than whitespace, e.g. a NUL byte, marks the body binary, and a UTF-8 sequence cut off
     * inside the sample throws EOFException and also counts as binary.
     */
    private static boolean isOkhttpBufferPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            final long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Truncated UTF-8 sequence.
            return false;
        }
    }

    public void sendLogs(List<String> logList) {
        if (logList == null || logList.size() == 0) {
            if (LogCollector.isDebugMode()) {
                Log.w(LOG_TAG, "Nothing to send");
            }
            return;
        }

        // If no line parsed, the pending batch is cleared instead of being retried.
        JsonArray jsonArray = LogCollectorUtil.listToJsonArray(logList);
        if (jsonArray.size() == 0) {
            LogPersister.clear();
            return;
        }

        LogRequest logRequest = new LogRequest();

        String token = LogCollector.getHostAppToken();
        logRequest.setToken(token);

        logRequest.setEvents(jsonArray);

        // A call made while an upload is in flight returns without sending; the pending file stays
        // as is, so a later trigger sends it again.
        if (isSending) {
            if (LogCollector.isDebugMode()) {
                Log.w(LOG_TAG, "Already sending logs, ignore this request");
            }
            return;
        }

        isSending = true;

        try {
            // The adapter from create() has no scheduler, so the call runs on the subscribing
            // thread, which is an io thread when reached from persist, asyncSendAllLogs or the
            // sending loop.
            LOG_API.sendLogs(logRequest).subscribe(new Observer<LogResponseBody>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(LogResponseBody logResponseBody) {
                    // Reset before the outcome is handled so the next trigger can send; a rejected
                    // reply with retryLater true keeps the batch for that retry.
                    isSending = false;
                    if (logResponseBody.isSuccess()) {
                        if (LogCollector.isDebugMode()) {
                            Log.i(LOG_TAG, "Send logs success!");
                        }
                        LogPersister.clear();
                    } else {
                        if (LogCollector.isDebugMode()) {
                            Log.e(LOG_TAG, "Send logs failure, retryLater=" + logResponseBody.isRetryLater() +
                                    " msg=" + logResponseBody.getMsg());
                        }
                        if (!logResponseBody.isRetryLater()) {
                            LogPersister.clear();
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    isSending = false;
                    if (e instanceof HttpException) {
                        // Only an HTTP error can carry a retryLater verdict; a missing response or
                        // an empty or unparseable error body leaves the batch for retry.
                        retrofit2.Response<?> response = ((HttpException) e).response();
                        if (response == null) {
                            e.printStackTrace();
                            return;
                        }

                        String errorResult = getBodyText(response.errorBody());
                        if (TextUtils.isEmpty(errorResult)) {
                            e.printStackTrace();
                            return;
                        }
                        LogResponseBody logResponseBody = null;
                        try {
                            logResponseBody = LogCollector.getGson().fromJson(errorResult, LogResponseBody.class);
                        } catch (Exception exp) {
                            // 解析出错可忽略，该处只用于判定retryLater信息标识
                        }
                        if (logResponseBody != null && !logResponseBody.isRetryLater()) {
                            Log.i(LOG_TAG, "Send logs received non-2XX response, but retryLater=false, clearing this batch of logs");
                            LogPersister.clear();
                        } else {
                            e.printStackTrace();
                        }
                    } else {
                        // Network and other non-HTTP failures keep the batch.
                        if (LogCollector.isDebugMode()) {
                            Log.e(LOG_TAG, "Send logs failure");
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
        } catch (Exception e) {
            // Resets the flag if subscribing throws, so later sends are not blocked.
            isSending = false;
            e.printStackTrace();
        }
    }
}

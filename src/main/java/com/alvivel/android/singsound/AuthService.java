/*
 * A single shared instance holds one OkHttpClient for all auth requests. auth returns a cold
 * Observable: nothing is sent until subscription, and each subscription makes its own blocking
 * call on the thread it subscribes on. A call emits one AuthResp and completes, or it ends with an
 * error. The request URL comes from ApiClientBuilder.resolveBaseUrl applied to the given URL, with
 * the signed values added as query parameters.
 */
package com.alvivel.android.singsound;

import app.network.ApiClientBuilder;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the speech engine's auth server for a warrant: a GET of the auth URL with the signed
 * parameters, answered by JSON {"code", "msg", "data": {"warrant_id", "expire_at"}}.
 */
public class AuthService {
    private static final AuthService INSTANCE = new AuthService();

    private final OkHttpClient client = new OkHttpClient();

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public Observable<AuthResp> auth(final String url, final String appKey, final String userId,
                                     final String userClientIp, final long timestamp, final String sign,
                                     final long warrantAvailable) {
        return Observable.create(new ObservableOnSubscribe<AuthResp>() {
            @Override
            public void subscribe(ObservableEmitter<AuthResp> emitter) {
                // An unparsable URL makes HttpUrl.parse return null. The resulting exception is
                // caught below and emitted as an error.
                HttpUrl httpUrl = HttpUrl.parse(ApiClientBuilder.resolveBaseUrl(url)).newBuilder()
                        .addQueryParameter("appid", appKey)
                        .addQueryParameter("timestamp", String.valueOf(timestamp))
                        .addQueryParameter("user_id", userId)
                        .addQueryParameter("user_client_ip", userClientIp)
                        .addQueryParameter("request_sign", sign)
                        .addQueryParameter("warrant_available", String.valueOf(warrantAvailable))
                        .build();
                // The response is closed by try-with-resources. The body is parsed as JSON
                // whatever the HTTP status, and a body that is not JSON ends in an error.
                try (Response response = client.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONObject data = json.optJSONObject("data");
                    // A missing code becomes -1, so isSuccessful is false. A missing data object
                    // gives a null warrant and an expiry of 0.
                    emitter.onNext(new AuthResp(json.optInt("code", -1), json.optString("msg"),
                            data == null ? null : data.optString("warrant_id", null),
                            data == null ? 0L : data.optLong("expire_at")));
                    emitter.onComplete();
                } catch (Exception e) {
                    // A request replaced by a newer one is disposed, which interrupts its read: it ends quietly.
                    emitter.tryOnError(e);
                }
            }
        });
    }
}

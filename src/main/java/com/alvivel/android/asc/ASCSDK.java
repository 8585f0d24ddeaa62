/*
 * Static entry point for launching a streaming class. init stores the application context, the
 * SdkParam and the environment, and it must run first: until it has, startStreamingClass reports
 * error 10000 to the callback. startStreamingClass checks its inputs, stores the session and
 * callback in static fields, and starts StreamingClassActivity with the extra map copied into the
 * Intent. The static getters read the stored state back, and Env supplies each environment's label
 * and base URL.
 */
package com.alvivel.android.asc;

import sdk.SdkCallback;
import sdk.SdkError;
import sdk.SdkParam;
import sdk.SdkReporter;

import app.asc.AscEventReporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvivel.android.asc.activity.StreamingClassActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.Set;

public abstract class ASCSDK {
    private static final Env DEFAULT_ENV = Env.PROD;
    private static Env env = DEFAULT_ENV;
    /**
     * Twenty seconds in milliseconds; the field is public and writable.
     */
    public static long timeoutMillis = 20 * 1000;
    private static SdkCallback callback;

    public enum Env {
        BETA {
            public String getLabel() {
                // getContext() is null before init, so calling getLabel earlier throws
                // NullPointerException.
                return ASCSDK.getContext().getString(AscResources.string.asc_beta);
            }
        },
        STAGING {
            public String getLabel() {
                return ASCSDK.getContext().getString(AscResources.string.asc_staging);
            }
        },
        PROD {
            public String getLabel() {
                return ASCSDK.getContext().getString(AscResources.string.asc_release);
            }
        };

        public abstract String getLabel();

        /**
         * Host of the streaming-class API for this environment, through the backend stand-in when
         * the system property alvivel.api.base is set.
         */
        public String getBaseUrl() {
            // Any constant other than PROD or STAGING, which here means BETA, gets the beta host.
            String host = this == PROD ? "api.example" : this == STAGING ? "api-staging.example" : "api-beta.example";
            return app.network.ApiClientBuilder.resolveBaseUrl("https://" + host + "/");
        }
    }

    private static Context appContext;
    private static ASCSession session;
    private static SdkParam param;
    private static Gson gson;
    private static String userAgent;

    public static Context getContext() {
        return appContext;
    }

    public static ASCSession getSession() {
        if (session == null) {
            // Before a class is started, this returns a session with an empty lessonId, which is
            // stored and returned on later calls until startStreamingClass replaces it.
            session = ASCSession.forLesson("");
        }
        return session;
    }

    public static Env getEnv() {
        return env;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = (new GsonBuilder())
                    .disableHtmlEscaping()
                    .create();
        }
        return gson;
    }

    public static SdkReporter getReporter() {
        return null;
    }

    public static SdkCallback getCallback() {
        return callback;
    }

    public static String getCustomUserAgent() {
        return userAgent;
    }

    public static void init(Context context, SdkParam p, Env e) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter context can not be null");
        }
        // The application context is kept rather than the caller's. It is stored, and
        // initialization is reported, before param is checked.
        appContext = context.getApplicationContext();
        AscEventReporter.reportSdkInitialized();
        if (p == null) {
            throw new IllegalArgumentException("Parameter param can not be null");
        }
        param = p;
        // A null environment falls back to PROD.
        env = e == null ? ASCSDK.DEFAULT_ENV : e;
    }

    public static SdkParam getParam() {
        if (param == null) {
            param = new SdkParam();
        }

        return param;
    }

    public static void startStreamingClass(Context context, ASCSession session, SdkCallback callback, SdkReporter reporter, Map<String, String> extraMap) {
        if (appContext == null) {
            if (callback != null) {
                callback.onError(SdkError.create(10000, "ASCSDK must be initialized before using"));
            }
            return;
        }

        if (context == null || session == null) {
            // The start is reported even here, with null mode and userId when session is null.
            AscEventReporter.reportStartSession(session == null ? null : session.mode, session == null ? null : session.userId);
            if (callback != null) {
                callback.onError(SdkError.create(10001, "Parameter context/session can not be null"));
            }
            return;
        }

        AscEventReporter.reportStartSession(session.mode, session.userId);

        // All four fields are required, so a session with lessonId, userId and mode set but no
        // token fails here with 10002.
        if (TextUtils.isEmpty(session.lessonId) || TextUtils.isEmpty(session.userId) || TextUtils.isEmpty(session.token) || session.mode == null) {
            if (callback != null) {
                callback.onError(SdkError.create(10002, "Parameter lessonId/userId/token/mode can not be null"));
            }
            return;
        }

        // Only a session that passed every check replaces the stored one.
        ASCSDK.session = session;
        ASCSDK.callback = callback;

        Intent intent = new Intent(context, StreamingClassActivity.class);
        intent.setAction("ASCSDK.ACTION_JUMP_TO_STREAMING_CLASS_ACTIVITY");
        if (!(context instanceof Activity)) {
            // Android throws when an activity is started from a non-Activity context without this
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (extraMap != null && extraMap.size() > 0) {
            // userAgent is replaced only when the map is non-empty, and it becomes null if the map
            // has no user-agent key. Every entry, including user-agent, is also copied into the
            // Intent as a string extra.
            userAgent = extraMap.get("user-agent");
            Set<Map.Entry<String, String>> set = extraMap.entrySet();
            for (Map.Entry<String, String> entry : set) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }

        context.startActivity(intent);
    }

    public static void startStreamingClass(Context context, ASCSession session, SdkCallback callback, Map<String, String> extraMap) {
        // Same launch, with a null reporter.
        startStreamingClass(context, session, callback, null, extraMap);
    }

    public static void clearCallback() {
        callback = null;
    }
}

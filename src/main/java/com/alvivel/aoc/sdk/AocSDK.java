/*
 * Holds one process-wide SDK object that sets up logging services and then launches a class by
 * opening an activity with a built URI. initialize must run first: it stores the context and
 * params, starts the room launcher, optional Kibana and log-collector reporting, and the log
 * engine, and moves the join state to initialized. joinClass checks the token and lesson id, then
 * joinClassWithParams builds the query string and starts JoinClassByUriActivity. Errors flow back
 * through the single registered IJoinClassCallback and put the join state into error.
 */
package com.alvivel.aoc.sdk;

import app.room.RoomLauncher;

import app.util2.AppUtils;
import device.DeviceInfo;

import app.aoc.web.AocWebBridge;

import kibana.KibanaLogger;

import logengine.LogEngine;
import logengine.LogEngineConfig;

import util.StorageUtil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alvivel.android.aoc.ENV;
import com.alvivel.android.aoc.R;
import com.alvivel.logcollector.LogCollector;
import com.auth0.android.jwt.JWT;

import java.util.Objects;
import java.util.UUID;

/**
 * Entry point of the AOC SDK: initializes the SDK and joins classes.
 */
public class AocSDK {

    private static final String TAG = "AOCSDK";
    private static AocSDK aocSdk = null;
    private static boolean isLite = false;
    private static boolean isBeta = false;
    /**
     * Replaced with a new random UUID at the start of every joinClass call, including calls that
     * then fail validation.
     */
    public static String sessionId = "00000000000";

    private JoinState state;
    private Context mContext;
    private AocSDKInitParams mInitParams;
    /**
     * joinClassWithParams refuses to start while this holds anything other than CLASS_STATUS_IDLE.
     */
    private ClassStatus mClassStatus;
    private boolean isInitialize;

    /**
     * Only one callback is held; registering another replaces it.
     */
    private IJoinClassCallback mJoinCallCallback;

    /**
     * Get the shared instance of {@link AocSDK}.
     *
     * @return Returns an instance of {@link AocSDK}
     */
    public static AocSDK getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two threads that both saw null from
        // creating two objects.
        if (aocSdk == null) {
            synchronized (AocSDK.class) {
                if (aocSdk == null) {
                    aocSdk = new AocSDK();
                }
            }
        }
        return aocSdk;
    }

    /**
     * Tracks join progress: IDLE after construction or leaving, INITIALIZED after initialize,
     * JOINING at the start of joinClass, and ERROR after any notifyError; SUCCESS is set only
     * through notifyState.
     */
    enum JoinState {
        JOIN_STATE_IDLE,
        JOIN_STATE_INITIALIZED,
        JOIN_STATE_JOINING,
        JOIN_STATE_ERROR,
        JOIN_STATE_SUCCESS,
    }

    private AocSDK() {
        mContext = null;
        mInitParams = null;
        mClassStatus = ClassStatus.CLASS_STATUS_IDLE;
        isInitialize = false;
        state = JoinState.JOIN_STATE_IDLE;
    }

    /**
     * Whether the aoc sdk is beta.
     */
    public static boolean isBeta() {
        return isBeta;
    }

    /**
     * Whether the aoc sdk is lite.
     */
    public static boolean isLite() {
        return isLite;
    }

    public AocSDKInitParams getInitParams() {
        return mInitParams;
    }

    public IJoinClassCallback getJoinClassCallback() {
        return mJoinCallCallback;
    }

    public JoinState getJoinState() {
        return state;
    }

    /**
     * Initialize the services needed by the SDK.
     *
     * @param context The {@link Context} instance to create the {@link AocSDK}.
     * @param params  The initialization params object
     */
    public void initialize(Context context, AocSDKInitParams params) {
        Objects.requireNonNull(context, "context cannot be null");
        Objects.requireNonNull(params, "AocSDKInitParams cannot not be null");
        // appId must be non-null; the builder's default value passes this check.
        Objects.requireNonNull(params.appId, "appKey cannot not be null");

        mInitParams = params;
        mContext = context;

        // These services start before isInitialize is set, so an exception from any of them leaves
        // isInitialize unchanged.
        RoomLauncher.init(mContext, mInitParams.env);
        initKibana(mContext);
        initLogCollector(mContext);

        isInitialize = true;
        isLite = params.lite;
        // Beta is true only for ENV.beta; every other environment counts as non-beta.
        isBeta = params.env == ENV.beta;
        state = JoinState.JOIN_STATE_INITIALIZED;
        // In lite mode the web bridge is created ahead of time for mContext.
        if (isLite) {
            preInitAocWebView();
        }

        // The log engine writes AOC__ prefixed logs to the console and to the aoc/engine/ storage
        // directory, in one file capped at 33554432 bytes (32 MiB).
        LogEngine.start(new LogEngineConfig.Builder(mContext)
                .setPrefix("AOC__")
                .setLevel(0)
                .setConsole(true)
                .setDirectory(StorageUtil.getDirectory(mContext, "aoc/engine/"))
                .setFileCount(1)
                .setLimit(168)
                .setMaxSize(33554432L)
                .build());
        LogEngine.setEnabled(true);
    }


    public boolean isInitialize() {
        return isInitialize;
    }


    /**
     * Enter the classroom according to the {@link JoinClassParams} you input.
     *
     * @param params Params to join a class
     */
    public void joinClass(JoinClassParams params) {
        // State and sessionId change before any check, so a rejected call still gets a new session
        // id and ends in JOIN_STATE_ERROR through notifyError.
        state = JoinState.JOIN_STATE_JOINING;
        sessionId = UUID.randomUUID().toString();
        if (!isInitialize()) {
            notifyError(Constants.ERR_SDK_NOT_INITIALIZE);
            return;
        }
        // A null params object throws instead of reporting through the callback, unlike the token
        // and lesson checks below.
        Objects.requireNonNull(params, "JoinClassParams cannot  be null");

        String token = params.token;
        if (token == null || token.isEmpty()) {
            notifyError(Constants.ERR_TOKEN_IS_NULL_OR_EMPTY);
            return;
        }

        String lessonId = params.lessonId;
        if (lessonId == null || lessonId.isEmpty()) {
            notifyError(Constants.ERR_LESSON_ID_IS_NULL_OR_EMPTY);
            return;
        }

        joinClassWithParams(mContext, params);

    }

    /**
     * Sets the state without notifying the callback.
     */
    public void notifyState(JoinState newState) {
        state = newState;
    }

    /**
     * Leave  from class.
     */
    public void leaveClass() {
        // The callback is told before the state returns to idle.
        if (mJoinCallCallback != null) {
            mJoinCallCallback.onLeaveClass();
        }
        notifyState(JoinState.JOIN_STATE_IDLE);
    }

    /**
     * The callback runs before the state changes, so a getJoinState call inside onError still sees
     * the previous state, such as JOIN_STATE_JOINING.
     */
    public void notifyError(int errorCode) {
        if (mJoinCallCallback != null) {
            mJoinCallCallback.onError(errorCode);
        }
        state = JoinState.JOIN_STATE_ERROR;
    }

    public void registerJoinClassCallback(IJoinClassCallback joinClassCallback) {
        Objects.requireNonNull(joinClassCallback, "can not add null");
        this.mJoinCallCallback = joinClassCallback;
    }

    /**
     * Unregister the {@link IJoinClassCallback} instance
     */
    public void unregisterJoinClassCallback() {
        mJoinCallCallback = null;
    }

    private void joinClassWithParams(Context context, JoinClassParams params) {
        // A duplicate join is only logged: no callback fires and the join state stays
        // JOIN_STATE_JOINING.
        if (mClassStatus != ClassStatus.CLASS_STATUS_IDLE) {
            Log.e(TAG, "joinRoomWithParams: Already has a meeting in progress or is starting.");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getScheme(context));
        builder.append("://");
        builder.append(getDomain(context));
        builder.append(getPath(context));
        builder.append("?token=");
        // The token and userUUID are appended without URL encoding, so a value containing & or =
        // changes the query.
        builder.append(params.token);
        String userUUID = params.userUUID;
        // Without a supplied userUUID, the JWT subject claim is used; a parse failure is logged
        // and leaves userUUID null.
        if (userUUID == null || TextUtils.isEmpty(userUUID)) {
            try {
                userUUID = new JWT(params.token).getClaim("sub").asString();
            } catch (Exception e) {
                Log.e(TAG, "joinClassWithParams: parser jwt token exception");
            }
        }
        if (userUUID != null && !userUUID.isEmpty()) {
            builder.append("&userUUID=");
            builder.append(userUUID);
        } else {
            // If neither source yields a user id, the join aborts with ERR_SYSTEM_EXCEPTION.
            notifyError(Constants.ERR_SYSTEM_EXCEPTION);
            return;
        }
        builder.append("&lessonID=");
        builder.append(Uri.encode(params.lessonId));

        // Optional fields are added only when non-null; an empty string still yields an empty
        // parameter.
        if (params.displayName != null) {
            builder.append("&displayName=");
            builder.append(Uri.encode(params.displayName));
        }

        if (params.phoneNumber != null) {
            builder.append("&phoneNumber=");
            builder.append(Uri.encode(params.phoneNumber));
        }

        handUriAction(context, Uri.parse(builder.toString()));
    }

    private String getScheme(Context context) {
        return context.getString(R.string.aoc_class_scheme);
    }

    private String getDomain(Context context) {
        return context.getString(R.string.aoc_class_domain);
    }

    private String getPath(Context context) {
        return context.getString(R.string.aoc_class_path);
    }

    private void handUriAction(Context context, Uri uri) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // the application context.
        Intent intent = new Intent(context, JoinClassByUriActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void initKibana(Context context) {
        // A null kibanaBaseUrl turns Kibana off; otherwise the URL actually passed to KibanaLogger
        // comes from the aoc_kibana_base_url resource.
        if (mInitParams.kibanaBaseUrl == null) {
            return;
        }

        Context application = context.getApplicationContext();
        // KibanaLogger needs an Application, so setup is skipped when the application context is
        // not one; the device type comes from the aoc_is_pad resource.
        if (application instanceof Application) {
            String deviceType = context.getResources().getBoolean(R.bool.aoc_is_pad)
                    ? "pad" : "phone";
            KibanaLogger.init((Application) application,
                    context.getString(R.string.aoc_kibana_base_url));
            KibanaLogger.setAppName(AppUtils.getAppName(context));
            KibanaLogger.setEnvironment(mInitParams.debug ? "debug" : "release");
            KibanaLogger.setDeviceType(deviceType);
            KibanaLogger.setDeviceId(DeviceInfo.getDeviceId());
        }
    }

    private void initLogCollector(Context context) {
        // As with Kibana, the param only gates setup; the URL and app token come from string
        // resources.
        if (mInitParams.logCollectAppKey == null) {
            return;
        }
        // Debug uses a log count threshold of 30 and release uses 300; the send interval is 30 in
        // both.
        int logCountThreshold = mInitParams.debug ? 30 : 300;
        new LogCollector.Builder(context).debug(mInitParams.debug)
                .baseUrl(context.getString(R.string.aoc_log_collector_url))
                .appName(AppUtils.getAppName(context))
                .appToken(context.getString(R.string.aoc_log_collector_app_token))
                .logCountThreshold(logCountThreshold)
                .sendInterval(30)
                .deviceType("phone")
                .build();
    }

    private void preInitAocWebView() {
        // AocWebBridge.get is called only for its side effect; the returned value is discarded.
        AocWebBridge.get(mContext);
    }
}

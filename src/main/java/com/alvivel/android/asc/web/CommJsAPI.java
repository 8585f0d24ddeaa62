/*
 * Bridges a web page loaded in a JsBridge to native Android features by registering named handlers
 * that the page can call. The constructor stores the activity, its H5Action role if it has one,
 * and the bridge, then registers every handler at once through registerHandlers. Each handler
 * parses its JSON request with the SDK's Gson, does the work, and usually replies with a JSON
 * object through its ResultCallback. Some handlers hand the work to H5Action instead. The onPause
 * and onResume hooks notify the page in the other direction. destroy drops the activity, H5Action
 * and bridge references, after which pauseNative, resumeNative and closePage do nothing.
 */
package com.alvivel.android.asc.web;

import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.JsBridgeHandler;
import jsbridge.PermissionCallback;
import jsbridge.ResultCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.R;
import com.google.gson.reflect.TypeToken;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CommJsAPI {

    protected final String tag = CommJsAPI.class.getSimpleName();
    protected Activity activity;
    protected JsBridge webView;
    /**
     * Null when the activity does not implement H5Action; handlers that need it then return
     * without replying.
     */
    protected H5Action h5Action;
    /**
     * Bound to the main looper; destroy clears every callback and message queued on it.
     */
    protected Handler handler;

    public CommJsAPI(Activity activity, JsBridge webView) {
        this.activity = activity;
        if (activity instanceof H5Action) {
            h5Action = (H5Action) activity;
        } else {
            Log.w(tag, activity.getClass().getCanonicalName() + " does NOT implement interface H5Action");
        }
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        // Must run after webView is assigned, since every register method calls
        // webView.registerHandler.
        registerHandlers();
    }

    /**
     * Calls the page-side handler "onNativePause" with an empty payload; the null check turns this
     * into a no-op after destroy.
     */
    public void pauseNative() {
        if (webView == null) {
            return;
        }
        webView.callHandler("onNativePause", "", CommJsAPI::onNativePauseEvent);
    }

    private static void onNativePauseEvent(String didHandle) {
    }

    public void resumeNative() {
        if (webView == null) {
            return;
        }
        webView.callHandler("onNativeResume", "", CommJsAPI::onNativeResumeEvent);
    }

    protected void registerNativeShare() {
        // Accepts the call but does nothing and never invokes resultCallback, so the page gets no
        // reply.
        webView.registerHandler("invokeNativeShare", new JsApiHandler() {
            @Override public void handle(String data,final ResultCallback resultCallback) {
                // ignored
            }
        });
    }

    private static void onNativeResumeEvent(String didHandle) {
    }

    protected void registerPrefixedNativeShare() {
        // Same no-op share handler, registered under a prefixed name so pages using either name
        // are accepted.
        webView.registerHandler("alo7_invokeNativeShare", new JsApiHandler() {
            @Override public void handle(String data,final ResultCallback resultCallback) {
                // ignored
            }
        });
    }

    /**
     * Empty step in the registration sequence, run right after registerOpenAppStore; it registers
     * nothing.
     */
    protected void registerPostAppStoreApi() {
    }

    /**
     * Forwards the page's loading-finished signal to H5Action; no reply is sent.
     */
    protected void registerLoadingFinished() {
        webView.registerHandler("notifyLoadingFinished", new JsApiHandler() {
            @Override
            public void handle(String s, ResultCallback resultCallback) {
                if (h5Action == null) {
                    return;
                }
                h5Action.notifyLoadingFinished();
            }
        });
    }

    protected void registerCheckUpdate() {
        webView.registerHandler("checkUpdate", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback resultCallback) {
                // ignored
            }
        });
    }

    protected void registerPostLoadingApi() {
    }

    /**
     * Expects JSON such as {"path":"/home"}, which leads to h5Action.openPage("/home").
     */
    protected void registerOpenPage() {
        webView.registerHandler("openPage", new JsApiHandler() {
            @Override public void handle(String data,final ResultCallback resultCallback) {
                if (h5Action == null) {
                    return;
                }

                String newPath = null;
                try {
                    Map<String, String> eventBody = ASCSDK.getGson().fromJson(data, new TypeToken<Map<String,String>>(){}.getType());
                    newPath = eventBody != null ? eventBody.get("path") : null;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached even when parsing failed or "path" was absent, so openPage must accept
                // null.
                h5Action.openPage(newPath);
            }
        });
    }

    protected void registerClosePage() {
        webView.registerHandler("closePage", new JsApiHandler() {
            @Override public void handle(String data,final ResultCallback resultCallback) {
                // activity is null after destroy, so a late call has no effect; otherwise the
                // activity finishes with RESULT_OK.
                if (null != activity) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Each non-empty register method adds one named handler. The Pre/Post steps are empty and
     * register nothing.
     */
    protected void registerHandlers() {
        registerNativeShare();
        registerGetAppInfo();
        registerPrefixedNativeShare();
        registerGetScreenResolution();
        registerGetNetworkStat();
        registerGetDeviceInfo();
        registerClosePage();
        registerOpenPage();
        registerOpenAppStore();
        registerPostAppStoreApi();
        registerPreLoadingApi();
        registerLoadingFinished();
        registerPostLoadingApi();
        registerCheckUpdate();
        registerGetUserInfo();
        registerPostUserInfoApi();
        registerPrePermissionApi();
        registerPreRequestPermissionApi();
        registerRequestPermission();
        registerCheckPermission();
        registerGotoPermissionSetting();
        registerClearWebViewCache();
    }

    protected void registerPreLoadingApi() {
    }

    protected void registerPostUserInfoApi() {
    }

    protected void registerPrePermissionApi() {
    }

    protected void registerPreRequestPermissionApi() {
    }

    static String getNetworkType() {
        return resolveNetworkType();
    }

    /**
     * Reads the active network from the SDK's application context and reduces it to one of four
     * strings: "unavailable", "WIFI", "cellular" or "unknown".
     */
    private static String resolveNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ASCSDK.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "unavailable";
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No connectivity service, no active network, or a network that is not available all give
        // "unavailable".
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return "unavailable";
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            int networkType = networkInfo.getSubtype();
            // Every listed 2G, 3G and LTE subtype, plus IWLAN, collapses to "cellular"; the
            // generation is not reported. For example, NETWORK_TYPE_LTE yields "cellular".
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_EDGE: //2G
                case TelephonyManager.NETWORK_TYPE_CDMA: //2G
                case TelephonyManager.NETWORK_TYPE_EVDO_0: //2G
                case TelephonyManager.NETWORK_TYPE_EVDO_A: //2G
                case TelephonyManager.NETWORK_TYPE_1xRTT: //2G
                case TelephonyManager.NETWORK_TYPE_IDEN: //2G
                case TelephonyManager.NETWORK_TYPE_GPRS: //2G
                case TelephonyManager.NETWORK_TYPE_GSM: //2G
                case TelephonyManager.NETWORK_TYPE_UMTS: //3G
                case TelephonyManager.NETWORK_TYPE_HSDPA: //3G
                case TelephonyManager.NETWORK_TYPE_HSPA: //3G
                case TelephonyManager.NETWORK_TYPE_EVDO_B: //3G
                case TelephonyManager.NETWORK_TYPE_HSUPA: //3G
                case TelephonyManager.NETWORK_TYPE_HSPAP: //3G
                case TelephonyManager.NETWORK_TYPE_EHRPD: //3G
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA: //3G
                case TelephonyManager.NETWORK_TYPE_LTE: //4G
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return "cellular";
                default:
                    // Subtypes not listed above are matched by name, case-insensitively, so a
                    // subtype named "wcdma" still counts as cellular.
                    String subtypeName = networkInfo.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA")
                        || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return "cellular";
                    } else {
                        return "unknown";
                    }
            }
        }
        // Transport types other than WiFi and mobile, such as ethernet, give "unknown".
        return "unknown";
    }

    protected void registerGetAppInfo() {
        // Replies with {"app", "version", "buildType", "localizedName"}.
        webView.registerHandler("getAppInfo", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback resultCallback) {
                Map<String, Object> r = new HashMap<>();
                r.put("app", ASCSDK.getContext().getString(R.string.asc_h5_app_identifier));
                r.put("version", AppUtils.getAppVersion(webView.getContext()));
                // "debug" only for the BETA environment; every other environment reports
                // "release".
                r.put("buildType", ASCSDK.getEnv() == ASCSDK.Env.BETA ? "debug" : "release");
                r.put("localizedName", AppUtils.getAppName(webView.getContext()));
                resultCallback.onResult(ASCSDK.getGson().toJson(r));
            }
        });
    }

    protected void registerGetUserInfo() {
        // Replies with the session's user id as "uuid" and a fixed role of "user".
        webView.registerHandler("getUserInfo", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback resultCallback) {
                Map<String, Object> r = new HashMap<>();
                r.put("uuid", ASCSDK.getSession().userId);
                r.put("role", "user");
                resultCallback.onResult(ASCSDK.getGson().toJson(r));
            }
        });
    }

    protected void registerGetDeviceInfo() {
        // Language and country come from the default Locale at call time, so they follow a locale
        // change without re-registering.
        webView.registerHandler("getDeviceInfo", new JsApiHandler() {
            @Override public void handle(String data,ResultCallback resultCallback) {
                Map<String, Object> r = new HashMap<>();
                r.put("manufacturer", Build.MANUFACTURER);
                r.put("model", Build.MODEL);
                r.put("os", "Android");
                r.put("osVersion", Build.VERSION.RELEASE);
                r.put("uuid", AppUtils.getDeviceUuid());
                r.put("language", Locale.getDefault().getLanguage());
                r.put("country", Locale.getDefault().getCountry());
                resultCallback.onResult(ASCSDK.getGson().toJson(r));
            }
        });
    }

    protected void registerGetNetworkStat() {
        // Replies with a body such as {"stat":"WIFI"}, taking the value from resolveNetworkType.
        webView.registerHandler("getNetworkStat", new JsApiHandler() {
            @Override public void handle(String data,ResultCallback resultCallback) {
                Map<String, Object> r = new HashMap<>();
                r.put("stat", CommJsAPI.getNetworkType());
                resultCallback.onResult(ASCSDK.getGson().toJson(r));
            }
        });
    }

    protected void registerGetScreenResolution() {
        // Replies with the width and height that AppUtils.getScreenSize gives at call time.
        webView.registerHandler("getScreenResolution", new JsApiHandler() {
            @Override public void handle(String data,ResultCallback resultCallback) {
                Map<String, Object> r = new HashMap<>();
                Point p = AppUtils.getScreenSize();
                r.put("width", p.x);
                r.put("height", p.y);
                resultCallback.onResult(ASCSDK.getGson().toJson(r));
            }
        });
    }

    protected void registerOpenAppStore() {
        // Mirrors openPage but reads "appId". Invalid JSON or a missing key still calls
        // openAppStore, with null.
        webView.registerHandler("openAppStore", new JsApiHandler() {
            @Override public void handle(String data,ResultCallback resultCallback) {
                if (h5Action == null) {
                    return;
                }

                String newAppId = null;
                try {
                    Map<String, String> eventBody = ASCSDK.getGson().fromJson(data, new TypeToken<Map<String,String>>(){}.getType());
                    newAppId = eventBody != null ? eventBody.get("appId") : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                h5Action.openAppStore(newAppId);
            }
        });
    }

    protected void registerRequestPermission() {
        // Expects {"permission":["camera","microphone"]}. A body that is missing, fails to parse
        // or lacks the list gets {"permission":[false]}: one false, whatever was asked.
        webView.registerHandler("requestPermission", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback resultCallback) {
                Map<String, List<String>> eventBody = parsePermissionMap(data);
                if (eventBody == null || !eventBody.containsKey("permission") || eventBody.get("permission") == null) {
                    // Return false by default
                    Map<String, Object> r = new HashMap<>();
                    r.put("permission", Collections.singletonList(Boolean.FALSE));
                    resultCallback.onResult(ASCSDK.getGson().toJson(r));
                    return;
                }
                final List<String> permissions = eventBody.get("permission");
                // Unknown names are dropped: ["camera","location"] becomes [CAMERA]; if nothing is
                // left, the single-false reply follows.
                final List<String> permissionToRequest = toAndroidPermissions(permissions); // Map the H5 permission names to Android permissions
                if (permissionToRequest.size() == 0) {
                    Map<String, Object> r = new HashMap<>();
                    r.put("permission", Collections.singletonList(Boolean.FALSE));
                    resultCallback.onResult(ASCSDK.getGson().toJson(r));
                    return;
                }
                // The system prompt is shown only when the bridge's context implements
                // JsBridgeHandler.
                if (webView.getContext() instanceof JsBridgeHandler) {
                    ((JsBridgeHandler)webView.getContext()).requestPermissions(permissionToRequest.toArray(new String[0]), new PermissionCallback() {
                        @Override public void onResult(boolean allGranted) {
                            // The allGranted flag is ignored. Each requested name is re-checked,
                            // so the reply has one entry per name the page sent, in the same
                            // order.
                            sendPermissionStatus(permissions, resultCallback);
                        }
                    });
                } else {
                    // With no JsBridgeHandler, the current status is reported without prompting.
                    sendPermissionStatus(permissions, resultCallback);
                }
            }
        });
    }

    public void onStop() { }

    /**
     * Called by the host's lifecycle; forwards to the page through pauseNative.
     */
    public void onPause() {
        pauseNative();
    }

    public void onResume() {
        resumeNative();
    }

    /**
     * Builds a list with one Boolean per input name, in order: "camera" checks CAMERA,
     * "microphone" checks RECORD_AUDIO, and anything else is false. For example, ["camera","foo"]
     * with camera granted gives {"permission":[true,false]}. A null list gives an empty list.
     */
    protected void sendPermissionStatus(List<String> permissions, ResultCallback resultCallback) {
        List<Boolean> allGranted = new ArrayList<>();

        if (permissions != null) {
            for (String p: permissions) {
                if ("camera".equalsIgnoreCase(p)) {
                    allGranted.add(ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                }
                else if ("microphone".equalsIgnoreCase(p)) {
                    allGranted.add(ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
                }
                else {
                    allGranted.add(false);
                }
            }
        }

        Map<String, Object> r = new HashMap<>();
        r.put("permission", allGranted);
        resultCallback.onResult(ASCSDK.getGson().toJson(r));
    }

    /**
     * Returns null when Gson throws; callers treat null the same as a missing "permission" key.
     */
    protected Map<String, List<String>> parsePermissionMap(String eventData) {
        Map<String, List<String>> eventBody = null;
        try {
            eventBody = ASCSDK.getGson().fromJson(eventData, new TypeToken<Map<String, List<String>>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventBody;
    }

    /**
     * Never returns null. Matching ignores case, and duplicates are kept, so ["camera","CAMERA"]
     * gives two CAMERA entries.
     */
    protected List<String> toAndroidPermissions(List<String> permission) {
        List<String> ret = new ArrayList<>();
        if (permission == null) {
            return ret;
        }
        for (String p: permission) {
            if ("camera".equalsIgnoreCase(p)) ret.add(Manifest.permission.CAMERA);
            else if ("microphone".equalsIgnoreCase(p)) ret.add(Manifest.permission.RECORD_AUDIO);
        }
        return ret;
    }

    protected void registerCheckPermission() {
        // Same input rules as requestPermission, but it only reports the current status and never
        // prompts.
        webView.registerHandler("checkPermission", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback resultCallback) {
                Map<String, List<String>> eventBody = parsePermissionMap(data);
                if (eventBody == null || !eventBody.containsKey("permission") || eventBody.get("permission") == null) {
                    // Return false by default
                    Map<String, Object> r = new HashMap<>();
                    r.put("permission", Collections.singletonList(Boolean.FALSE));
                    resultCallback.onResult(ASCSDK.getGson().toJson(r));
                    return;
                }

                final List<String> permissions = eventBody.get("permission");
                sendPermissionStatus(permissions, resultCallback);
            }
        });
    }

    protected void registerGotoPermissionSetting() {
        // Opens the app's system settings page; the page gets no reply.
        webView.registerHandler("gotoPermissionSetting", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback resultCallback) {
                AppUtils.openAppSettings(webView.getContext());
            }
        });
    }

    protected void registerClearWebViewCache() {
        webView.registerHandler("clearWebViewCache", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback resultCallback) {
                // Passing true also removes the WebView's cached files on disk; no reply is sent.
                webView.clearCache(true);
            }
        });
    }

    public void destroy() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);

        activity = null;
        h5Action = null;
        webView = null;
    }
}

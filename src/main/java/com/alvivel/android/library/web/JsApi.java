/*
 * Registers the native handlers a page can call through the JsBridge. These handlers end the host
 * Activity with a result, open another screen, or send user data back to JavaScript. The
 * constructor creates the sound-recording bridge, registers the handlers and adopts the Activity
 * as H5EventCallback if it implements it. onDestroy nulls the Activity, the bridge and the
 * callback, and handlers that check for null then ignore late calls from the page.
 */
package com.alvivel.android.library.web;

import app.soundrecord.SoundRecordBridge;

import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alvivel.android.library.R;
import com.alvivel.android.library.model.UserDataForH5;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import app.util.CommonConfig;
import app.util.GenderFormatter;
import org.apache.commons.lang3.StringUtils;
import appbase.AppContext;

public class JsApi {
    protected final String tag = getClass().getSimpleName();

    /**
     * Shared Gson, used to serialize user data and to parse gold-extra maps.
     */
    protected Gson gson = AppContext.getGson();

    protected Activity activity;
    protected JsBridge jsBridge;
    protected SoundRecordBridge helper;
    protected H5EventCallback h5EventCallback;

    public JsApi(Activity activity, JsBridge jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;

        // The helper is created before handlers are registered, and the callback is adopted last.
        // Handlers read h5EventCallback only when the page calls them.
        createHelper();
        registerHandlers();

        if (activity instanceof H5EventCallback) {
            h5EventCallback = (H5EventCallback) activity;
        } else {
            Log.w(tag, activity.getClass().getCanonicalName() + " does NOT implement interface H5EventCallback");
        }
    }

    public void onPause() {}

    public void onStop() {}

    public void onResume() {}

    public void onDestroy() {
        release();
    }

    /**
     * This method is public so a subclass can add handlers. An override runs from this
     * constructor, before the subclass's own field initializers.
     */
    public void registerHandlers() {
        registerCloseHandler();
        registerOpenHandler();
        registerUserDataHandler();
        registerGoldShellHandler();
        registerGoldExtraHandler();
        registerLoadingFinishedHandler();
    }

    private void registerCloseHandler() {
        jsBridge.registerHandler("closeWebview", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("closeWebview", data);
                if (activity != null) {
                    // RESULT_OK with no data tells the caller that the page closed itself.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Cleared references turn later handler calls and queued sendToJs runnables into no-ops. The
     * helper is destroyed once and then dropped, so a second onDestroy skips it.
     */
    private void release() {
        activity = null;
        jsBridge = null;
        h5EventCallback = null;
        if (helper != null) {
            helper.onDestroy();
            helper = null;
        }
    }

    private void createHelper() {
        helper = new SoundRecordBridge(activity, jsBridge);
    }

    private void registerOpenHandler() {
        jsBridge.registerHandler("openWebview", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("openWebview", data);
                // A missing url or unparsable data gives an empty string from JsonUtils, and
                // nothing opens.
                String url = JsonUtils.getStringField(data, "url");

                if (StringUtils.isNotEmpty(url)) {
                    Intent intent;
                    boolean ifInSelf = JsonUtils.getBooleanField(data, "ifInSelf");

                    // When ifInSelf is true, the configured ability-report Activity opens, flagged
                    // to jump to main. When it is false or missing, the universal web view opens
                    // with a fixed title. Both receive the URL as sourceUrl.
                    if (ifInSelf) {
                        intent = new Intent(activity, CommonConfig.getAbilityReportActivity());
                        intent.putExtra("extra_key_jump_to_main", true);
                    } else {
                        intent = new Intent(activity, UniversalWebViewActivity.class);
                        intent.putExtra("pageTitle", activity.getString(R.string.homework_review_result));
                    }

                    intent.putExtra("sourceUrl", url);
                    activity.startActivity(intent);
                }
            }
        });
    }

    private void registerUserDataHandler() {
        jsBridge.registerHandler("prepareUserData", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("prepareUserData", data);
                UserDataForH5 forH5;
                // A live Activity sends the user ID, the course ID from its launching Intent and
                // the phone number. After release an empty object is built, but sendToJs drops it.
                if (activity != null) {
                    final String courseId = activity.getIntent().getStringExtra("key_course_id");
                    final String userId = GenderFormatter.getUserId();
                    final String phoneNumber = GenderFormatter.getMobilePhone();
                    forH5 = new UserDataForH5(userId, courseId);
                    forH5.setPhoneumber(phoneNumber);
                } else {
                    forH5 = new UserDataForH5();
                }
                // The page names the JS handler to reply to, so {"callBack":"onUser"} answers
                // onUser. Without this field nothing is sent.
                String callBack = JsonUtils.getStringField(data, "callBack");
                sendToJs(callBack, gson.toJson(forH5));
            }
        });
    }
    private void registerLoadingFinishedHandler() {
        jsBridge.registerHandler("onLoadingFinished", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                if (h5EventCallback != null) {
                    h5EventCallback.onLoadingFinished();
                }
            }
        });
    }

    /**
     * Runs the JS handler on the UI thread, and the JS reply is ignored. jsBridge is checked again
     * there because release may run between posting and running.
     */
    private void sendToJs(final String jsHandlerName, final String data) {

        if (StringUtils.isEmpty(jsHandlerName) || activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("sendDataToJS", "jsHandlerName:" + jsHandlerName + "  data:" + data);
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler(jsHandlerName, data, new ResultCallback() {
                    @Override
                    public void onResult(String data) {

                    }
                });
            }
        });
    }

    private void registerGoldExtraHandler() {
        jsBridge.registerHandler("sendGoldExtra", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                if (activity != null && data != null) {
                    try {
                        // Expects a flat JSON object of strings such as {"actionId":"a1"}. Only a
                        // non-null actionId finishes the Activity, and malformed JSON is logged
                        // and ignored.
                        Map<String, String> extra = gson.fromJson(data, new TypeToken<Map<String, String>>() {
                        }.getType());
                        if (extra != null && extra.get("actionId") != null) {
                            String actionId = extra.get("actionId");
                            Intent intent = new Intent();
                            intent.putExtra("actionId", actionId);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void registerGoldShellHandler() {
        jsBridge.registerHandler("sendGoldShell", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                if (activity != null) {
                    Intent intent = new Intent();
                    // The page sends a plain-text count, so "12" gives 12, while null or
                    // non-numeric text stays 0. The Activity finishes with this count in both
                    // cases.
                    int goldShell = 0;
                    try {
                        goldShell = Integer.parseInt(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("key_gold_num_earned", goldShell);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }
}

/*
 * Connects a web page, through JsBridge, to a SingEngine speech-evaluation engine. The constructor
 * keeps the activity and bridge, picks up a permission requester, stores credentials (which starts
 * an auth request at once) and registers the singsound* JavaScript handlers. The singsoundInit
 * handler builds a fresh engine, merges the credentials into the page's config, binds one shared
 * EngineCallback, and creates the engine once a cached or newly fetched auth warrant is available.
 * Engine events come back through EngineCallback into the notify* methods, which post to the UI
 * thread and call the matching JavaScript handler. The fields engine, authResp, authDisposable and
 * customAudio are shared by all handlers, and release() tears them down.
 */
package com.alvivel.android.singsound;

import jsbridge.AuthorityCallback;
import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.JsPermissionRequester;
import jsbridge.ResultCallback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alvivel.android.student.R;
import com.xs.SingEngine;
import com.xs.impl.EvalReturnRequestIdCallback;
import com.xs.impl.OnRealTimeResultListener;

import app.offline.EvalResult;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SingsoundPlugin {
    /**
     * Log tag for every Log.e call here; getSimpleName reports a subclass's own name when the
     * plugin is subclassed.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Gates every debug log in this class and also switches the engine's own logging in the init
     * handler.
     */
    protected boolean debugEnabled;
    protected Activity activity;
    protected JsBridge jsBridge;
    /**
     * Null until singsoundInit runs, and set back to null by singsoundDelete and release(); every
     * handler that uses it returns early while it is null.
     */
    protected SingEngine engine;
    protected JsPermissionRequester permissionRequester;
    /**
     * Created on first bind and reused for every later engine; release() detaches it so events
     * that arrive late are dropped.
     */
    protected EngineCallback engineCallback;

    /**
     * Subscription of the newest auth request; requestAuth disposes it while it is still live, so
     * only the latest request can deliver a response.
     */
    private Disposable authDisposable;
    /**
     * Last successful auth response; failed responses never overwrite it. The init handler reuses
     * it to skip a network round trip.
     */
    private AuthResp authResp;

    private String appKey, secretKey;

    /**
     * When set, start, stop and cancel use the engine's custom-audio calls, and audio arrives
     * through feedAudio instead of the engine's own recording.
     */
    private CustomAudioSource customAudio = null;

    /**
     * Wall-clock millis of the last volume event passed to JavaScript; starts at 0, so the first
     * event always passes the throttle.
     */
    private long lastVolumeTime = 0;

    /**
     * Debug logging off and no credentials; auth still starts with null keys.
     */
    public SingsoundPlugin(Activity activity, JsBridge jsBridge) {
        this(activity, jsBridge, false);
    }

    public SingsoundPlugin(Activity activity, JsBridge jsBridge, boolean debugEnabled) {
        // This overload builds the plugin with the given debug flag and no credentials.
        this(activity, jsBridge, debugEnabled, null, null);
    }

    /**
     * The order matters: jsBridge must be assigned before setCredentials, because requestAuth
     * reads resources through it, and handlers are registered last. activity must be non-null,
     * since its class is read for the log below when it is not a requester.
     */
    public SingsoundPlugin(Activity activity, JsBridge jsBridge, boolean debugEnabled, String appKey, String secretKey) {
        this.activity = activity;
        this.jsBridge = jsBridge;
        this.debugEnabled = debugEnabled;
        // Without this interface permissionRequester stays null, and requestPermission then always
        // answers granted false.
        if (activity instanceof JsPermissionRequester) {
            this.permissionRequester = (JsPermissionRequester) activity;
        } else {
            Log.e(tag, activity.getClass().getCanonicalName() + " does NOT implement interface JsPermissionRequester");
        }
        // Starts an auth request immediately, even when the shorter constructors pass null keys.
        setCredentials(appKey, secretKey);
        init(activity);
    }

    private boolean hasCustomAudio(){
        return customAudio != null;
    }

    /**
     * Hex MD5 of src's bytes in the platform default charset, 32 lowercase hex characters for the
     * 16-byte digest. Each byte is masked with 0xFF to drop sign extension and left-padded to two
     * digits: byte -1 becomes "ff", byte 10 becomes "a" and then "0a". Returns an empty string if
     * MD5 is unavailable.
     */
    protected static String md5(String src) {
        String signCipher = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(src.getBytes());
            byte[] sign = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : sign) {
                String hex = Integer.toHexString(b & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            signCipher = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signCipher;
    }

    /**
     * Fetches a warrant in the background and caches it only on success. Failures are only printed
     * and nothing is reported to JavaScript, unlike the observer in the init handler. A later
     * requestAuth call disposes this subscription before it answers.
     */
    protected void subscribeAuth() {
        requestAuth().subscribe(new Observer() {
            // Reached only through onNext's cast; runs on the Android main-thread scheduler that
            // requestAuth sets.
            public void onAuthResp(AuthResp authResp) {
                if (debugEnabled) {
                    Log.e(tag, "AuthResp: " + authResp.toString());
                }
                if (authResp.isSuccessful()) {
                    SingsoundPlugin.this.authResp = authResp;
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object value) {
                onAuthResp((AuthResp) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so the next requestAuth or release() can cancel this request.
                authDisposable = d;
            }
        });
    }

    /**
     * With custom audio, the source is stopped before the engine's custom-audio session is
     * cancelled. The handler does nothing before init or after delete, and never answers cb.
     */
    protected void registerCancelHandler() {
        jsBridge.registerHandler("singsoundCancelEvaluate", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundCancelEvaluate : " + data);
                }
                if (engine == null) {
                    return;
                }
                try {

                    if(hasCustomAudio()){
                        customAudio.stop();
                        engine.cancelWithCustomAudio();
                    }else{
                        engine.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both listeners are unhooked before the engine is deleted, so its later events don't reach
     * EngineCallback. engineCallback itself is kept for the next init, and with engine null the
     * other handlers become no-ops until singsoundInit runs again.
     */
    protected void registerDeleteHandler() {
        jsBridge.registerHandler("singsoundDelete", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundDelete");
                }
                if (engine == null) {
                    return;
                }
                engine.setListener(null);
                engine.setEvalReturnRequestIdCallback(null);
                engine.deleteSafe();
                engine = null;
            }
        });
    }

    /**
     * Needs a non-empty JSON config; anything else returns silently with no failure event. An
     * existing engine is torn down exactly as singsoundDelete does it before a new one is built
     * from the application context.
     */
    protected void registerInitHandler() {
        jsBridge.registerHandler("singsoundInit", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundInit : " + data);
                }
                if (data == null || data.length() <= 0) {
                    return;
                }
                if (engine != null) {
                    engine.setListener(null);
                    engine.setEvalReturnRequestIdCallback(null);
                    engine.deleteSafe();
                    engine = null;
                }
                try {
                    engine = SingEngine.newInstance(jsBridge.getContext().getApplicationContext());
                    JSONObject dataJson = new JSONObject(data);
                    // 将填写的ak值通过配置项送入
                    dataJson.put("appKey", appKey);
                    dataJson.put("secretKey", secretKey);

                    engine.setLogEnable(debugEnabled ? 1L : 0L);
                    engine.switchLog(debugEnabled, debugEnabled);
                    // opt returns a raw Object, so an isVad sent as a string or number makes this
                    // cast throw, which ends in the catch below with code -102001; a missing key
                    // means VAD off.
                    Boolean isVad = (Boolean) dataJson.opt("isVad");
                    if (isVad != null && isVad) {
                        // Turns VAD on with the named resource; the false branch turns it off and
                        // passes no resource.
                        engine.setOpenVad(true, "vad.0.1.bin");
                    } else {
                        engine.setOpenVad(false, null);
                    }
                    //加入回调接口,如果不需要监听引擎事件，忽略该句
                    bindEngineListeners(engine);

                    engine.setNewCfg(dataJson);
                    // Fast path: a cached successful warrant with a non-empty id lets the engine
                    // be created at once without network access.
                    if (authResp != null && authResp.isSuccessful() && !TextUtils.isEmpty(authResp.getWarrantId())) {
                        engine.setAuthInfo(authResp.getWarrantId(), authResp.getExpireAt());
                        engine.createEngine();
                    } else {
                        // Slow path: requestAuth first disposes any request still running from
                        // subscribeAuth, whose observer then never runs. A successful response
                        // caches the warrant and creates the engine; a failed response reports its
                        // code and message; a transport error reports -102001.
                        requestAuth().subscribe(new Observer() {
                            public void onAuthResp(AuthResp authResp) {
                                if (authResp.isSuccessful()) {
                                    SingsoundPlugin.this.authResp = authResp;
                                    // This reads the engine field at callback time; if
                                    // singsoundDelete ran before the response arrived, engine is
                                    // null here and the warrant is only cached.
                                    if (engine == null) {
                                        return;
                                    }
                                    engine.setAuthInfo(SingsoundPlugin.this.authResp.getWarrantId(), SingsoundPlugin.this.authResp.getExpireAt());
                                    engine.createEngine();
                                } else {
                                    notifyInitFailed(authResp.getCode(), authResp.getMsg());
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                notifyInitFailed(-102001, e.getMessage());
                            }

                            @Override
                            public void onNext(Object value) {
                                onAuthResp((AuthResp) value);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                authDisposable = d;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyInitFailed(-102001, e.getMessage());
                }
            }
        });
    }

    /**
     * Each register method adds one named handler; a subclass can override one of them to replace
     * a single handler.
     */
    public void registerHandlers() {
        registerInitHandler();
        registerDeleteHandler();
        registerPermissionHandler();
        registerStartHandler();
        registerStopHandler();
        registerCancelHandler();
        registerPlaybackHandler();
        registerVersionHandler();
    }

    /**
     * Always answers through cb, either at once or after the requester returns its results.
     */
    protected void registerPermissionHandler() {
        jsBridge.registerHandler("singsoundRequestPermission", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundRequestPermission : " + data);
                }
                requestPermission(cb);
            }
        });
    }

    /**
     * Answers with the engine's version name. Before init or after delete it returns without
     * calling cb, so the JavaScript callback never fires.
     */
    protected void registerVersionHandler() {
        jsBridge.registerHandler("singsoundSDKVersion", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundSDKVersion : " + data);
                }
                if (engine == null) {
                    return;
                }
                try {
                    cb.onResult(engine.getVersionName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs both non-empty JSON and an engine. The start config is applied before either start
     * path. With custom audio, the engine session starts before customAudio.start(), the reverse
     * of stop and cancel, where the source is stopped first.
     */
    protected void registerStartHandler() {
        jsBridge.registerHandler("singsoundStartEvaluate", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundStartEvaluate : " + data);
                }
                if (data == null || data.length() <= 0) {
                    return;
                }
                if (engine == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    engine.setStartCfg(jsonObject);
                    if(hasCustomAudio()){
                        engine.startWithCustomAudio();
                        customAudio.start();
                    }else{
                        engine.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plays the recording that matches recordId when one is found, and falls back to
     * engine.playback() otherwise. Empty data, a missing or empty recordId, or no matching file
     * all take the plain path. For example, recordId "abc" with a file "x_abc.wav" in the wav
     * directory calls playback("x_abc.wav").
     */
    protected void registerPlaybackHandler() {
        jsBridge.registerHandler("singsoundStartPlayback", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundStartPlayback : " + data);
                }
                if (engine == null) {
                    return;
                }
                try {
                    if (data != null && data.length() > 0) {
                        JSONObject jsonObject = new JSONObject(data);
                        // A non-string recordId makes this cast throw; the catch only prints it,
                        // so nothing plays.
                        String recordId = (String) jsonObject.opt("recordId");
                        if (recordId != null && recordId.length() > 0) {
                            //按recordId播放
                            String recordFileName = findRecordFile(recordId);
                            if (recordFileName == null || recordFileName.length() <= 0) {
                                engine.playback();
                            } else {
                                engine.playback(recordFileName);
                            }
                        } else {
                            engine.playback();
                        }
                    } else {
                        engine.playback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors cancel: with custom audio, the source stops feeding before the engine's custom-audio
     * session is stopped.
     */
    protected void registerStopHandler() {
        jsBridge.registerHandler("singsoundStopEvaluate", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback cb) {
                if (debugEnabled) {
                    Log.e(tag, "singsoundStopEvaluate : " + data);
                }
                if (engine == null) {
                    return;
                }
                try {
                    if(hasCustomAudio()){
                        customAudio.stop();
                        engine.stopWithCustomAudio();
                    }else{
                        engine.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports granted true only when results is non-empty and no entry equals -1. For example, {0,
     * 0} gives true, {0, -1} gives false, and null or {} give false. Without a requester it
     * answers false at once, and a null callback gets no answer.
     */
    protected void requestPermission(ResultCallback callback) {
        if (permissionRequester == null) {
            if (callback == null) {
                return;
            }
            JSONObject resp = new JSONObject();
            try {
                resp.put("granted", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(resp.toString());
            return;
        }
        permissionRequester.requestRecordPermission(new AuthorityCallback() {
            @Override
            public void onResult(int[] results) {
                if (callback == null) {
                    return;
                }
                boolean granted = results != null && results.length > 0;
                if (granted) {
                    for (int i : results) {
                        if (-1 == i) {
                            granted = false;
                            break;
                        }
                    }
                }
                JSONObject resp = new JSONObject();
                try {
                    resp.put("granted", granted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onResult(resp.toString());
            }
        });
    }

    /**
     * Replaces the keys read by requestAuth now and by the init handler later, and starts a new
     * auth that cancels any pending one. authResp changes only on success, so if the new keys
     * fail, the old warrant stays cached.
     */
    public void setCredentials(String appKey, String secretKey) {
        this.appKey = appKey;
        this.secretKey = secretKey;
        subscribeAuth();
    }

    /**
     * One EngineCallback serves every engine instance and is registered both as the event listener
     * and as the request-id callback.
     */
    protected void bindEngineListeners(SingEngine engine) {
        if (engineCallback == null) {
            engineCallback = new EngineCallback(this);
        }
        engine.setListener(engineCallback);
        engine.setEvalReturnRequestIdCallback(engineCallback);
    }

    /**
     * Checked only when a handler runs, so swapping it between start and stop makes stop take a
     * different path than start did.
     */
    public void setCustomAudio(CustomAudioSource customAudio) {
        this.customAudio = customAudio;
    }

    protected Observable requestAuth() {
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }

        String[] authUrl = jsBridge.getContext().getResources().getStringArray(R.array.ss_auth_url);

        // Select a domain randomly
        int pos = new Random().nextInt(authUrl.length);
        // Unix time in whole seconds, the same value that is signed and sent.
        long timestamp = System.currentTimeMillis() / 1000;
        String userId = "guest";
        String userClientIp = "127.0.0.1";
        String signData = "app_secret=" + secretKey
                + "&appid=" + appKey
                + "&timestamp=" + timestamp
                + "&user_client_ip=" + userClientIp
                + "&user_id=" + userId;
        if (debugEnabled) {
            Log.e(tag, "Auth url: " + authUrl[pos]);
        }
        // The auth request runs on the scheduler from Schedulers and delivers on the one from AndroidSchedulers,
        // so onAuthResp and onError run where AndroidSchedulers puts them, not on the caller's thread; the
        // last argument asks for a 7200-second warrant.
        return AuthService.getInstance().auth(authUrl[pos], appKey, userId, userClientIp, timestamp, md5(signData), 7200L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes caller-owned buffers straight to the engine; they are dropped when no engine exists.
     */
    public void feedAudio(byte[] audio, int length){
        if(null != engine) {
            engine.ssoundFeedWithCustomAudio(audio, length);
        }
    }

    /**
     * Order: cancel auth, detach the callback so late engine events stop at its null check, then
     * drop activity and jsBridge so every notify method returns early, and finally delete the
     * engine. Listeners are not cleared here, but the detached callback ignores them.
     */
    public void release() {
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }
        if (null != engineCallback) {
            engineCallback.detach();
            engineCallback = null;
        }
        activity = null;
        jsBridge = null;
        if (null != engine) {
            engine.deleteSafe();
            engine = null;
        }
    }

    /**
     * Scans the engine's wav directory and returns the first file name containing recordId as a
     * substring. File.list gives no fixed order, so with several matches the choice is arbitrary.
     * The result is a bare name, not a path, and "" covers every miss, which the playback handler
     * treats as no match.
     */
    protected String findRecordFile(String recordId) {
        if (engine == null) {
            return "";
        }
        //文件保存目录
        File sampleFile = new File(engine.getWavPath());
        //目录有效？
        if (!sampleFile.exists()) {
            return "";
        }
        //目录下文件列表
        String fileNames[] = sampleFile.list();
        //列表有效？
        if (fileNames == null || fileNames.length <= 0) {
            return "";
        }
        //查找包含recordId的文件
        for (String fileName : fileNames) {
            if (fileName.contains(recordId)) {
                return fileName;
            }
        }
        return "";
    }

    /**
     * Called from the constructor; all it does is register the handlers.
     */
    protected void init(Context context) {
        registerHandlers();
    }

// JavaScript Callback

    protected void notifyVadBackTimeout() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateBackVadTimeout");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateBackVadTimeout", "", new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    /**
     * The {code, message} payload is built on the calling thread before posting; the auth-failure
     * path passes the response's own code, and exceptions pass -102001.
     */
    protected void notifyInitFailed(final int errorCode, final String errorMsg) {
        if (activity == null) {
            return;
        }
        final JSONObject data = new JSONObject();
        try {
            data.put("code", errorCode);
            data.put("message", errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundInitFailed");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundInitFailed", data.toString(), new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    protected void notifyInitSucceeded() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundInitSucceeded");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundInitSucceeded", "", new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    /**
     * Unlike notifyInitFailed, the payload is built before the activity check, but the delivery
     * rules are the same.
     */
    protected void notifyError(final int errorCode, final String errorMsg) {
        final JSONObject data = new JSONObject();
        try {
            data.put("code", errorCode);
            data.put("message", errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundOnError: " + data.toString());
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundOnError", data.toString(), new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    protected void notifyEvaluateStarted() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateDidStart");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateDidStart", "", new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    protected void notifyEvaluateStopped() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateDidStop");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateDidStop", "", new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    /**
     * recordId comes from the engine's request-id callback and is passed to JavaScript as the raw
     * string, not JSON.
     */
    protected void notifyRecordId(final String recordId) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateRecordId: " + recordId);
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateRecordId", recordId, new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    /**
     * A null result is sent as "{}", so JavaScript always receives a JSON object.
     */
    protected void notifyResult(final JSONObject result) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = result;
                if (data == null) {
                    data = new JSONObject();
                }
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateResult: " + data.toString());
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateResult", data.toString(), new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    protected void notifyFrontVadTimeout() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateFrontVadTimeout");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateFrontVadTimeout", "", new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    protected void notifyPlaybackCompleted() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundPlaybackDidComplete");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundPlaybackDidComplete", "", new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    /**
     * Same null handling as notifyResult; these are partial results raised while evaluation runs.
     */
    protected void notifyRealtimeResult(final JSONObject result) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = result;
                if (data == null) {
                    data = new JSONObject();
                }
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateRealtimeResult: " + data.toString());
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateRealtimeResult", data.toString(), new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    protected void notifyRecordTimeout() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateRecorderTimeout");
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateRecorderTimeout", "", new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    /**
     * Throttled to at most one event per 100 ms, checked on the calling thread before posting.
     * Events at t=0, 50 and 120 ms forward 0 and 120, and the 50 ms event is dropped, not delayed.
     */
    protected void notifyVolume(final int volume) {
        if (activity == null){
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastVolumeTime < 100){
            return;
        }
        lastVolumeTime = now;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    Log.e(tag, "singsoundEvaluateUpdateVolume: " + volume);
                }
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("singsoundEvaluateUpdateVolume", String.valueOf(volume), new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }


    /**
     * Static, so it holds the plugin only through the field that detach() clears; each event
     * method forwards to one notify method unless detached.
     */
    private static class EngineCallback implements EvalReturnRequestIdCallback, OnRealTimeResultListener {
        private SingsoundPlugin plugin;

        private EngineCallback(SingsoundPlugin plugin) {
            this.plugin = plugin;
        }

        private void detach() {
            plugin = null;
        }

        @Override
        public void onBackVadTimeOut() {
            if (plugin == null) {
                return;
            }
            plugin.notifyVadBackTimeout();
        }

        @Override
        public void onBegin() {
            if (plugin == null) {
                return;
            }
            plugin.notifyEvaluateStarted();
        }

        /**
         * Only a nonzero code is reported, through singsoundOnError; code 0 sends nothing here,
         * because scores arrive through onResult. The code is read before the detach check.
         */
        @Override
        public void onEnd(EvalResult evalResult) {
            if (evalResult.getCode() != 0) {
                if (plugin == null) {
                    return;
                }
                plugin.notifyError(evalResult.getCode(), evalResult.getMessage());
            }
        }

        @Override
        public void onFrontVadTimeOut() {
            if (plugin == null) {
                return;
            }
            plugin.notifyFrontVadTimeout();
        }

        @Override
        public void onGetEvalRequestId(String requestId) {
            if(plugin == null){
                return;
            }
            plugin.notifyRecordId(requestId);
        }

        @Override
        public void onPlayCompeleted() {
            if (plugin == null) {
                return;
            }
            plugin.notifyPlaybackCompleted();
        }

        /**
         * Engine readiness is the only path to singsoundInitSucceeded.
         */
        @Override
        public void onReady() {
            if (plugin == null) {
                return;
            }
            plugin.notifyInitSucceeded();
        }

        @Override
        public void onRealTimeEval(JSONObject json) {
            if (plugin == null) {
                return;
            }
            plugin.notifyRealtimeResult(json);
        }

        @Override
        public void onRecordLengthOut() {
            if (plugin == null) {
                return;
            }
            plugin.notifyRecordTimeout();
        }

        @Override
        public void onRecordStop() {
            if (plugin == null) {
                return;
            }
            plugin.notifyEvaluateStopped();
        }

        /**
         * Recorded buffers are not forwarded to JavaScript.
         */
        @Override
        public void onRecordingBuffer(byte[] audioData, int bufSize) {
        }

        @Override
        public void onResult(JSONObject json) {
            if (plugin == null) {
                return;
            }
            plugin.notifyResult(json);
        }

        /**
         * Volume events go through notifyVolume's 100 ms throttle.
         */
        @Override
        public void onUpdateVolume(int vol) {
            if (plugin == null) {
                return;
            }
            plugin.notifyVolume(vol);
        }
    }
}

/*
 * Bridges a JavaScript page to a cloud speech recognizer: handlers registered on the JsBridge at
 * construction let the page initialise the recognizer, start, stop or cancel a session, query
 * state and version, and upload the last recording. A session records 16 kHz 16-bit mono PCM to a
 * file in the cache directory while each buffer is also written into the recognizer. Recognizer
 * callbacks (init, events, results, volume, errors) and recording callbacks are turned into JSON
 * and posted to the main thread, then pushed back to the page through named bridge handlers. The
 * page must call speechInitRecognizer before speechStartSession, because most handlers return
 * early while recognizer is null. speechUploadFile reads the PCM path saved by the last start,
 * converts it to WAV on an IO thread and uploads it.
 */
package com.alvivel.android.speechsdk;

import app.soundrecord.RecordEngine;
import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.ResultCallback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.audio.AudioUtils;
import app.upload.FileUploader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.Version;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives the recognizer's init callback and its recognition callbacks itself, so one instance
 * owns both the engine and its listeners.
 */
public class SpeechJsAPI implements InitListener, RecognizerListener {

    /**
     * Time in milliseconds of the last forwarded volume update; starting at 0 makes the first
     * update always pass the 100 ms throttle.
     */
    private long    lastVolumeTime = 0;
    protected Gson	gson = null;
    protected RecordEngine recorder;
    protected JsBridge jsBridge;
    /**
     * When true, most steps are logged and the recognizer's own logging is switched on at init.
     */
    protected boolean	debug = false;
    protected String	logTag = getClass().getSimpleName();
    protected Handler mainHandler;
    protected SpeechRecognizer recognizer;
    /**
     * Path of the PCM file for the latest session; it is set on each start and later read by the
     * upload handler, so it outlives the session.
     */
    protected String pcmFilePath;
    /**
     * Directory for PCM and WAV files; the constructor falls back to the context cache directory.
     */
    protected String cacheDir;
    /**
     * Volatile because it is written from recording callbacks and read in the speechIsInSession
     * handler.
     */
    private volatile boolean inSession = false;
    private String appId;

    /**
     * The Handler is bound to the main looper so every message to the page is delivered on the UI
     * thread, whatever thread the callback arrived on.
     */
    public SpeechJsAPI(JsBridge jsBridge, Gson gson, String cacheDir, boolean debug, String appId) {
        this.jsBridge = jsBridge;
        this.debug = debug;
        this.gson = gson;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A null or empty cacheDir selects the app cache directory; a given one is created with
        // parents if absent, and the mkdirs result is not checked.
        if (cacheDir != null && cacheDir.length() > 0) {
            File cacheDirFile = new File(cacheDir);
            if (cacheDirFile.exists() == false) {
                cacheDirFile.mkdirs();
            }
            this.cacheDir = cacheDir;
        } else {
            this.cacheDir = jsBridge.getContext().getCacheDir().getAbsolutePath();
        }
        this.setAppId(appId);
        // Handlers are registered last, after cacheDir and appId are set, since they read both.
        registerHandlers();
    }

    /**
     * Uploads the WAV file as "audio/wav" and fills the caller's result map with an error code and
     * message before replying once through the callback.
     */
    private void uploadFile(final String uploadUrl, final String filePath, final Map result, final ResultCallback callback) {
        // retry(2) resubscribes up to two more times, so one upload is tried at most three times;
        // the work runs on the IO scheduler and the reply is made on the main thread.
        FileUploader.uploadFile(uploadUrl, filePath, "audio/wav")
                .retry(2L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Success is reported as errorCode 0 with an empty message.
                        result.put("errorCode", 0);
                        result.put("errorMessage", "");
                        if (debug) {
                            Log.e(logTag, "speechUploadFile: " + "success for filePath: " + filePath);
                        }
                        callback.onResult(getGson().toJson(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message of the last failure after all retries is passed to the page.
                        result.put("errorCode", -101004);
                        result.put("errorMessage", e.getMessage());
                        if (debug) {
                            e.printStackTrace();
                            Log.e(logTag, "speechUploadFile: " + "error: " + e.getMessage() + " for filePath: " + filePath);
                        }
                        callback.onResult(getGson().toJson(result));
                    }
                });
    }

    /**
     * Any earlier recorder is stopped first, so only one recording writes at a time; the format
     * here matches the sample_rate parameter given to the recognizer and the arguments of
     * pcmToWav.
     */
    protected void startRecord(int timeout) {
        stopRecord();
        if (debug) {
            Log.e(logTag, "startRecord");
        }
        recorder = new RecordEngine(16000, 16, 1);
        // Buffer delivery is what drives recognition: each buffer reaches writeAudioData through
        // onRecordBuffer.
        recorder.setDeliverBuffers(true);
        recorder.setReportVolume(false);
        recorder.setReportSpectrum(false);


        // pcmFilePath is set by the start handler just before this call; the timeout comes from
        // there as well.
        recorder.startRecording(pcmFilePath, timeout, 0, new RecordEngine.BufferCallback() {

            @Override
            public void onVolume(float decibel) {
            }

            @Override
            public void onSpectrum(float vadTime, float frameTime) {

            }

            @Override
            public void onError(Throwable throwable) {
                onRecordingError(throwable);
            }

            @Override
            public void onStarted() {
                onRecordingStart();
            }

            @Override
            public void onFinished(String rawPcmPath) {
                onRecordingEnd(rawPcmPath);
            }

            @Override
            public void onRecordBuffer(byte[] bytes, int offset, int size) {
                writeAudioData(bytes, offset, size);

            }
        });
    }

    /**
     * The recorder reference is kept after stopping, so a later start or stop calls stopRecording
     * on it again.
     */
    protected void stopRecord() {
        if (debug) {
            Log.e(logTag, "stopRecord");
        }
        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    /**
     * Recording is stopped before the recognizer is destroyed so no buffer is written to a
     * destroyed engine; the shared SpeechUtility is destroyed too, so speechInitRecognizer must
     * run again before the next session.
     */
    protected void destroyEngine() {
        stopRecord();
        if (debug) {
            Log.e(logTag, "destroying speechEngine");
        }
        if (recognizer != null) {
            recognizer.destroy();
        }
        recognizer = null;
        if (SpeechUtility.getUtility() != null) {
            SpeechUtility.getUtility().destroy();
        }
    }

    /**
     * Builds a Gson with HTML escaping disabled only when none was passed to the constructor, so
     * characters such as < and = stay literal in the JSON sent to the page.
     */
    protected Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.disableHtmlEscaping();
            gson = gsonb.create();
        }
        return gson;
    }

    public void destroy() {
        destroyEngine();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onReset() {
    }

    /**
     * Called for each recorded buffer; without a recognizer the recording is stopped instead of
     * filling the file with no listener.
     */
    protected void writeAudioData(byte[] bytes, int offset, int size) {
        if (recognizer == null) {
            stopRecord();
            return;
        }
        // If the recognizer is no longer listening while recording goes on, listening is started
        // again before the write so the buffer still reaches it.
        if (recognizer.isListening() == false) {
            if (debug) {
                Log.e(logTag, "recognizer stopped, restarting");
            }
            recognizer.startListening(this);
        }
        recognizer.writeAudio(bytes, offset, size);
    }

    /**
     * Recording ended normally: the session flag is cleared and the recognizer is told the audio
     * has ended so it can produce its final result.
     */
    protected void onRecordingEnd(String audioFilePath) {
        if (debug) {
            Log.e(logTag, "onRecordingEnd raw pcm path: " + audioFilePath);
        }
        inSession = false;
        if (recognizer != null && recognizer.isListening()) {
            recognizer.stopListening();
        }
    }

    /**
     * Same cleanup as a normal end, plus an error sent to the page with the throwable's message.
     */
    protected void onRecordingError(Throwable throwable) {
        if (debug) {
            Log.e(logTag, "onRecordingError");
        }
        throwable.printStackTrace();
        inSession = false;
        if (recognizer != null && recognizer.isListening()) {
            recognizer.stopListening();
        }
        notifySessionError(-101005, throwable.getMessage());
    }


    /**
     * The session counts as begun only once the recorder reports it has started, not when the
     * start handler returns.
     */
    protected void onRecordingStart() {
        if (debug) {
            Log.e(logTag, "onRecordingStart");
        }
        inSession = true;
        notifySessionBegin();
    }

    /**
     * Cancel stops recording and drops the recognizer's current session; with no recognizer it
     * only logs in debug mode.
     */
    protected void registerCancelHandler(){
        jsBridge.registerHandler("speechCancelSession", new JsApiHandler() {

            @Override
            public void handle(String argv, ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechCancelSession");
                }
                if (recognizer == null) {
                    if (debug) {
                        Log.e(logTag, "speechCancelSession: speechRecognizer not initialized");
                    }
                    return;
                }
                stopRecord();
                recognizer.cancel();
            }
        });
    }
    /**
     * Destroy goes through destroyEngine only when a recognizer exists.
     */
    protected void registerDestroyHandler() {
        jsBridge.registerHandler("speechDestroyEngine", new JsApiHandler() {

            @Override
            public void handle(String argv, ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechDestroyEngine");
                }
                if (recognizer == null) {
                    if (debug) {
                        Log.e(logTag, "speechDestroyEngine: speechRecognizer not initialized");
                    }
                    return;
                }
                destroyEngine();
            }
        });
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(SpeechError error) {
        // A null error is ignored; otherwise recording is stopped so no more audio is fed, and the
        // code and description go to the page.
        if (error == null) {
            return;
        }
        if (debug) {
            Log.e(logTag, "onError: code: " + error.getErrorCode() + " desc: " + error.getErrorDescription());
        }
        stopRecord();
        notifySessionError(error.getErrorCode(), error.getErrorDescription());
    }

    @Override
    public void onEvent(final int eventType, final int arg1, final int arg2, final Bundle data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("eventType", eventType);
                params.put("arg1", arg1);
                params.put("arg2", arg2);
                Map<String, Object> dataMap = new HashMap<String, Object>();
                if (data != null) {
                    for (String key:data.keySet()) {
                        dataMap.put(key, data.get(key));
                    }
                }
                params.put("data", dataMap);
                if (debug) {
                    Log.e(logTag, "speechOnSessionEvent: " + getGson().toJson(params));
                }
                jsBridge.callHandler("speechOnSessionEvent", getGson().toJson(params), new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                    }
                });
            }
        });
    }

    /**
     * Init status from the recognizer created in speechInitRecognizer, forwarded as {"errorCode":
     * n}.
     */
    @Override
    public void onInit(final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("errorCode", errorCode);
                if (debug) {
                    Log.e(logTag, "speechOnInitResult: " + getGson().toJson(params));
                }
                jsBridge.callHandler("speechOnInitResult", getGson().toJson(params), new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                    }
                });
            }
        });
    }

    @Override
    public void onResult(final RecognizerResult result, final boolean isLast) {
        if (result == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("result", result.getResultString());
                // the recognizer marks which result is the last one
                params.put("isLast", isLast);
                if (debug) {
                    Log.e(logTag, "speechOnSessionResult: " + getGson().toJson(params));
                }
                jsBridge.callHandler("speechOnSessionResult", getGson().toJson(params), new ResultCallback() {
                    @Override
                    public void onResult(String response) {
                    }
                });
                if (isLast) {
                    notifySessionEnd();
                }
            }
        });
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        // Updates closer than 100 ms to the last forwarded one are dropped: updates at t=0, 50 and
        // 120 ms forward the first and third only.
        if (System.currentTimeMillis() - lastVolumeTime < 100) return;

        lastVolumeTime = System.currentTimeMillis();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("volume", volume);
                jsBridge.callHandler("speechOnVolumeChanged", getGson().toJson(params), new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                    }
                });
            }
        });
    }

    protected void registerVersionHandler() {
        jsBridge.registerHandler("speechGetEngineVersion", new JsApiHandler() {
            @Override
            public void handle(String argv, ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechGetEngineVersion: " + argv);
                }
                Map<String, Object> result = new HashMap<String, Object>();
                result.put("version", Version.getVersion());
                callback.onResult(getGson().toJson(result));
            }
        });
    }
    /**
     * Re-initialising always tears down any previous engine first, then creates the utility with
     * the stored app id.
     */
    protected void registerInitHandler() {
        jsBridge.registerHandler("speechInitRecognizer", new JsApiHandler() {
            @Override
            public void handle(String argv, ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechInitRecognizer: " + argv);
                }
                destroyEngine();
                SpeechUtility su = SpeechUtility.createUtility(jsBridge.getContext(), "appid=" + appId);

                // A null utility is reported to the page as an init result and no recognizer is
                // created, so later session handlers return early.
                if (su == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (jsBridge == null) {
                                return;
                            }
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("errorCode", -101003);
                            jsBridge.callHandler("speechOnInitResult", getGson().toJson(params), new ResultCallback() {
                                @Override
                                public void onResult(String result) {
                                }
                            });
                        }
                    });
                    return;
                }

                Setting.setShowLog(debug);

                // Passing this as InitListener makes the recognizer's init status arrive in
                // onInit.
                recognizer = SpeechRecognizer.createRecognizer(jsBridge.getContext(), SpeechJsAPI.this);
            }
        });
    }
    protected void registerInSessionHandler() {
        jsBridge.registerHandler("speechIsInSession", new JsApiHandler() {
            @Override
            public void handle(String argv, ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechIsInSession: " + argv);
                }
                Map<String, Object> result = new HashMap<String, Object>();
                // The reply reflects recording state only: it becomes true when recording starts
                // and false when it ends or fails.
                result.put("inSession", inSession);
                callback.onResult(getGson().toJson(result));
            }
        });
    }

    /**
     * All handlers are registered on the bridge under fixed names; calling this again registers
     * them again under the same names.
     */
    public void registerHandlers() {
        registerInitHandler();
        registerStartHandler();
        registerStopHandler();
        registerCancelHandler();
        registerDestroyHandler();
        registerInSessionHandler();
        registerVersionHandler();
        registerUploadHandler();
    }

    /**
     * argv is a JSON object of strings with optional "params" and "timeout"; bad or missing JSON
     * is treated as an empty object.
     */
    protected void registerStartHandler(){
        jsBridge.registerHandler("speechStartSession", new JsApiHandler() {
            @Override
            public void handle(String argv, ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechStartSession: " + argv);
                }
                if (recognizer == null) {
                    Log.e(logTag, "speechStartSession: speechRecognizer not initialized");
                    return;
                }
                // The previous session's "params" value is reset before this session's values are
                // applied.
                recognizer.setParameter("params", null);


                //解析传入json一下
                Map<String, String> map = null;
                try {
                    map = getGson().fromJson(argv,
                            new TypeToken<Map<String, String>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (map == null) {
                    map = new HashMap<String, String>();
                }

                String params = map.get("params");
                int timeout;
                // A missing, non-numeric or non-positive timeout becomes 10 * 60 * 1000 = 600000
                // ms; for example "abc" or "0" both give ten minutes.
                try {
                    timeout = Integer.parseInt(map.get("timeout"));
                } catch (Exception e) {
                    timeout = 0;
                }
                if (timeout <= 0) {
                    timeout = 10 * 60 * 1000;
                }

                // A new file named from the current time is used for each session, so earlier
                // recordings stay in the cache directory.
                pcmFilePath = new File(cacheDir, System.currentTimeMillis() + ".pcm").getAbsolutePath();

                recognizer.setParameter("params", params);

                // Audio source "-1" with PCM at 16000 Hz is set for audio written through
                // writeAudio rather than read by the recognizer.
                recognizer.setParameter("audio_format", "pcm");
                recognizer.setParameter("audio_source", "-1");
                recognizer.setParameter("sample_rate", String.valueOf(16000));

                // Listening starts before recording so the first buffers find the recognizer
                // already listening.
                recognizer.startListening(SpeechJsAPI.this);

                startRecord(timeout);
            }
        });
    }

    protected void registerStopHandler() {
        jsBridge.registerHandler("speechStopSession", new JsApiHandler() {
            @Override
            public void handle(String argv, ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechStopSession");
                }
                // Recording is stopped even when no recognizer exists.
                stopRecord();
                if (recognizer == null) {
                    if (debug) {
                        Log.e(logTag, "speechStopSession: speechRecognizer not initialized");
                    }
                    return;
                }
                recognizer.stopListening();
            }
        });
    }

    /**
     * Replies with JSON {"errorCode", "errorMessage"}; argv must hold a non-empty string
     * "uploadUrl", and the last session's PCM file must exist and be non-empty.
     */
    protected void registerUploadHandler(){
        jsBridge.registerHandler("speechUploadFile", new JsApiHandler() {
            @Override
            public void handle(final String argv, final ResultCallback callback) {
                if (debug) {
                    Log.e(logTag, "speechUploadFile: " + argv + " pcmFilePath: " + pcmFilePath);
                }
                final Map result = new HashMap<String, Object>();

                Map<String, Object> map = null;
                try {

                    map = getGson().fromJson(argv,
                            new TypeToken<Map<String, Object>>() {
                            }.getType());


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unparseable or null argv gives the same reply as a missing URL.
                if (map == null) {
                    result.put("errorCode", -101001);
                    result.put("errorMessage", "uploadUrl is empty");
                    callback.onResult(getGson().toJson(result));
                    return;
                }
                String uploadUrl = null;
                try {
                    // A non-string "uploadUrl" throws ClassCastException here and is treated as
                    // missing.
                    uploadUrl = (String) map.get("uploadUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uploadUrl == null || uploadUrl.length() <= 0) {
                    result.put("errorCode", -101001);
                    result.put("errorMessage", "uploadUrl is empty");
                    callback.onResult(getGson().toJson(result));
                    return;
                }

                File pcmFile = null;
                if (pcmFilePath != null) {
                    pcmFile = new File(pcmFilePath);
                }
                if (debug) {
                    Log.e(logTag, "speechUploadFile: pcmFile.length: " + (pcmFile == null ? 0L : pcmFile.length()));
                }
                if (pcmFile == null || pcmFile.exists() == false || pcmFile.length() <= 0) {
                    result.put("errorCode", -101002);
                    result.put("errorMessage", "audio file does not exist");
                    callback.onResult(getGson().toJson(result));
                    return;
                }

                final String url = uploadUrl;
                // PCM-to-WAV conversion is file work, so it runs on the IO scheduler and its
                // outcome is handled on the main thread.
                Single.fromCallable(new Callable<String>() {
                    @Override
                    public String call() {
                        if (debug) {
                            Log.e(logTag, "encodePCMAsWav");
                        }
                        // The WAV gets its own time-based name beside the PCM file, so the PCM
                        // recording is left in place.
                        String wavFilePath = new File(SpeechJsAPI.this.cacheDir, System.currentTimeMillis() + ".wav").getAbsolutePath();
                        //wave序列化
                        AudioUtils.pcmToWav(pcmFilePath, wavFilePath, 16000, 16, 1);
                        return wavFilePath;
                    }
                })
                        .subscribeOn(Schedulers.io())  //运行在io线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<String>() {

                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(String wavFilePath) {
                                if (debug){
                                    Log.e(logTag,"encodePCMAsWav Success: wavFilePath: "+wavFilePath);
                                }
                                File wavFile = new File(wavFilePath);
                                if (debug) {
                                    Log.e(logTag, "speechUploadFile: wavFile.length: " + wavFile.length());
                                }
                                // An empty or missing WAV after conversion is reported with the
                                // same code as a missing PCM file.
                                if (wavFile.exists() && wavFile.length() > 0){
                                    uploadFile(url, wavFilePath, result, callback);
                                }else {
                                    result.put("errorCode", -101002);
                                    result.put("errorMessage", "encoded audio file does not exist");
                                    callback.onResult(getGson().toJson(result));
                                }
                            }
                            @Override
                            public void onError(Throwable throwable) {
                                if (debug){
                                    Log.e(logTag,"encodePCMAsWav Fail");
                                }
                                throwable.printStackTrace();

                                // A conversion exception gets a code of its own and its message.
                                result.put("errorCode", -101006);
                                result.put("errorMessage", throwable.getMessage());
                                callback.onResult(getGson().toJson(result));
                            }
                        });
            }
        });
    }
    /**
     * All three session notifiers post to the main thread and do nothing once jsBridge is null;
     * begin and end send an empty string as data.
     */
    protected void notifySessionBegin() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                if (debug) {
                    Log.e(logTag, "speechOnSessionBegin");
                }
                jsBridge.callHandler("speechOnSessionBegin", "", new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                    }
                });
            }
        });
    }
    protected void notifySessionEnd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                if (debug) {
                    Log.e(logTag, "speechOnSessionEnd");
                }
                jsBridge.callHandler("speechOnSessionEnd", "", new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                    }
                });
            }
        });
    }
    /**
     * Sent for both recorder failures and recognizer errors, so the page tells them apart only by
     * errorCode.
     */
    protected void notifySessionError(final int errorCode, final String errorMessage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                Map<String, Object> result = new HashMap<String, Object>();
                result.put("errorCode", errorCode);
                result.put("errorMessage", errorMessage);
                if (debug) {
                    Log.e(logTag, "speechOnSessionError: " + getGson().toJson(result));
                }
                jsBridge.callHandler("speechOnSessionError", getGson().toJson(result), new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                    }
                });
            }
        });
    }
    /**
     * Takes effect at the next speechInitRecognizer, where the id is put into the utility
     * parameters.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
}

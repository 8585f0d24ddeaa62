package com.alvivel.android.speechsdk;

import app.soundrecord.RecordEngine;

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

public class SpeechJsAPI implements InitListener, RecognizerListener {

    private long    lastVolumeTime = 0;
    protected Gson	gson = null;
    protected RecordEngine recorder;
    protected O1.f_2 jsBridge;
    protected boolean	debug = false;
    protected String	logTag = getClass().getSimpleName();
    protected Handler mainHandler;
    protected SpeechRecognizer recognizer;
    protected String pcmFilePath;
    protected String cacheDir;
    private volatile boolean inSession = false;
    private String appId;

    public SpeechJsAPI(O1.f_2 jsBridge, Gson gson, String cacheDir, boolean debug, String appId) {
        this.jsBridge = jsBridge;
        this.debug = debug;
        this.gson = gson;
        this.mainHandler = new Handler(Looper.getMainLooper());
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
        registerHandlers();
    }

    private void uploadFile(final String uploadUrl, final String filePath, final Map result, final O1.d_2 callback) {
        FileUploader.uploadFile(uploadUrl, filePath, "audio/wav")
                .u(2L)
                .z(L7.a_2.b())
                .r(B7.a_2.a())
                .b(new y7.b_2() {

                    @Override
                    public void onSubscribe(C7.b_2 d) {

                    }

                    @Override
                    public void onComplete() {
                        result.put("errorCode", 0);
                        result.put("errorMessage", "");
                        if (debug) {
                            Log.e(logTag, "speechUploadFile: " + "success for filePath: " + filePath);
                        }
                        callback.a(getGson().u(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.put("errorCode", -101004);
                        result.put("errorMessage", e.getMessage());
                        if (debug) {
                            e.printStackTrace();
                            Log.e(logTag, "speechUploadFile: " + "error: " + e.getMessage() + " for filePath: " + filePath);
                        }
                        callback.a(getGson().u(result));
                    }
                });
    }

    protected void startRecord(int timeout) {
        stopRecord();
        if (debug) {
            Log.e(logTag, "startRecord");
        }
        recorder = new RecordEngine(16000, 16, 1);
        recorder.setWriteFile(true);
        recorder.setVolumeEnabled(false);
        recorder.setVadEnabled(false);


        recorder.start(pcmFilePath, timeout, 0, new RecordEngine.RecordListener() {

            @Override
            public void onVolume(float decibel) {
            }

            @Override
            public void onVad(float vadTime, float frameTime) {

            }

            @Override
            public void onRecordError(Throwable throwable) {
                onRecordingError(throwable);
            }

            @Override
            public void onRecordStart() {
                onRecordingStart();
            }

            @Override
            public void onRecordEnd(String rawPcmPath) {
                onRecordingEnd(rawPcmPath);
            }

            @Override
            public void onRecordBuffer(byte[] bytes, int offset, int size) {
                writeAudioData(bytes, offset, size);

            }
        });
    }

    protected void stopRecord() {
        if (debug) {
            Log.e(logTag, "stopRecord");
        }
        if (recorder != null) {
            recorder.stop();
        }
    }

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

    protected Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.c();
            gson = gsonb.b();
        }
        return gson;
    }

    public void destroy2() {
        destroyEngine();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onReset() {
    }

    protected void writeAudioData(byte[] bytes, int offset, int size) {
        if (recognizer == null) {
            stopRecord();
            return;
        }
        if (recognizer.isListening() == false) {
            if (debug) {
                Log.e(logTag, "recognizer stopped, restarting");
            }
            recognizer.startListening(this);
        }
        recognizer.writeAudio(bytes, offset, size);
    }

    protected void onRecordingEnd(String audioFilePath) {
        if (debug) {
            Log.e(logTag, "onRecordingEnd raw pcm path: " + audioFilePath);
        }
        inSession = false;
        if (recognizer != null && recognizer.isListening()) {
            recognizer.stopListening();
        }
    }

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


    protected void onRecordingStart() {
        if (debug) {
            Log.e(logTag, "onRecordingStart");
        }
        inSession = true;
        notifySessionBegin();
    }

    protected void registerCancelHandler(){
        jsBridge.b("speechCancelSession", new O1.a_2() {

            @Override
            public void a(String argv, O1.d_2 callback2) {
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
    protected void registerDestroyHandler() {
        jsBridge.b("speechDestroyEngine", new O1.a_2() {

            @Override
            public void a(String argv, O1.d_2 callback2) {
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
                    Log.e(logTag, "speechOnSessionEvent: " + getGson().u(params));
                }
                jsBridge.a("speechOnSessionEvent", getGson().u(params), new O1.d_2() {
                    @Override
                    public void a(String result) {
                    }
                });
            }
        });
    }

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
                    Log.e(logTag, "speechOnInitResult: " + getGson().u(params));
                }
                jsBridge.a("speechOnInitResult", getGson().u(params), new O1.d_2() {
                    @Override
                    public void a(String result) {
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
                // the result is the last one once recording has ended
                params.put("isLast", !inSession);
                if (debug) {
                    Log.e(logTag, "speechOnSessionResult: " + getGson().u(params));
                }
                jsBridge.a("speechOnSessionResult", getGson().u(params), new O1.d_2() {
                    @Override
                    public void a(String response) {
                    }
                });
                if (inSession == false) {
                    notifySessionEnd();
                }
            }
        });
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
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
                jsBridge.a("speechOnVolumeChanged", getGson().u(params), new O1.d_2() {
                    @Override
                    public void a(String result) {
                    }
                });
            }
        });
    }

    protected void registerVersionHandler() {
        jsBridge.b("speechGetEngineVersion", new O1.a_2() {
            @Override
            public void a(String argv, O1.d_2 callback2) {
                if (debug) {
                    Log.e(logTag, "speechGetEngineVersion: " + argv);
                }
                Map<String, Object> _result = new HashMap<String, Object>();
                _result.put("version", Version.getVersion());
                callback2.a(getGson().u(_result));
            }
        });
    }
    protected void registerInitHandler() {
        jsBridge.b("speechInitRecognizer", new O1.a_2() {
            @Override
            public void a(String argv, O1.d_2 callback2) {
                if (debug) {
                    Log.e(logTag, "speechInitRecognizer: " + argv);
                }
                destroyEngine();
                SpeechUtility su = SpeechUtility.createUtility(jsBridge.getContext(), "appid=" + appId);

                if (su == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (jsBridge == null) {
                                return;
                            }
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("errorCode", -101003);
                            jsBridge.a("speechOnInitResult", getGson().u(params), new O1.d_2() {
                                @Override
                                public void a(String result) {
                                }
                            });
                        }
                    });
                    return;
                }

                Setting.setShowLog(debug);

                recognizer = SpeechRecognizer.createRecognizer(jsBridge.getContext(), SpeechJsAPI.this);
            }
        });
    }
    protected void registerInSessionHandler() {
        jsBridge.b("speechIsInSession", new O1.a_2() {
            @Override
            public void a(String argv, O1.d_2 callback2) {
                if (debug) {
                    Log.e(logTag, "speechIsInSession: " + argv);
                }
                Map<String, Object> _result = new HashMap<String, Object>();
                _result.put("inSession", inSession);
                callback2.a(getGson().u(_result));
            }
        });
    }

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

    protected void registerStartHandler(){
        jsBridge.b("speechStartSession", new O1.a_2() {
            @Override
            public void a(String argv, O1.d_2 _callback2) {
                if (debug) {
                    Log.e(logTag, "speechStartSession: " + argv);
                }
                if (recognizer == null) {
                    Log.e(logTag, "speechStartSession: speechRecognizer not initialized");
                    return;
                }
                recognizer.setParameter("params", null);


                //解析传入json一下
                Map<String, String> map = getGson().l(argv,
                        new TypeToken<Map<String, String>>() {
                        }.d());

                String params = map.get("params");
                int timeout;
                try {
                    timeout = Integer.parseInt(map.get("timeout"));
                } catch (Exception e) {
                    timeout = 0;
                }
                if (timeout <= 0) {
                    timeout = 10 * 60 * 1000;
                }

                pcmFilePath = new File(cacheDir, System.currentTimeMillis() + ".pcm").getAbsolutePath();

                recognizer.setParameter("params", params);

                recognizer.setParameter("audio_format", "pcm");
                recognizer.setParameter("audio_source", "-1");
                recognizer.setParameter("sample_rate", String.valueOf(16000));

                recognizer.startListening(SpeechJsAPI.this);

                startRecord(timeout);
            }
        });
    }

    protected void registerStopHandler() {
        jsBridge.b("speechStopSession", new O1.a_2() {
            @Override
            public void a(String argv, O1.d_2 _callback2) {
                if (debug) {
                    Log.e(logTag, "speechStopSession");
                }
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

    protected void registerUploadHandler(){
        jsBridge.b("speechUploadFile", new O1.a_2() {
            @Override
            public void a(final String argv, final O1.d_2 callback) {
                if (debug) {
                    Log.e(logTag, "speechUploadFile: " + argv + " pcmFilePath: " + pcmFilePath);
                }
                final Map result = new HashMap<String, Object>();

                Map<String, Object> map = null;
                try {

                    map = getGson().l(argv,
                            new TypeToken<Map<String, Object>>() {
                            }.d());


                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (map == null) {
                    result.put("errorCode", -101001);
                    result.put("errorMessage", "uploadUrl is empty");
                    callback.a(getGson().u(result));
                    return;
                }
                String uploadUrl = null;
                try {
                    uploadUrl = (String) map.get("uploadUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uploadUrl == null || uploadUrl.length() <= 0) {
                    result.put("errorCode", -101001);
                    result.put("errorMessage", "uploadUrl is empty");
                    callback.a(getGson().u(result));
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
                    callback.a(getGson().u(result));
                    return;
                }

                final String url = uploadUrl;
                y7.w_2.d(new Callable<String>() {
                    @Override
                    public String call() {
                        if (debug) {
                            Log.e(logTag, "encodePCMAsWav");
                        }
                        String wavFilePath = new File(SpeechJsAPI.this.cacheDir, System.currentTimeMillis() + ".wav").getAbsolutePath();
                        //wave序列化
                        AudioUtils.pcmToWav(pcmFilePath, wavFilePath, 16000, 16, 1);
                        return wavFilePath;
                    }
                })
                        .h(L7.a_2.b())  //运行在io线程
                        .f(B7.a_2.a())
                        .b(new y7.x_2<String>() {

                            @Override
                            public void onSubscribe(C7.b_2 disposable) {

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
                                if (wavFile.exists() && wavFile.length() > 0){
                                    uploadFile(url, wavFilePath, result, callback);
                                }else {
                                    result.put("errorCode", -101002);
                                    result.put("errorMessage", "encoded audio file does not exist");
                                    callback.a(getGson().u(result));
                                }
                            }
                            @Override
                            public void onError(Throwable throwable) {
                                if (debug){
                                    Log.e(logTag,"encodePCMAsWav Fail");
                                }
                                throwable.printStackTrace();

                                result.put("errorCode", -101006);
                                result.put("errorMessage", throwable.getMessage());
                                callback.a(getGson().u(result));
                            }
                        });
            }
        });
    }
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
                jsBridge.a("speechOnSessionBegin", "", new O1.d_2() {
                    @Override
                    public void a(String result) {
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
                jsBridge.a("speechOnSessionEnd", "", new O1.d_2() {
                    @Override
                    public void a(String result) {
                    }
                });
            }
        });
    }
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
                    Log.e(logTag, "speechOnSessionError: " + getGson().u(result));
                }
                jsBridge.a("speechOnSessionError", getGson().u(result), new O1.d_2() {
                    @Override
                    public void a(String result) {
                    }
                });
            }
        });
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
}

/*
 * Bridges a web page's JavaScript to a native audio recorder: each JsBridge handler parses a JSON
 * request, reads callback names out of it, drives AudioRecorder and replies by calling the named
 * JS handlers. The constructor builds the recorder and then registers all eight handlers, so
 * jsBridge must be assigned before initRecorder runs. Every reply leaves through sendResultToH5 or
 * sendDataToJs, which post to the UI thread and drop the message once onDestroy has cleared
 * activity or jsBridge. encodeEnabled is shared across requests: the last start-record request
 * decides whether a later get-audio-file exports AAC or WAV.
 */
package app.soundrecord;

import jsbridge.AuthorityCallback;
import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.JsPermissionRequester;
import jsbridge.ResultCallback;
import audio.recording.JsonUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import app.audio.AudioUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alvivel.aoc.recording.exception.InitializationException;
import com.alvivel.aoc.recording.exception.RecordPermissionDeniedException;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Each operation reports failures to its own onError handler with a fixed code: -110 start record,
 * -111 stop record, -120 start replay, -121 stop replay, -130 get audio file and -131 delete,
 * always paired with a short message string.
 */
public class SoundRecordBridge {

    protected Activity activity;
    protected JsBridge jsBridge;
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name rather than this
     * one.
     */
    protected final String tag = this.getClass().getSimpleName();
    /**
     * Set by initRecorder and cleared by onDestroy; each handler checks it for null before calling
     * into it.
     */
    protected AudioRecorder recorder;
    /**
     * Stays null when the activity does not implement JsPermissionRequester; checkAuthority then
     * answers false without asking the system.
     */
    protected JsPermissionRequester permissionRequester;
    /**
     * Serializes the reply maps; an int[] value becomes a JSON array and a Long becomes a plain
     * number.
     */
    protected Gson gson = new Gson();
    /**
     * Written by the start-record handler from "ifEncode" and read by the get-audio-file export;
     * until a start record sets it, exports are WAV.
     */
    protected boolean encodeEnabled = false;

    /**
     * jsBridge must be stored before initRecorder, because initRecorder ends by registering
     * handlers on it; permissionRequester can be set afterwards since handlers read it only when
     * invoked.
     */
    public SoundRecordBridge(Activity activity, JsBridge jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;
        initRecorder(activity);
        // Only an activity implementing the interface can show the permission prompt, so anything
        // else is logged and left without a requester.
        if (activity instanceof JsPermissionRequester) {
            permissionRequester = (JsPermissionRequester) activity;
        } else {
            Log.e(tag, activity.getClass().getCanonicalName() + " does NOT implement interface JsPermissionRequester");
        }
    }

    /**
     * The bridge's ResultCallback is ignored here and in the other handlers; replies go to a JS
     * handler named inside the request data instead.
     */
    protected void registerCheckAuthority() {
        jsBridge.registerHandler("soundRecordCheckAuthority", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("soundRecordCheckAuthori", data);
                checkAuthority(data);
            }
        });
    }

    /**
     * Replies {"ifSuccess":true} to callBack, or code -131 with not_initialized, io_failed or
     * unknown to onError.
     */
    protected void registerDeleteAudioFile() {
        jsBridge.registerHandler("soundRecordDeleteAudioFile", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("soundRecordDeleteAudioF", data);
                final String callBack = JsonUtils.getString(data, "callBack");
                final String recordId = JsonUtils.getString(data, "recordId");
                final String onError= JsonUtils.getString(data, "onError");
                Map<String, Object> map = new HashMap<>();
                // The same map instance is reused for the success or error reply below, so only
                // one of the two paths fills it.
                if (recorder == null) {
                    map.put("code", -131);
                    map.put("message", "not_initialized");
                    sendResultToH5(onError, map);
                    return;
                }
                // Any exception from deleteRecording is caught; only an IOException gets the
                // specific io_failed message.
                try {
                    recorder.deleteRecording(recordId);
                    map.put("ifSuccess", true);
                    sendResultToH5(callBack, map);
                } catch (Exception e) {
                    e.printStackTrace();

                    map.put("code", -131);
                    if (e instanceof IOException) {
                        map.put("message", "io_failed");
                    } else {
                        map.put("message", "unknown");
                    }
                    sendResultToH5(onError, map);
                }
            }
        });
    }

    /**
     * Clears references so pending UI-thread posts and late recorder callbacks find null and stop
     * instead of calling into a finished page.
     */
    public void onDestroy() {
        activity = null;
        jsBridge = null;
        // The recorder is released before the reference is dropped so its native resources are
        // freed.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        permissionRequester = null;
    }

    /**
     * Streams an exported copy of a recording to JS in numbered chunks; the format follows
     * encodeEnabled at the moment the export runs.
     */
    protected void registerGetAudioFile() {
        jsBridge.registerHandler("soundRecordGetAudioFile", new JsApiHandler() {
            @Override
            public void handle(final String data, ResultCallback callback) {
                Log.e("soundRecordGetAudioFile", "data: " + data);

                final String onError = JsonUtils.getString(data, "onError");
                final String recordId = JsonUtils.getString(data, "recordId");
                if (recorder == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", -130);
                    map.put("message", "not_initialized");
                    sendResultToH5(onError, map);
                    return;
                }
                // An empty or null path from getFilePath means the recordId is unknown, and is
                // reported before any background work starts.
                String recordPath = recorder.getFilePath(recordId);
                if (recordPath == null || recordPath.length() <= 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", -130);
                    map.put("message", "invalid_record_id");
                    sendResultToH5(onError, map);
                    return;
                }

                // The export runs on the RxJava io scheduler; with no observeOn, the Observer
                // methods below also run on that background thread, and only the replies hop to
                // the UI thread.
                Observable.fromCallable(new Callable<String>() {

                    @Override
                    public String call() {
                        // AAC when the last start-record request set ifEncode, otherwise WAV.
                        if (encodeEnabled) {
                            return recorder.exportAac(recordId);
                        } else {
                            return recorder.exportWav(recordId);
                        }
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {

                    // Runs on the io thread, so reading the whole file here does not block the UI;
                    // each chunk is posted to the UI thread separately.
                    public void onAudioFile(String filePath) {
                        // Read per delivery from the captured request JSON; an empty name makes
                        // sendResultToH5 drop every chunk.
                        String callBack = JsonUtils.getString(data, "callBack");
                        if (filePath == null || filePath.length() <= 0) {
                            sendIoError(onError);
                            return;
                        }

                        File file = new File(filePath);
                        // A missing or zero-length export is treated as an I/O failure rather than
                        // sending zero chunks.
                        if (!file.exists() || file.length() == 0) {
                            sendIoError(onError);
                            return;
                        }
                        FileInputStream inputStream = null;
                        try {
                            inputStream = new FileInputStream(file);
                            // the file is sent to JS in 16 KB segments
                            final long segmentSize = 16 * 1024;
                            // Ceiling division; for a 40000-byte file, 40000 / 16384 = 2 with
                            // remainder 7232, so amount is 3 and the chunks carry 16384, 16384 and
                            // 7232 bytes with index 0, 1 and 2.
                            final long amount = file.length() / segmentSize + (file.length() % segmentSize > 0 ? 1 : 0);
                            byte[] buffer = new byte[(int) segmentSize];
                            int index = 0;
                            Log.e("soundRecordGetAudioFile", "segmentCount " + amount);
                            int numBytes;
                            // read returns -1 at end of file, which ends the loop; the same buffer
                            // is reused for every chunk.
                            while ((numBytes = inputStream.read(buffer)) > 0) {
                                int[] array = null;
                                // A full read converts the buffer as is; a short read is trimmed
                                // with copyOf so bytes left over from the previous chunk are not
                                // sent.
                                if (numBytes == segmentSize) {
                                    array = AudioUtils.toUnsignedInts(buffer);
                                } else {
                                    array = AudioUtils.toUnsignedInts(Arrays.copyOf(buffer, numBytes));
                                }
                                // A LinkedHashMap keeps the JSON keys in the order total, index,
                                // audioFile.
                                Map<String, Object> map = new LinkedHashMap<>();
                                map.put("total", amount);
                                map.put("index", index);
                                map.put("audioFile", array);
                                Log.e("soundRecordGetAudioFile", "sending " + index + " segment, size: " + array.length);
                                index++;
                                // Each chunk is its own call to the same callBack handler, so JS
                                // must collect chunks until index reaches total minus one.
                                sendResultToH5(callBack, map);
                            }
                            Log.e("soundRecordGetAudioFile", "end of file");
                        } catch (IOException e) {
                            e.printStackTrace();
                            sendIoError(onError);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Exceptions thrown by the export reach here: IllegalArgumentException becomes
                    // not_supported, IOException io_failed, anything else unknown, all with code
                    // -130.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        Map<String, Object> map = new HashMap<>();
                        map.put("code", -130);
                        if (e instanceof IllegalArgumentException) {
                            map.put("message", "not_supported");
                        } else if (e instanceof IOException) {
                            map.put("message", "io_failed");
                        } else {
                            map.put("message", "unknown");
                        }
                        sendResultToH5(onError, map);
                    }

                    @Override
                    public void onNext(String filePath) {
                        onAudioFile(filePath);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
            }
        });
    }

    /**
     * Shared io_failed reply with code -130, used by the get-audio-file path when the exported
     * file is empty, missing or unreadable.
     */
    protected void sendIoError(String callBackName) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", -130);
        map.put("message", "io_failed");
        sendResultToH5(callBackName, map);
    }

    /**
     * The application context is passed so the recorder does not hold the activity; kept files are
     * turned off in the builder.
     */
    protected void initRecorder(Context context) {
        AudioRecorder.Builder builder = new AudioRecorder.Builder(context.getApplicationContext())
                .withKeepFiles(false);
        recorder = builder.build();
        // If the default configuration cannot record, the builder is rebuilt with a 44100 Hz
        // sample rate; that second recorder is kept even if it is also unsupported.
        if (!recorder.isRecordingSupported()) {
            // try 44100 HZ
            builder.withSampleRate(44100);
            recorder = builder.build();
        }

        // Registration happens here, so handlers exist as soon as the constructor finishes.
        registerHandlers();
    }

    /**
     * Replies with the recorder's version only; it neither checks nor changes recorder state, and
     * it has no onError path.
     */
    protected void registerPrepare() {
        jsBridge.registerHandler("soundRecordPrepare", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("soundRecordPrepare", data);
                final String callBack = JsonUtils.getString(data, "callBack");

                Map<String, Object> map = new HashMap<>();
                map.put("version", AudioRecorder.getVersion());
                sendResultToH5(callBack, map);
            }
        });
    }

    /**
     * Public so handlers can be registered again on the same bridge; each register method reads
     * jsBridge at call time.
     */
    public void registerHandlers() {
        registerPrepare();
        registerCheckAuthority();
        registerStartRecord();
        registerStopRecord();
        registerStartReplay();
        registerStopReplay();
        registerDeleteAudioFile();
        registerGetAudioFile();
    }

    /**
     * The reply goes only to the "callBack" name in data. With no callBack, nothing is sent. If
     * any grant result is PERMISSION_DENIED, the reply is false. An empty grantResults array
     * counts as not authorised.
     */
    protected void checkAuthority(final String data) {
        // Without a requester, no prompt is possible, so the reply is false straight away.
        if (permissionRequester == null) {
            final String callBack = JsonUtils.getString(data, "callBack");
            if (callBack == null || callBack.length() <= 0) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("ifAuthorised", false);
            sendResultToH5(callBack, map);
            return;
        }
        // The reply is deferred until the requester reports grant results, which may be long after
        // this handler returns.
        permissionRequester.requestRecordPermission(new AuthorityCallback() {
            @Override
            public void onResult(int[] grantResults) {
                String callBack = JsonUtils.getString(data, "callBack");
                if (callBack == null || callBack.length() <= 0) {
                    return;
                }
                boolean authorised = grantResults.length > 0;
                for (int result : grantResults) {
                    if (PackageManager.PERMISSION_DENIED == result) {
                        authorised = false;
                        break;
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("ifAuthorised", authorised);
                sendResultToH5(callBack, map);
            }
        });
    }

    /**
     * Sends data as a raw string rather than JSON, used for volume updates; no-ops when the
     * handler name is empty or the activity is gone.
     */
    protected void sendDataToJs(final String handlerName, final String data) {
        // Copied to a local so a concurrent onDestroy cannot null the field between the check and
        // runOnUiThread.
        final Activity currentActivity = activity;
        if (handlerName == null || handlerName.length() <= 0 || currentActivity == null) {
            return;
        }

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("sendDataToJS", "jsHandlerName:" + handlerName + "  data:" + data);
                // Checked again on the UI thread because onDestroy may have run between posting
                // and running this Runnable.
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler(handlerName, data, new ResultCallback() {
                    @Override
                    public void onResult(String returnData) {
                    }
                });
            }
        });
    }

    /**
     * Serializes the map with Gson on the UI thread and calls the named JS handler; the JS reply
     * is ignored.
     */
    protected void sendResultToH5(final String handlerName, Map<String, Object> dataMap) {
        final Activity currentActivity = activity;
        if (handlerName == null || handlerName.length() <= 0 || currentActivity == null) {
            return;
        }
        Map<String, Object> map = dataMap;
        // A null map is sent as an empty JSON object, {}.
        if (map == null) {
            map = new HashMap<>();
        }
        final Map<String, Object> finalMap = map;
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("sendResultToH5", "jsHandlerName:" + handlerName + "  data:" + gson.toJson(finalMap));
                if (jsBridge == null) {
                    return;
                }
                // gson.toJson runs twice, once for the log line and once for the call, both on the
                // same final map.
                jsBridge.callHandler(handlerName, gson.toJson(finalMap), new ResultCallback() {
                    @Override
                    public void onResult(String returnData) {
                    }
                });
            }
        });
    }

    /**
     * Starts a recording and returns its recordId to callBack immediately; volume updates, errors
     * and the finish event arrive later through onVolume, onError and onStop.
     */
    protected void registerStartRecord() {
        jsBridge.registerHandler("soundRecordStartRecord", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("soundRecordStartRecord", data);
                Integer fixedDurationI = JsonUtils.getInteger(data, "fixedDuration");
                // A missing, zero or negative fixedDuration falls back to 30 * 1000; for example 0
                // becomes 30000, while 5000 is used as given.
                final int fixedDuration = fixedDurationI != null && fixedDurationI > 0 ? fixedDurationI : 30 * 1000;
                String callBack = JsonUtils.getString(data, "callBack");
                final String onVolume = JsonUtils.getString(data, "onVolume");
                final String onStop = JsonUtils.getString(data, "onStop");
                // Stored on the bridge, not per recording, so it decides the export format for
                // every later get-audio-file request.
                encodeEnabled = JsonUtils.getBoolean(data, "ifEncode");
                final String onError = JsonUtils.getString(data, "onError");
                if (recorder == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", -110);
                    map.put("message", "not_initialized");
                    sendResultToH5(onError, map);
                    return;
                }


                // startRecording returns the id at once; the listener is called back while the
                // recording runs.
                final String recordId = recorder.startRecording(fixedDuration, new RecordEngine.RecordListener() {
                    @Override
                    public void onSpectrum(float left, float right) {
                        // not used
                    }

                    @Override
                    public void onVolume(float amplitude) {
                        // Each amplitude is sent as its String.valueOf text, for example "0.42",
                        // not wrapped in JSON.
                        sendDataToJs(onVolume, String.valueOf(amplitude));
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        // After onDestroy the recorder is null and late errors are dropped.
                        if (recorder == null) {
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", -110);
                        // The instanceof chain maps each known exception type to its message;
                        // anything unmatched is reported as unknown.
                        if (error instanceof InitializationException) {
                            map.put("message", "initialization_failed");
                        } else if (error instanceof RecordPermissionDeniedException) {
                            map.put("message", "no_record_permission");
                        } else if (error instanceof IllegalStateException) {
                            map.put("message", "illegal_state");
                        } else if (error instanceof IOException) {
                            map.put("message", "io_failed");
                        } else {
                            map.put("message", "unknown");
                        }
                        sendResultToH5(onError, map);
                    }

                    @Override
                    public void onStarted() {
                        // do nothing
                    }

                    @Override
                    public void onFinished(String recordId) {
                        if (recorder == null) {
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        // The value passed to onFinished is mapped through getIdForPath before
                        // being sent as recordId to onStop.
                        map.put("recordId", recorder.getIdForPath(recordId));
                        sendResultToH5(onStop, map);
                    }
                });
                // This reply is sent right after startRecording returns, before the recording has
                // finished.
                Map<String, Object> map = new HashMap<>();
                map.put("recordId", recordId);
                sendResultToH5(callBack, map);
            }
        });
    }

    /**
     * Starts playback of a known recording; callBack is answered at once, and onStop receives
     * {"ifSuccess":true} when playback completes.
     */
    protected void registerStartReplay() {
        jsBridge.registerHandler("soundRecordStartReplay", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("soundRecordStartReplay", data);
                final String callBack = JsonUtils.getString(data, "callBack");
                final String onStop = JsonUtils.getString(data, "onStop");
                final String recordId = JsonUtils.getString(data, "recordId");
                final String onError = JsonUtils.getString(data, "onError");
                if (recorder == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", -120);
                    map.put("message", "not_initialized");
                    sendResultToH5(onError, map);
                    return;
                }
                // An empty or null path means the recordId is unknown, reported as
                // invalid_record_id with code -120 before playback is attempted.
                String recordPath = recorder.getFilePath(recordId);
                if (recordPath == null || recordPath.length() <= 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", -120);
                    map.put("message", "invalid_record_id");
                    sendResultToH5(onError, map);
                    return;
                }
                recorder.startPlaying(recordId, new audio.recording.AudioPlayer.PlaybackListener() {
                    @Override
                    public void onUpdate(float level, float peak) {
                        // do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Completion is the only playback event forwarded to JS; update, start and
                        // progress events are ignored.
                        Map<String, Object> map = new HashMap<>();
                        map.put("ifSuccess", true);
                        sendResultToH5(onStop, map);
                    }

                    @Override
                    public void onStart() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", -120);
                        if (throwable instanceof IOException) {
                            map.put("message", "io_failed");
                        } else if (throwable instanceof InitializationException) {
                            map.put("message", "initialization_failed");
                        } else {
                            map.put("message", "unknown");
                        }
                        sendResultToH5(onError, map);
                    }

                    @Override
                    public void onProgress(float percell) {
                        // do nothing
                    }
                });
                // Sent immediately after startPlaying returns, so it reports that playback was
                // started, not that it finished.
                Map<String, Object> map = new HashMap<>();
                map.put("ifSuccess", true);
                sendResultToH5(callBack, map);
            }
        });
    }

    /**
     * Stops the named recording; the finished recording is reported separately through the start
     * request's onStop handler.
     */
    protected void registerStopRecord() {
        jsBridge.registerHandler("soundRecordStopRecord", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("soundRecordStopRecord", data);
                final String callBack = JsonUtils.getString(data, "callBack");
                final String recordId = JsonUtils.getString(data, "recordId");
                final String onError = JsonUtils.getString(data, "onError");
                if (recorder == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", -111);
                    map.put("message", "not_initialized");
                    sendResultToH5(onError, map);
                    return;
                }
                // Any exception from stopRecording is caught; IllegalStateException maps to
                // illegal_state, anything else to unknown, both with code -111.
                Map<String, Object> map = new HashMap<>();
                try {
                    recorder.stopRecording(recordId);
                    map.put("ifSuccess", true);
                    sendResultToH5(callBack, map);
                } catch (Exception e) {
                    e.printStackTrace();

                    map.put("code", -111);
                    if (e instanceof IllegalStateException) {
                        map.put("message", "illegal_state");
                    } else {
                        map.put("message", "unknown");
                    }
                    sendResultToH5(onError, map);
                }
            }
        });
    }

    /**
     * Stops playback of the named recording; every exception maps to unknown with code -121.
     */
    protected void registerStopReplay() {
        jsBridge.registerHandler("soundRecordStopReplay", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                Log.d("soundRecordStopReplay", data);
                final String callBack = JsonUtils.getString(data, "callBack");
                final String recordId = JsonUtils.getString(data, "recordId");
                final String onError = JsonUtils.getString(data, "onError");
                // Created before the null check so the not_initialized reply and the later success
                // or error reply share one map.
                Map<String, Object> map = new HashMap<>();
                if (recorder == null) {
                    map.put("code", -121);
                    map.put("message", "not_initialized");
                    sendResultToH5(onError, map);
                    return;
                }
                try {
                    recorder.stopPlaying(recordId);
                    map.put("ifSuccess", true);
                    sendResultToH5(callBack, map);
                } catch (Exception e) {
                    e.printStackTrace();

                    map.put("code", -121);
                    map.put("message", "unknown");
                    sendResultToH5(onError, map);
                }
            }
        });
    }
}

/*
 * Exposes audio recording, playback, deletion and file retrieval to a web page through named
 * JsBridge handlers. Construction builds a RecordingManager and registers all handlers. Each
 * handler reads JSON fields, checks the manager, calls it and replies by invoking the JS function
 * whose name came in the request. Replies are Gson-serialized maps posted to the activity's UI
 * thread; after release, the nulled activity and bridge turn every reply into a no-op. The encode
 * flag is shared state: start-record writes it and get-file later reads it to pick the conversion
 * format.
 */
package audio.recording;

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

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import jsbridge.AuthorityCallback;
import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.JsPermissionRequester;
import jsbridge.ResultCallback;
import audio.AudioUtils;
import io.reactivex.Observer;
import io.reactivex.Observable;

/*
录音桥具体实现
 */
public class SoundRecordBridge {
    // 声音文件每个片段的最大字节数
    private static final int MAX_SEGMENT_SIZE = 16384;

    /**
     * Both handler registration and every reply go through this bridge. release nulls it, so
     * replies queued on the UI thread re-check it before use.
     */
    protected JsBridge jsHandler;
    /**
     * Set by initRecorder and nulled by release. Each handler checks it first and answers
     * not_initialized when it is null.
     */
    protected RecordingManager recorder;// 录音管理器
    protected final String logTag = getClass().getSimpleName();
    protected Activity activity;
    /**
     * One Gson instance serializes every reply map into the JSON string handed to the page.
     */
    protected Gson gson = new Gson();
    protected boolean encode = false;// 是否编码成aac格式,默认 = 否
    /**
     * Null when the activity does not implement the interface. It serves soundRecordCheckAuthority
     * requests.
     */
    protected JsPermissionRequester permissionRequester;

    public SoundRecordBridge(Activity activity, JsBridge jsHandler) {
        this.activity = activity;
        // jsHandler must be assigned before initRecorder, because initRecorder registers all
        // handlers on it.
        this.jsHandler = jsHandler;
        initRecorder(activity);

        // Only an activity that implements the requester interface can answer permission checks.
        // Otherwise the field stays null and only an error is logged.
        if (activity instanceof JsPermissionRequester) {
            this.permissionRequester = (JsPermissionRequester) activity;
        } else {
            Log.e(logTag, activity.getClass().getCanonicalName() + " does NOT implement interface JsPermissionRequester");
        }
    }

    /*
    JS调用接口：检查录音权限
    传参：
    {
        "callBack": "callBack"
    }
    返回：
    {
        "ifAuthorised": 是否有录音权限
    }
     */
    protected void registerCheckAuthority() {
        // JS检查录音权限
        jsHandler.registerHandler("soundRecordCheckAuthority", new JsApiHandler() {
            @Override
            public void handle(final String data, ResultCallback callback) {
                Log.d("soundRecordCheckAuthori", data);
                // The reply comes later from the permission callback inside checkAuthority, so
                // responseCallback is never used here.
                checkAuthority(data);
            }
        });
    }

    /*
    JS调用接口：删除声音文件
    传参：
    {
        "recordId": 声音文件ID
        "callBack": "callBack",
        "onError": "onError"
    }
    返回：
    {
        "ifSuccess": 是否删除成功
    }
     */
    protected void registerDeleteAudioFile() {
        // JS删除声音文件
        jsHandler.registerHandler("soundRecordDeleteAudioFile", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback responseCallback) {
                Log.d("soundRecordDeleteAudioF", data);
                String callBack = JsonUtils.getString(data, "callBack");
                String recordId = JsonUtils.getString(data, "recordId");
                String onError = JsonUtils.getString(data, "onError");

                Map<String, Object> result = new HashMap<String, Object>();

                // Delete failures use code -131. The other handlers use their own codes: -110
                // start record, -111 stop record, -120 start replay, -121 stop replay and -130 get
                // file.
                if (recorder == null) {
                    result.put("code", -131);
                    result.put("message", "not_initialized");
                    sendResult(onError, result);
                    return;
                }

                try {
                    recorder.delete(recordId);
                    result.put("ifSuccess", true);
                    sendResult(callBack, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("code", -131);
                    // Only an IOException gets a specific message. Any other exception from delete
                    // is reported as unknown.
                    if (e instanceof IOException) {
                        result.put("message", "io_failed");
                    } else {
                        result.put("message", "unknown");
                    }
                    sendResult(onError, result);
                }
            }
        });
    }

    /**
     * Nulling activity makes sendResult and sendDataToJS return early. Nulling recorder makes any
     * handler that still runs report not_initialized, though that reply is then also dropped
     * because activity is null.
     */
    public void release() {
        this.activity = null;
        this.jsHandler = null;

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        permissionRequester = null;
    }

    /*
    JS调用接口：取得声音文件
    传参：
    {
        "recordId": 声音文件ID
        "callBack": "callBack",
        "onError": "onError",
    }
    返回：
    {
        "total": 总片段数,
        "index": 本次是第几片段
        "audioFile": [片段数据]
    }
     */
    protected void registerGetAudioFile() {
        // JS取得声音文件
        jsHandler.registerHandler("soundRecordGetAudioFile", new JsApiHandler() {
            @Override
            public void handle(final String data, ResultCallback responseCallback) {
                // Reads the recording and streams it to the page in 16384-byte segments. Each
                // segment goes to the same callBack function as a separate reply.
                Log.e("soundRecordGetAudioFile", "data: " + data);

                final String onError = JsonUtils.getString(data, "onError");
                final String recordId = JsonUtils.getString(data, "recordId");

                Map<String, Object> result;
                if (recorder == null) {
                    result = new HashMap<>();
                    result.put("code", -130);
                    result.put("message", "not_initialized");
                    sendResult(onError, result);
                    return;
                }

                // The id is validated synchronously so that an unknown id fails fast with
                // invalid_record_id before any background work starts.
                String path = recorder.getPath(recordId);
                if (path == null || path.length() <= 0) {
                    result = new HashMap<>();
                    result.put("code", -130);
                    result.put("message", "invalid_record_id");
                    sendResult(onError, result);
                    return;
                }


                // Runs on the io scheduler. An AAC-recording manager returns the stored path
                // unchanged; otherwise the encode flag from the last start-record request chooses
                // AAC or WAV conversion. In RxJava 2 a null return from this callable reaches
                // onError as a NullPointerException and is reported as unknown.
                Observable.fromCallable(new Callable<String>() {
                    public String call() {
                        if (recorder.isAac()) {
                            return recorder.getPath(recordId);
                        } else if (encode) {
                            return recorder.convertToAac(recordId);
                        } else {
                            return recorder.convertToWav(recordId);
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            // Runs on the io thread that produced the path. Replies are still
                            // marshalled to the UI thread by sendResult, so the segments queue
                            // there in read order.
                            public void sendAudioFile(String path) {
                                String callBack = JsonUtils.getString(data, "callBack");

                                if (path == null || path.length() <= 0) {
                                    sendIoFailure(onError);
                                    return;
                                }

                                File file = new File(path);
                                // A missing or empty converted file is reported as io_failed
                                // instead of sending zero segments.
                                if (!file.exists() || file.length() == 0) {
                                    sendIoFailure(onError);
                                    return;
                                }

                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);

                                    long fileLength = file.length();
                                    // Ceiling division: a 40000-byte file gives 40000 / 16384 = 2,
                                    // plus 1 for the 7232-byte remainder, so total is 3.
                                    long segmentCount = fileLength / (MAX_SEGMENT_SIZE) + (fileLength % (MAX_SEGMENT_SIZE) > 0 ? 1 : 0);
                                    int index = 0;

                                    int sizeRead = 0;
                                    byte[] buffer = new byte[MAX_SEGMENT_SIZE];

                                    Log.e("soundRecordGetAudioFile", "segmentCount " + segmentCount);

                                    // The buffer is reused for each read. A short read is trimmed
                                    // with copyOf to sizeRead so that leftover bytes from the
                                    // previous segment are not sent. Each segment's bytes become
                                    // unsigned ints before serialization.
                                    while ((sizeRead = fis.read(buffer)) > 0) {
                                        int[] bytes;
                                        if (sizeRead == MAX_SEGMENT_SIZE) {
                                            bytes = AudioUtils.toUnsignedInts(buffer);
                                        } else {
                                            bytes = AudioUtils.toUnsignedInts(Arrays.copyOf(buffer, sizeRead));
                                        }

                                        // A LinkedHashMap keeps total, index and audioFile in that
                                        // order in the JSON. index counts from 0, so the last of 3
                                        // segments has index 2.
                                        Map<String, Object> res = new LinkedHashMap<>();
                                        res.put("total", segmentCount);
                                        res.put("index", index);
                                        res.put("audioFile", bytes);

                                        Log.e("soundRecordGetAudioFile", "sending " + index + " segment, size: " + bytes.length);

                                        index++;
                                        sendResult(callBack, res);
                                    }
                                    Log.e("soundRecordGetAudioFile", "end of file");
                                } catch (IOException ex) {
                                    // If reading fails midway, segments already sent stay
                                    // delivered and the page then receives io_failed on onError.
                                    ex.printStackTrace();
                                    sendIoFailure(onError);
                                } finally {
                                    // close stream
                                    if (fis != null) {
                                        try {
                                            fis.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(String path) {
                                sendAudioFile(path);
                            }

                            // Receives exceptions thrown by the conversion callable. All errors
                            // use code -130, and only the message distinguishes them.
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Map<String, Object> error = new HashMap<>();
                                // IllegalArgumentException from conversion maps to not_supported.
                                error.put("code", -130);
                                if (e instanceof IllegalArgumentException) {
                                    error.put("message", "not_supported");
                                } else if (e instanceof IOException) {
                                    error.put("message", "io_failed");
                                } else {
                                    error.put("message", "unknown");
                                }
                                sendResult(onError, error);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Shared io_failed reply for the get-file flow, with the same -130 code used by that handler.
     */
    protected void sendIoFailure(String onError) {
        Map<String, Object> error = new HashMap<>();
        error.put("code", -130);
        error.put("message", "io_failed");
        sendResult(onError, error);
    }

    protected void initRecorder(Context context) {
        // The application context keeps the manager from holding the activity. setAac(false) means
        // recordings are not stored as AAC, so retrieval always converts.
        RecordingManager.Builder builder = new RecordingManager.Builder(context.getApplicationContext()).setAac(false);
        recorder = builder.build();
        // If the default configuration is unsupported, the manager is rebuilt once at 44100 Hz.
        // The rebuilt manager is kept without checking support again.
        if (!recorder.isSupported()) {
            builder.setSampleRate(44100);
            recorder = builder.build();
        }
        // Handlers are registered only after recorder is set, so a request that arrives
        // immediately finds a manager.
        registerHandlers();
    }

    /*
    JS调用接口：录音准备
    传参：{
        "callBack": "callBack"
    }
    返回：
    {
        "version": 版本号
    }
     */
    protected void registerPrepare() {
        // Replies with the manager's version. No recorder check is made because getVersion is
        // called on the class.
        jsHandler.registerHandler("soundRecordPrepare", new JsApiHandler() {
            @Override
            public void handle(final String data, ResultCallback responseCallback) {
                Log.d("soundRecordPrepare", data);
                String callBack = JsonUtils.getString(data, "callBack");
                // 准备
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("version", RecordingManager.getVersion());
                sendResult(callBack, result);
            }
        });
    }

    // 注册录音桥所有接口
    public void registerHandlers() {
        // Registers every JS entry point on jsHandler, which must already be non-null.
        this.registerPrepare();
        this.registerCheckAuthority();
        this.registerStartRecord();
        this.registerStopRecord();
        this.registerStartReplay();
        this.registerStopReplay();
        this.registerDeleteAudioFile();
        this.registerGetAudioFile();
    }

    protected void checkAuthority(final String data) {
        // The request data is captured so that the callBack name can be read once the permission
        // result arrives, possibly much later.
        permissionRequester.requestRecordPermission(new AuthorityCallback() {
            @Override
            public void onResult(int[] grantResults) {
                // Authorisation holds only if no result is PERMISSION_DENIED, and an empty
                // grantResults array counts as not authorised.
                boolean ifAuthorised = grantResults.length > 0;
                for (int result : grantResults) {
                    if (PackageManager.PERMISSION_DENIED == result) {
                        ifAuthorised = false;
                        break;
                    }
                }

                // 授权回调
                String callBack = JsonUtils.getString(data, "callBack");
                // A LinkedHashMap is used so that the reply serializes as a single ordered object,
                // for example {"ifAuthorised":true}.
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("ifAuthorised", ifAuthorised);
                sendResult(callBack, result);
            }
        });
    }

    // 功能方法

    // 发送数据给H5（单向）
    protected void sendDataToJS(String jsHandlerName, final String data) {
        // A missing or empty function name means the page asked for no callback, so nothing is
        // sent.
        if (jsHandlerName == null || jsHandlerName.length() <= 0) {
            return;
        }

        // The activity is copied into a local first, so a release that runs after this check
        // cannot null it before runOnUiThread is called.
        final Activity currentActivity = activity;
        if (currentActivity != null) {
            final String handlerName = jsHandlerName;
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike sendResult, the data string is sent as-is without JSON serialization,
                    // so a volume of 0.5 arrives as "0.5".
                    Log.d("sendDataToJS", "jsHandlerName:" + handlerName + "  data:" + data);
                    // Re-checked inside the runnable because release may run between posting and
                    // execution.
                    if (jsHandler == null) {
                        return;
                    }

                    jsHandler.callHandler(handlerName, data, new ResultCallback() {
                        @Override
                        public void onResult(String data) {
                        }
                    });
                }
            });
        }
    }

    // 发送数据给H5（双向）
    protected void sendResult(String jsHandlerName, Map<String, Object> result) {
        final Activity currentActivity = activity;
        if (jsHandlerName == null || jsHandlerName.length() <= 0 || currentActivity == null) {
            return;
        }

        // A null result is replaced with an empty map, so the page receives {} and not a missing
        // argument.
        if (result == null) {
            result = new HashMap<>();
        }

        final String handlerName = jsHandlerName;
        final Map<String, Object> data = result;
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gson serializes the map once for the log and again for the call.
                Log.e("sendResultToH5", "jsHandlerName:" + handlerName + "  data:" + gson.toJson(data));
                if (jsHandler == null) {
                    return;
                }

                // The page's return value is ignored; these replies are fire-and-forget.
                jsHandler.callHandler(handlerName, gson.toJson(data), new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        });
    }

    public void setRecorder(AudioRecorder audioRecorder) {
        // Swaps the recording implementation inside the manager. It must be called before release,
        // since release nulls recorder.
        recorder.setRecorder(audioRecorder);
    }

    /*
    JS调用接口：开始录音
    传参：{
        "fixedDuration": Integer, 录音长度，单位毫秒
        "ifEncode": Boolean, 是否转为aac格式
        "callBack": String, 录音开始回调，返回{
            "recordId: 声音文件ID
        }
        "onVolume": String, 音量变化回调，返回音量数值的字符串
        "onStop": String, 录音结束回调，返回{
            "recordId，声音文件ID
        }
        "onError": String, 录音异常回调，返回{
            "code": Number, 错误代码
            "message": String, 错误原因 {not_initialized, initialization_failed, no_record_permission, io_failed, illegal_state, unknown}
        }
    }
     */
    protected void registerStartRecord() {
        // JS开始录音
        jsHandler.registerHandler("soundRecordStartRecord", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback responseCallback) {
                Log.d("soundRecordStartRecord", data);
                Integer fixedDuration = JsonUtils.getInteger(data, "fixedDuration");// 录音长度
                // A missing, zero or negative duration falls back to 30000 ms.
                if (fixedDuration == null || fixedDuration.intValue() <= 0) {
                    fixedDuration = 30000;// 默认录音30秒
                }

                String callBack = JsonUtils.getString(data, "callBack");// 录音开始回调
                final String onVolume = JsonUtils.getString(data, "onVolume");// 录音音量回调
                final String onStop = JsonUtils.getString(data, "onStop");// 录音结束回调
                // Writes the shared encode flag. Every later get-file request converts according
                // to the most recent start request, not the one that made its recording.
                encode = JsonUtils.getBoolean(data, "ifEncode");// 是否编码成aac
                final String onError = JsonUtils.getString(data, "onError");// 录音异常回调

                // 准备
                if (recorder == null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("code", -110);
                    result.put("message", "not_initialized");
                    sendResult(onError, result);
                    return;
                }

                // startRecording returns the id at once, and the callbacks below fire later. The
                // id in the start reply and the one found by path in onFinish should identify the
                // same recording.
                String recordId = recorder.startRecording(fixedDuration, new RecordCallback() {
                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(String path) {
                        // The recorder may have been released while recording; in that case the
                        // finish event is dropped instead of looking up the path.
                        if (recorder == null) {
                            return;
                        }

                        // 录音结束回调
                        Map<String, Object> result = new HashMap<>();
                        // The callback carries only the file path, so it is mapped back to the id
                        // the page knows.
                        String recAudioId = recorder.findIdByPath(path);
                        result.put("recordId", recAudioId);
                        sendResult(onStop, result);

                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        if (recorder == null) {
                            return;
                        }

                        // 录音异常回调
                        Map<String, Object> result = new HashMap<>();
                        result.put("code", -110);
                        // Exception types map to the message list in the interface comment above.
                        // Anything unmatched becomes unknown, always with code -110.
                        if (ex instanceof InitializationException) {
                            result.put("message", "initialization_failed");
                        } else if (ex instanceof RecordPermissionDeniedException) {
                            result.put("message", "no_record_permission");
                        } else if (ex instanceof IllegalStateException) {
                            result.put("message", "illegal_state");
                        } else if (ex instanceof IOException) {
                            result.put("message", "io_failed");
                        } else {
                            result.put("message", "unknown");
                        }
                        sendResult(onError, result);
                    }

                    @Override
                    public void onVolume(float progress, float maxAmplitude) {
                        // Volume is sent through the one-way channel as a plain string, and
                        // maxAmplitude is dropped.
                        sendDataToJS(onVolume, String.valueOf(progress));
                    }
                });

                // The start reply is sent as soon as startRecording returns. This happens on the
                // handler's thread, independent of the onStart callback, which does nothing here.
                Map<String, Object> result = new HashMap<>();
                result.put("recordId", recordId);
                // 录音开始回调
                sendResult(callBack, result);
            }
        });
    }

    /*
JS调用接口：开始播放录音
传参：{
    "recordId": 声音文件ID
    "callBack": String, 播放开始回调，返回{
        "ifSuccess": Boolean, 是否已经开始
    }
    "onStop": String, 播放结束回调，返回{
        "ifSuccess": Boolean, 是否已经结束
    }
    "onError": String, 播放异常回调，返回{
        "code": Number, 错误代码
        "message": String, 错误原因 {not_initialized, invalid_record_id, initialization_failed, io_failed, unknown}
    }
}
*/
    protected void registerStartReplay() {
        // JS播放录音
        jsHandler.registerHandler("soundRecordStartReplay", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback responseCallback) {
                Log.d("soundRecordStartReplay", data);
                final String callBack = JsonUtils.getString(data, "callBack");// 播放开始回调
                final String onStop = JsonUtils.getString(data, "onStop");// 播放结束回调
                String recordId = JsonUtils.getString(data, "recordId");// 声音文件ID
                final String onError = JsonUtils.getString(data, "onError");// 播放异常回调

                if (recorder == null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("code", -120);
                    result.put("message", "not_initialized");
                    sendResult(onError, result);
                    return;
                }

                // An unknown id is rejected with invalid_record_id before playback is attempted.
                String path = recorder.getPath(recordId);
                if (path == null || path.length() <= 0) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("code", -120);
                    result.put("message", "invalid_record_id");
                    sendResult(onError, result);
                    return;
                }

                // 准备成功，开始播放
                recorder.startPlayback(recordId, new AudioPlayer.PlaybackListener() {
                    @Override
                    public void onUpdate(float progress, float maxAmplitude) {
                    }

                    @Override
                    public void onComplete() {
                        // 播放结束回调
                        Map<String, Object> result = new HashMap<>();
                        result.put("ifSuccess", true);
                        // The onStop reply is sent only when playback completes. Progress,
                        // amplitude and onStart events are ignored.
                        sendResult(onStop, result);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        // 播放异常回调
                        Map<String, Object> result = new HashMap<>();
                        result.put("code", -120);
                        // IOException is tested first. Any exception type not matched maps to
                        // unknown, always with code -120.
                        if (ex instanceof IOException) {
                            result.put("message", "io_failed");
                        } else if (ex instanceof InitializationException) {
                            result.put("message", "initialization_failed");
                        } else {
                            result.put("message", "unknown");
                        }
                        sendResult(onError, result);
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                });

                // 播放开始回调
                Map<String, Object> result = new HashMap<>();
                // ifSuccess true is sent right after startPlayback returns. A later failure
                // arrives separately through onError.
                result.put("ifSuccess", true);
                sendResult(callBack, result);

            }
        });
    }

    /*
    JS调用接口：停止录音
    传参：
    {
        "callBack": "callBack",
        "recordId": 声音文件ID
        "onError": "onError"
    }
    返回：
    {
        "ifSuccess": 是否录音已结束
    }
     */
    protected void registerStopRecord() {
        // JS停止录音
        jsHandler.registerHandler("soundRecordStopRecord", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback responseCallback) {
                Log.d("soundRecordStopRecord", data);
                String callBack = JsonUtils.getString(data, "callBack");
                String recordId = JsonUtils.getString(data, "recordId");
                String onError = JsonUtils.getString(data, "onError");

                Map<String, Object> result;
                if (recorder == null) {
                    result = new HashMap<>();
                    result.put("code", -111);
                    result.put("message", "not_initialized");
                    sendResult(onError, result);
                    return;
                }

                result = new HashMap<>();
                try {
                    // Any exception from stopRecording is turned into an onError reply. This reply
                    // is separate from the onStop reply that the recording's own finish callback
                    // sends.
                    recorder.stopRecording(recordId);
                    // 执行成功回调
                    result.put("ifSuccess", true);
                    sendResult(callBack, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("code", -111);

                    // Only IllegalStateException gets its own message. Everything else is reported
                    // as unknown.
                    if (e instanceof IllegalStateException) {
                        result.put("message", "illegal_state");
                    } else {
                        result.put("message", "unknown");
                    }
                    sendResult(onError, result);
                }
            }
        });
    }

    /*
JS调用接口：停止播放录音
传参：
{
    "callBack": "callBack",
    "recordId": 声音文件ID
    "onError": "onError"
}
返回：
{
    "ifSuccess": 是否播放已结束
}
 */
    protected void registerStopReplay() {
        // JS停止播放
        jsHandler.registerHandler("soundRecordStopReplay", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback responseCallback) {
                Log.d("soundRecordStopReplay", data);
                String callBack = JsonUtils.getString(data, "callBack");
                String recordId = JsonUtils.getString(data, "recordId");
                String onError = JsonUtils.getString(data, "onError");

                Map<String, Object> result = new HashMap<>();
                if (recorder == null) {
                    result.put("code", -121);
                    result.put("message", "not_initialized");
                    sendResult(onError, result);
                    return;
                }

                try {
                    // Every stopPlayback failure is reported as unknown with code -121, since no
                    // exception type is distinguished here.
                    recorder.stopPlayback(recordId);
                    // 执行成功回调
                    result.put("ifSuccess", true);
                    sendResult(callBack, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("code", -121);
                    result.put("message", "unknown");
                    sendResult(onError, result);
                }
            }
        });
    }
}

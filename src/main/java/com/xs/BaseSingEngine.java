/*
 * Wraps the SSound speech-evaluation engine behind a listener-based API. It assembles an init
 * config in mNewCfg (a cloud section with a server URL, a native section pointing at unzipped
 * offline resources, or both), creates the engine handle on a single-thread executor, and starts
 * each evaluation from mStartCfg. Audio reaches the engine from XSAudioRecorder, from caller-fed
 * buffers or from a file, and results, errors and recorder events go back through the notify
 * methods to the ResultListener. The expected order is: setters plus setNewCfg and setStartCfg,
 * then createEngine (URL chosen directly or through the HttpDNS2 callbacks), then a start once
 * onReady has fired.
 */
package com.xs;

import app.offline.EvalResult;
import app.offline.ResultCodes;

import app.config2.AppConfig;

import dns.HttpDNSListener;

import device.UidManager;

import android.content.Context;
import android.text.TextUtils;

import com.constraint.AudioTypeEnum;
import com.constraint.AudioTypeForEvaEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.QuestionTypeEnum;
import com.tt.SSound;
import com.xs.dynvisit.HttpDNS2;
import com.xs.impl.AudioCreateCallback;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.EvalReturnRequestIdCallback;
import com.xs.impl.EvalReturnTokenIdCallback;
import com.xs.impl.OnCompressAudioStreamCallback;
import com.xs.impl.OnRealTimeResultListener;
import com.xs.impl.ResultListener;
import com.xs.impl.SEIpCallback;
import com.xs.impl.UploadLogListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;
import com.xs.record.StreamAudioPlayer;
import com.xs.record.XSAudioRecorder;
import com.xs.res.NativeResource;
import com.xs.utils.AiUtil;
import com.xs.utils.AuthorityUtils;
import com.xs.utils.LocalLog;
import com.xs.utils.LogUtil;
import com.xs.utils.MD5Utils;
import com.xs.utils.MuteUtils;
import com.xs.utils.NetWorkUtil;
import com.xs.utils.UploadLogUtil;
import com.xs.utils.UploadLoggerLightUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply ssoundCallBack, which receives every JSON message the engine emits during an
 * evaluation; the class itself is registered with HttpDNS2 as the listener for address lookups.
 */
public abstract class BaseSingEngine implements HttpDNSListener {
    protected static final String TAG = "BaseSingEngine";
    /**
     * Native 唯一标识
     */
    protected long mEngineState = 0;
    /**
     * 引擎是否初始化成功
     */
    protected boolean mIsEngineInitSuccess = false;
    /**
     * 引擎是否正在数据录制评估中
     */
    protected volatile boolean mIsRecording = false;
    /**
     * 初始化json文件
     */
    protected JSONObject mNewCfg = null;
    /**
     * 评测文件相关参数
     */
    protected JSONObject mStartCfg = null;
    /**
     * 是否使用新引擎的标签
     */
    protected boolean mIsUseNewEngine = false;
    /**
     * 为true时在下次feed数据时停止录音
     */
    protected boolean mINeedStopEngine = false;
    /**
     * 离线包解压路径
     */
    protected String mLocalResourcePath = null;
    /**
     * Cached path of the VAD resource taken from assets; buildAvdPath fills it on first use and
     * reuses it unless mNeedCheckResource forces a fresh lookup each time.
     */
    protected String mAvdLocalPath = null;
    /**
     * 是否需要检查资源
     */
    protected boolean mNeedCheckResource = false;
    /**
     * 单线程执行引擎创建和开始评测
     */
    protected ExecutorService mExecutorService;
    /**
     * zip解压管理类
     */
    protected ZipMD5Manager mZipMD5Manager;
    /**
     * 评测类型
     */
    protected CoreProvideTypeEnum mCoreProvideTypeEnum = CoreProvideTypeEnum.CLOUD;
    /**
     * 离线包选择
     */
    protected OffLineSourceEnum mOffLineEnum = OffLineSourceEnum.SOURCE_EN;
    /**
     * 设置授权服务器地址
     */
    protected String authenServer;
    /**
     * 用户自定义解压路径，路径不为空则以用户为准
     */
    protected String mUserNativeUnZipPath = null;
    /**
     * 用户自定义压缩文件路径
     */
    protected String mUserNativeZipPath = null;
    /**
     * 自定义zip资源名，不设置则以默认的为准
     */
    protected String mZipResourceName;
    /**
     * 结果标签可能 云端(cloud)/本地(native)
     */
    protected String mResultTag;
    /**
     * app_key
     */
    protected String mAppKey;
    /**
     * 业务自定义的userId
     */
    private String mUserId;
    /**
     * 计算评测点到结束点的时间差值
     */
    protected long mStartRecordTimeStamp;
    /**
     * Refreshed by playR on each cloud-mode chunk; its difference from mStartRecordTimeStamp is
     * the elapsed recording time that playR compares with the per-question limits.
     */
    protected long mStopRecordTimeStamp;
    /**
     * 采样率默认为16000
     */
    protected long mSampleRate = 16000;
    /**
     * 采样尺寸默认为2
     */
    protected int mSampleBytes = 2;
    /**
     * 声道数默认为1
     */
    protected int mChannel = 1;
    /**
     * 是否保存音频，默认为0
     */
    protected int mSaveAudio = 0;
    /**
     * 录音文件保存路径
     */
    protected String mAudioPath;
    /**
     * 最后一次录音的文件路径
     */
    protected String mLastRecordPath;
    /**
     * 评测录音开关，产生一个带mute的音频，默认false
     */
    protected boolean mEvalStability = false;
    /**
     * 压缩音频类型，为空时不压缩
     */
    protected String mCompress;
    /**
     * 鉴权有效时间
     */
    protected long mAuthTimeout;
    /**
     * 鉴权ID
     */
    protected String mWarrantId;
    /**
     * Version string returned by getVersionName and mixed into the seed that getUid hashes when no
     * stored device id exists.
     */
    private final String VERSIONNAME = "2.2.1";
    /**
     * 是否使用httpsdns
     */
    protected boolean isHttpsDNSRequest = false;
    /**
     * 控制台服务器url
     */
    protected final String mControlTestServerAPI = "wss://" + HttpDNS2.CONTROL_NATIVE_URLS_DEBUG[0];
    /**
     * Console addresses are final, unlike the two regular addresses below, which setServerAPI and
     * setTestServerAPI can replace; createCondition and httpDNSDataFail pick the console ones when
     * mIsControlDevice is set.
     */
    protected final String mControlServerAPI = "wss://" + HttpDNS2.CONTROL_NATIVE_URLS_RELEASE[0];
    /**
     * 服务器url
     */
    protected String mServerAPI = "wss://" + HttpDNS2.NATIVE_URLS_DEBUG[0];
    /**
     * Address used for test accounts (keys starting with t) over wss when mIsControlDevice is
     * false.
     */
    protected String mTestServerAPI = "wss://" + HttpDNS2.NATIVE_URLS_DEBUG[6];
    /**
     * 云端超时设置
     */
    protected long mDefaultServerTimeout = 60;
    /**
     * Written into the cloud section together with mDefaultServerTimeout at each engine build;
     * setConnectTimeout never stores a value below 5.
     */
    protected long mDefaultConnectTimeout = 20;
    /**
     * 接收结果的回调
     */
    protected ResultListener mResultListener;
    /**
     * 音强开关
     */
    protected int mVolume = 1;
    /**
     * Both flags are passed through as ints: enableAsync goes into the cloud section of the init
     * config, enableContonative into the top level of the start config built by buildStartJson.
     */
    protected int enableAsync = 0;
    protected int enableContonative = 0;
    /**
     * 使用ws链接
     */
    protected boolean mIsEnableWS = false;
    /**
     * native日志开关
     */
    protected long mLogEnable = 1;
    /**
     * Read by buildInitJson into the app section, so it must be set before that call;
     * changeFinalLogLevel separately writes a top-level logLevel into mNewCfg from the service
     * config.
     */
    protected long mLogLevel = 3;
    /**
     * VAD开关，默认1
     */
    protected int mVadEnable = 1;
    /**
     * When true, newEngine adds a vad section to the init config and the recorder and custom-audio
     * start paths add a vad section carrying mVadEnable to the start config; set through
     * setOpenVad.
     */
    protected boolean mUseVad = false;
    /**
     * Created by createCondition for release accounts in AUTO or CLOUD mode; its lookup ends in
     * httpDNSDataSuccess or httpDNSDataFail, and updateWssUrl asks it to re-resolve after certain
     * network errors.
     */
    protected HttpDNS2 mHttpDNS;
    /**
     * 鉴权过期的提示时间和超时时间（秒）
     */
    protected long mAuthTipTime = 15 * 60;
    /**
     * Seconds of margin for isTipWarrantTimeout: a warrant within 10 s of mAuthTimeout blocks a
     * start with 70017, while one within mAuthTipTime (900 s) only triggers
     * mWarrantIdNeedUpdateCallback.
     */
    protected long mAuthTimeOutTime = 10;
    /**
     * 网络错误时是否重新初始化引擎
     */
    protected boolean mIsInitEngineByNetError = true;
    /**
     * 是否是控制台入口
     */
    protected boolean mIsControlDevice = false;
    /**
     * Told the saved file path when XSAudioRecorder reports through onAudioCreate that the
     * recording file exists.
     */
    protected AudioCreateCallback mAudioCreate;
    /**
     * Receives the recorder's error code from onError; delete sets it back to null.
     */
    protected AudioErrorCallback mAudioErrorCallback;
    /**
     * 重试开关，默认开启
     */
    protected int enableRetry = 1;
    /**
     * 录音文件类型，默认wav
     */
    protected AudioTypeEnum mAudioType = AudioTypeEnum.WAV;
    /**
     * 评测音频类型，默认wav
     */
    protected AudioTypeForEvaEnum mAudioTypeForEva = AudioTypeForEvaEnum.WAV;
    /**
     * 录音最大长度，默认60
     */
    protected long mRecordInterval = 60;
    /**
     * 本地评测每次feed后的间隔（毫秒）
     */
    protected long mLocalEvalBlankSleepTime = 10;
    /**
     * 后端vad时间设定
     */
    protected long mBackVadTime = 2000;
    /**
     * 前端vad时间设定
     */
    protected long mFrontVadTime = 2000;
    /**
     * 录音源，默认1
     */
    protected int mAudioSource = 1;
    /**
     * 回调各种状态
     */
    protected EvalReturnTokenIdCallback mEvalReturnTokenId;
    /**
     * Receives the same trimmed request id as the token-id callback, read from the 64-byte buffer
     * filled during SSoundStart.
     */
    protected EvalReturnRequestIdCallback mEvalReturnRequestId;
    /**
     * Invoked by the start methods when the warrant is within mAuthTipTime of expiry but not yet
     * within mAuthTimeOutTime.
     */
    protected WarrantIdNeedUpdateCallback mWarrantIdNeedUpdateCallback;
    /**
     * 获取最新IP接口
     */
    protected SEIpCallback mSEIpCallback;
    /**
     * 流式音频播放器
     */
    protected StreamAudioPlayer mStreamAudioPlayer = null;
    /**
     * Receives binary engine messages: each non-empty chunk through onCompressAudioStream, and
     * onCompressAudioStreamEnd when a binary message arrives with null data or zero size.
     */
    protected OnCompressAudioStreamCallback onCompressAudioStreamCallback;
    /**
     * 应用Context
     */
    protected Context mContext;

    protected BaseSingEngine(Context context) {
        LocalLog.w(TAG, "BaseSingEngine Structure");
        // The application context is kept because this object holds it for its whole life and uses
        // it again in later calls such as getUid and newEngine.
        mContext = context.getApplicationContext();
        // Sets LocalLog's file name and folder before the remaining setup steps log anything
        // further.
        initLocalLog(context);
        // Default save folder is <filesDir>/record/ with a trailing slash; setWavPath can replace
        // it, and getRecordFilePathV1 appends the request id to it.
        setWavPath(getWavDefaultPath(context));
        // buildInitJson names this same <filesDir>/crash.txt as the prof output, so the file is
        // created here before any engine is built.
        String crashTxtPath = AiUtil.getFilesDir(context.getApplicationContext()).getPath() + "/crash.txt";
        AiUtil.createFile(crashTxtPath);
        mZipMD5Manager = new ZipMD5Manager(mContext);
        // An unzip that runs out of space ends the evaluation with 70013 through the listener.
        mZipMD5Manager.setOnUzipErrorListener(new ZipMD5Manager.OnUnzipError() {
            @Override
            public void unZipError() {
                buildEndResult(70013, "space is not enough");
            }
        });
        // A single-thread executor runs tasks one at a time in submission order, so engine builds
        // from newEngine and start setups from start never overlap each other.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 网络错误时重新获取wss地址
     */
    protected void updateWssUrl(String errorMsg) {
        // Set before the checks below, so the next ssoundFeed call stops the recorder whichever
        // way this method returns.
        mINeedStopEngine = true;
        // Re-resolution only happens when reinit on network errors is allowed and the current
        // engine was built from an HttpDNS address, that is newEngine was called with true.
        if (!mIsInitEngineByNetError) {
            return;
        }
        if (!mIsUseNewEngine) {
            return;
        }
        // Unparsable text or a missing errId gives code -1, which matches none of the codes below,
        // so such messages only set the stop flag.
        EvalResult result = preaseResultJson(errorMsg);
        if (result.getCode() == 16385 || result.getCode() == 16386 || result.getCode() == 16387 || result.getCode() == 16388 || result.getCode() == 16389) {
            if (mHttpDNS != null) {
                //错误码在上面这些中时，重新解析wss地址
                mHttpDNS.updateWssUrlWithTimer();
                // Clearing the flag makes every start method fail with 60002 until a later
                // newEngine run sets it again.
                mIsEngineInitSuccess = false;
            }
        }
    }

    /**
     * 构造初始化json文件
     *
     * @param appKey
     * @param secretKey
     * @return initJson
     * @throws JSONException
     */
    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        LocalLog.w(TAG, "buildInitJson" + " appKey: " + appKey);
        // A null key or secret is reported with 60000, but the method does not return early and
        // still builds and returns the object.
        if (appKey == null || secretKey == null) {
            buildEndResult(60000, "please check your appKey,secretKey");
        }
        // The stored key later decides test or release routing in createCondition and
        // checkAccountAndEnvironment.
        mAppKey = appKey;
        String txtPath = AiUtil.getFilesDir(mContext.getApplicationContext()).getPath() + "/crash.txt";
        //prof字段
        JSONObject prof = new JSONObject();
        prof.put("enable", 1);
        prof.put("output", txtPath);
        //app字段
        JSONObject app = new JSONObject();
        // Resulting shape: {appKey, secretKey, logEnable, logLevel, prof:{enable:1,
        // output:<filesDir>/crash.txt}}; the caller stores it with setNewCfg.
        app.put("appKey", appKey).put("secretKey", secretKey).put("logEnable", mLogEnable).put("logLevel", mLogLevel).put("prof", prof);
        return app;
    }


    /**
     * 构造开始评测json文件
     *
     * @param userId
     * @param request
     * @return startJson
     * @throws JSONException
     */
    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        LocalLog.w(TAG, "buildStartJson" + " UserId: " + userId + "  request: " + request);
        // A null id becomes guest; the trimmed value is kept in mUserId, which autoUploadLog later
        // sends with log uploads.
        if (userId == null) {
            userId = "guest";
        }
        UploadLoggerLightUtils instance = UploadLoggerLightUtils.getInstance();
        if (instance != null) {
            instance.setUsertId(userId);
        }
        JSONObject startJson = new JSONObject();
        JSONObject audio = new JSONObject();
        JSONObject app = new JSONObject();
        app.put("userId", mUserId = userId.trim());
        // getUid returns a stored device id or creates and stores one, so repeated calls send the
        // same deviceId.
        app.put("deviceId", getUid());
        //request子json
        if (request != null) {
            // The caller's request object is modified in place and then embedded as-is under
            // request; a null request is stored without this flag.
            request.put("attachAudioUrl", 1);
        }
        // Audio fields come from the current setters; with defaults they are saveAudio 0,
        // sampleRate 16000, sampleBytes 2 and channel 1, plus the evaluation audio type value.
        audio.put("saveAudio", mSaveAudio).put("audioType", mAudioTypeForEva.getValue()).put("sampleRate", mSampleRate).put("sampleBytes", mSampleBytes).put("channel", mChannel);
        if (!TextUtils.isEmpty(mCompress)) {
            audio.put("compress", mCompress);
        }
        // warrantId is sent only after setAuthInfo supplied a non-empty one.
        if (!TextUtils.isEmpty(mWarrantId)) {
            app.put("warrantId", mWarrantId);
        }
        // Top-level shape: coreProvideType, soundIntensityEnable, enableRetry, enableContonative,
        // app, audio and request; selectServerTypeWhenAuto may later overwrite coreProvideType in
        // AUTO mode.
        startJson.put("coreProvideType", mCoreProvideTypeEnum.getValue()).put("soundIntensityEnable", mVolume).put("enableRetry", enableRetry).put("enableContonative", enableContonative).put("app", app).put("audio", audio).put("request", request);
        return startJson;
    }

    /**
     * 开始native评测
     */
    private int SSoundStart(final byte[] requestIdBuf) {
        LocalLog.w(TAG, "SSoundStart");
        try {
            // Cleared before each start so a stop request left by updateWssUrl during the previous
            // evaluation does not stop the new one at its first feed.
            mINeedStopEngine = false;
            log_thread("ssound_ssound_start_test", Thread.currentThread().getId());
            int ssoundStart = SSound.ssound_start(mEngineState, mStartCfg.toString(), requestIdBuf, new SSound.ssound_callback() {
                @Override
                public int run(byte[] userParam, int messageType, byte[] messageData, int messageSize) {
                    log_thread("ssound_ssound_start", Thread.currentThread().getId());
                    if (messageType == SSound.SSOUND_MESSAGE_TYPE_JSON) {
                        // Only the first messageSize bytes are decoded, with the platform default
                        // charset, and surrounding whitespace is trimmed.
                        String json = new String(messageData, 0, messageSize).trim();
                        // An empty result is written to the engine log but is still passed on to
                        // ssoundCallBack.
                        if (json.isEmpty()) {
                            SSound.ssound_log(mEngineState, " empty result：" + json);
                        }
                        // A null userParam becomes the literal string empty.
                        String requestId = getRequestIdByCloud(userParam);
                        ssoundCallBack(requestId, json);
                    } else if (messageType == SSound.SSOUND_MESSAGE_TYPE_BIN) {
                        if (messageData == null || messageSize == 0) {
                            //数据结束时通知
                            if (onCompressAudioStreamCallback != null)
                                onCompressAudioStreamCallback.onCompressAudioStreamEnd();
                        } else {
                            if (onCompressAudioStreamCallback != null)
                                onCompressAudioStreamCallback.onCompressAudioStream(messageData, messageSize);
                        }
                    }
                    return 0;
                }
            }, mContext);
            // A failed start also stops XSAudioRecorder through stop(); the nonzero code is
            // returned so callers skip their begin notifications.
            if (ssoundStart != 0) {
                stop();
            }
            return ssoundStart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, for example from a null mStartCfg, yields -1, which callers treat like
        // any other failed start.
        return -1;
    }

    /**
     * Wraps a resource file path as {res: path}, the form each score entry in the native section
     * takes.
     */
    private JSONObject buildJsonObject(String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("res", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private String getLastRecordFilePath(String originalFilePath) {
        // A path already ending in the wav, mp3 or pcm extension or in .m is returned unchanged;
        // otherwise the recorder type's extension is appended, e.g. /files/record/abc becomes
        // /files/record/abc.<mAudioType value>.
        if (originalFilePath.endsWith("." + AudioTypeEnum.WAV.getValue()) || originalFilePath.endsWith("." + AudioTypeEnum.MP3.getValue()) || originalFilePath.endsWith("." + AudioTypeEnum.PCM.getValue()) || originalFilePath.endsWith(".m")) {
            return originalFilePath;
        }
        return originalFilePath + "." + mAudioType.getValue();
    }

    /**
     * 设置返回tokenId的回调
     */

    @Deprecated
    public void setEvalReturnTokenIdCallback(EvalReturnTokenIdCallback evalReturnTokenId) {
        this.mEvalReturnTokenId = evalReturnTokenId;
    }

    /**
     * 给用户提供获取音频文件的callBack
     */

    public void setAudioCreateCallback(AudioCreateCallback audioCreate) {
        this.mAudioCreate = audioCreate;
    }

    /**
     * 录音错误回调
     */

    public void setAudioErrorCallback(AudioErrorCallback audioErrorCallback) {
        this.mAudioErrorCallback = audioErrorCallback;
    }


    /**
     * 获取云端返回结果的统一回调结果
     *
     * @param json
     */
    protected abstract void ssoundCallBack(String requestId, String json);

    private String getRequestIdByCloud(byte[] userParam) {
        // Turns the engine's userParam bytes into the request id; null gives empty, the same id
        // buildEndResult(int, String) uses when no request is known.
        if (userParam == null) {
            return "empty";
        }
        return new String(userParam).trim();
    }

    /**
     * 将json字符串解析为EvalResult对象
     *
     * @param json
     * @return
     */
    protected EvalResult preaseResultJson(String json) {
        // Never throws: parse errors leave code -1 and an empty message, and the raw text is kept
        // in json either way. Example: {"errId":16386,"error":"x"} gives code 16386 and message x.
        int code = -1;
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("errId")) {
                code = jsonObject.optInt("errId");
            }
            if (jsonObject.has("error")) {
                msg = jsonObject.optString("error");
            }
        } catch (Exception ignored) {

        }
        // Ids are blank here; buildEndResult(String, String) sets requestId afterwards.
        EvalResult result = new EvalResult();
        result.setApplicationId("");
        result.setRecordId("");
        result.setCode(code);
        result.setMessage(msg);
        result.setRequestId("");
        result.setJson(json);
        return result;
    }

    /**
     * 构建一个EvalResult对象并回调给应用层
     *
     * @param errCode
     * @param message
     */
    protected void buildEndResult(int errCode, String message) {
        // Reports with empty as the request id.
        buildEndResult(errCode, message, getRequestIdByCloud(null));
    }

    /**
     * 构建一个EvalResult对象并回调给应用层（带有requestId值）
     *
     * @param errCode
     * @param message
     * @param requestId
     */
    protected void buildEndResult(int errCode, String message, String requestId) {
        EvalResult result = new EvalResult();
        result.setCode(errCode);
        result.setMessage(message);
        result.setRequestId(requestId);
        // Goes through notifyEnd, so a nonzero code is logged and may trigger an automatic log
        // upload before onEnd.
        notifyEnd(result);
    }

    /**
     * 解析结果json后回调给应用层（带有requestId值）
     *
     * @param requestId
     * @param json
     */
    protected void buildEndResult(String requestId, String json) {
        // Code and message come from errId and error in the engine JSON; a JSON without errId ends
        // with code -1.
        EvalResult result = preaseResultJson(json);
        result.setRequestId(requestId);
        notifyEnd(result);
    }

    /**
     * 添加native模式下需要的信息
     */
    private void addNativeInitJson() throws JSONException {
        // buildNativePath may unzip the offline package, so this step can take time; it runs on
        // the executor thread inside newEngine.
        LocalLog.w(TAG, "addNativeInitJson");
        mNewCfg.put("native", buildNativePath());
    }

    /**
     * 添加云初始化的信息
     */
    private void addCloudInitJson(String url) throws JSONException {
        LocalLog.w(TAG, "addCloudInitJson");
        // Replaces any cloud section the caller put into mNewCfg; enable is always written as 1
        // here.
        JSONObject cloud = new JSONObject();
        cloud.put("enable", 1).put("server", url).put("connectTimeout", mDefaultConnectTimeout).put("serverTimeout", mDefaultServerTimeout).put("enableAsync", enableAsync);
        mNewCfg.put("cloud", cloud);
    }

    /**
     * 添加纯静音数据一次
     */
    private void addMute() {
        // Feeds one block of silence sized by MuteUtils from the current rate, sample size and
        // channel count, only when evaluation stability is on and the evaluation audio type is WAV
        // or MP3; callers run it right after a successful start so the silence precedes real
        // audio.
        if (mEvalStability) {
            if (mAudioTypeForEva == AudioTypeForEvaEnum.WAV || mAudioTypeForEva == AudioTypeForEvaEnum.MP3) {
                byte[] muteByte = getMuteByte();
                int muteByteLength = muteByte.length;
                SSound.ssound_feed(mEngineState, muteByte, muteByteLength);
                LocalLog.w(TAG, "writing mute:   " + muteByte + "  ,length: " + muteByteLength);
            }
        }
    }

    /**
     * 获取静音数据
     */
    private byte[] getMuteByte() {
        // Also handed to XSAudioRecorder.start together with mEvalStability in the recorder path.
        return MuteUtils.getMuteByte(mSampleRate, mSampleBytes, mChannel);
    }


    /**
     * 设置录音源
     *
     * @param audioSource
     */
    public void setAudioSource(int audioSource) {
        LocalLog.w(TAG, "setAudioSource: " + audioSource);
        // Passed to XSAudioRecorder.start at the next start(); the default is 1.
        this.mAudioSource = audioSource;
    }

    /**
     * 默认录音保存目录
     */
    public static String getWavDefaultPath(Context context) {
        // Returns <filesDir>/record/ with a trailing slash; clearWavWithDefaultPath deletes this
        // same directory.
        return AiUtil.getFilesDir(context.getApplicationContext()).getPath() + "/record/";
    }

    /**
     * 返回当前的resourceName
     *
     * @return resourceName
     */
    public String getResourceName() {
        // A name set by setNativeZip wins; otherwise SOURCE_EN maps to resource_en.zip, SOURCE_CH
        // to resource_cn.zip, and any other source, such as SOURCE_BOTN, to resource.zip. The name
        // also sets the default unzip folder in makeSureResourcePathNotNull.
        String zipResourceName;
        if (!TextUtils.isEmpty(mZipResourceName)) {
            zipResourceName = mZipResourceName;
        } else {
            if (mOffLineEnum == OffLineSourceEnum.SOURCE_EN) {
                zipResourceName = "resource_en.zip";
            } else if (mOffLineEnum == OffLineSourceEnum.SOURCE_CH) {
                zipResourceName = "resource_cn.zip";
            } else {
                zipResourceName = "resource.zip";
            }
        }
        LocalLog.d(TAG, "resourceName: " + zipResourceName);
        return zipResourceName;
    }

    /**
     * 构造native path方法
     */
    private JSONObject buildNativePath() {
        // Unzips the offline package chosen by getResourceName and returns the native section
        // built from the unzipped folder.
        LocalLog.w(TAG, "buildNativePath");
        // The folder is resolved once here, so the retry inside the error callback reuses this
        // same value.
        String localResourcePath = makeSureResourcePathNotNull();
        // The path returned by unzipResourceFile becomes mLocalResourcePath, from which the native
        // section is then built.
        mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(), mUserNativeZipPath, localResourcePath, mOffLineEnum, new ZipMD5Manager.DecErrorCallback() {
            @Override
            public void decErrorCallback(Exception exception) {
                // 第一次解压失败后清空自定义解压路径，再解压一次
                mUserNativeUnZipPath = "";
                LocalLog.e(TAG, "第一次解析zip资源失败 ： error_msg = " + exception.toString());
                // Second attempt with the same arguments; if it fails too, a nonzero engine handle
                // is deleted and 70014 is reported with the exception message.
                mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(), mUserNativeZipPath, localResourcePath, mOffLineEnum, new ZipMD5Manager.DecErrorCallback() {
                    @Override
                    public void decErrorCallback(Exception exception) {
                        String error_msg = exception.getMessage();
                        LocalLog.e(TAG, "第二次解析zip资源失败 ： error_msg = " + error_msg + " cause = " + exception.getCause() + " LocalizedMessag = " + exception.getLocalizedMessage());
                        if (mEngineState != 0) {
                            delete();
                        }
                        buildEndResult(70014, error_msg);
                    }
                }).toString();
            }
        }).toString();
        // The score entries are found by listing <mLocalResourcePath>/eval/bin.
        JSONObject native_zip_res_path = getNativeZipResPath2(mLocalResourcePath);
        LocalLog.e(TAG, "buildNativePath: " + native_zip_res_path.toString());
        return native_zip_res_path;
    }

    /**
     * 确保解压路径不为空
     *
     * @return 路径
     */
    private String makeSureResourcePathNotNull() {

        // With no custom unzip folder, the default is externalFilesDir plus the resource name
        // without its last extension, e.g. resource_en.zip gives <externalFilesDir>/resource_en;
        // the regex removes only the final .suffix, so a.b.zip gives a.b.
        if (TextUtils.isEmpty(mUserNativeUnZipPath)) {
            String localResourcePath = new File(AiUtil.externalFilesDir(mContext), getResourceName().replaceAll("\\.[^.]*$", "")).getPath();
            return localResourcePath;
        } else {
            return mUserNativeUnZipPath;
        }

    }

    /**
     * 根据解压路径生成native字段的配置
     *
     * @param res_path 离线资源解压路径
     * @return 配置在json文件的native字段
     */
    private JSONObject getNativeZipResPath2(String res_path) {
        // Builds {shareType, optional authenServer, score entries}: SOURCE_BOTN gets both Chinese
        // and English entries, SOURCE_CH Chinese only, and every other source English only.
        LocalLog.d(TAG, "localResourcePath: " + res_path);
        JSONObject nativeZipJson = new JSONObject();
        try {
            nativeZipJson.put("shareType", mOffLineEnum.getValue());
            // authenServer is added only when setAuthenServer gave a non-empty value.
            if (!TextUtils.isEmpty(authenServer)) {
                nativeZipJson.put("authenServer", authenServer);
            }
            switch (mOffLineEnum) {
                case SOURCE_BOTN:
                    addResourcePathForCHN(nativeZipJson, res_path);
                    addResourcePathForENG(nativeZipJson, res_path);
                    break;
                case SOURCE_CH:
                    addResourcePathForCHN(nativeZipJson, res_path);
                    break;
                default:
                    addResourcePathForENG(nativeZipJson, res_path);
                    break;
            }
        } catch (JSONException e) {
            // A JSON error keeps the entries added so far and returns that partial object.
            LocalLog.e(TAG, "getNativeZipResPath2 exception, msg: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        LocalLog.w(TAG, "nativeZipJson: " + nativeZipJson);
        return nativeZipJson;
    }


    /**
     * Scans <resourcePath>/eval/bin for names starting with eng and keys each by its second
     * dot-separated part.
     */
    private void addResourcePathForENG(JSONObject jsonObject, String resourcePath) {
        LocalLog.w(TAG, "addResourcePathForENG");
        try {
            File parent = new File(resourcePath + "/eval/bin");
            File[] files = parent.listFiles();
            // listFiles returns null when the folder is absent or unreadable; no entries are added
            // then.
            if (files == null) {
                LocalLog.e(TAG, "eng resource, bin file is empty");
                return;
            }
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (!(fileName.startsWith("eng")))
                    continue;
                if (fileName.startsWith("eng")) {
                    // Example: eng.wrd.bin splits to [eng, wrd, bin] and becomes en.word.score,
                    // eng.snt.bin becomes en.sent.score, eng.pred.bin becomes en.pred.score; a
                    // name with no dot, such as eng, is skipped.
                    String[] arr = fileName.split("\\.");
                    if (arr.length < 2) {
                        LocalLog.e(TAG, "eng resource, arr.length < 2, fileName: " + fileName);
                        continue;
                    }
                    String resourceType = arr[1];
                    if (TextUtils.equals("wrd", resourceType)) {
                        jsonObject.put("en.word.score", buildJsonObject(resourcePath + "/eval/bin/" + fileName));
                    } else if (TextUtils.equals("snt", resourceType)) {
                        jsonObject.put("en.sent.score", buildJsonObject(resourcePath + "/eval/bin/" + fileName));
                    } else {
                        // Two files with the same second part map to one key, and the later one in
                        // listFiles order, which File does not fix, replaces the earlier entry.
                        jsonObject.put("en." + resourceType + ".score", buildJsonObject(resourcePath + "/eval/bin/" + fileName));
                    }
                }
            }

        } catch (JSONException e) {
            LocalLog.e(TAG, "addResourcePathForENG exception, msg: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    /**
     * Same scan as the English version for names starting with chn, producing cn.word.score,
     * cn.sent.score or cn.<type>.score.
     */
    private void addResourcePathForCHN(JSONObject jsonObject, String resourcePath) {
        LocalLog.w(TAG, "addResourcePathForCHN");
        try {
            File parent = new File(resourcePath + "/eval/bin");
            File[] files = parent.listFiles();
            if (files == null) {
                LocalLog.e(TAG, "chn resource, bin file is empty");
                return;
            }
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (!fileName.startsWith("chn")) {
                    continue;
                }
                if (fileName.startsWith("chn")) {
                    // Example: chn.wrd.bin gives cn.word.score and chn.pred.bin gives
                    // cn.pred.score.
                    String[] arr = fileName.split("\\.");
                    if (arr.length < 2) {
                        LocalLog.e(TAG, "chn resource, arr.length < 2, fileName: " + fileName);
                        continue;
                    }
                    String resourceType = arr[1];
                    if (TextUtils.equals("wrd", resourceType)) {
                        jsonObject.put("cn.word.score", buildJsonObject(resourcePath + "/eval/bin/" + fileName));
                    } else if (TextUtils.equals("snt", resourceType)) {
                        jsonObject.put("cn.sent.score", buildJsonObject(resourcePath + "/eval/bin/" + fileName));
                    } else {
                        jsonObject.put("cn." + resourceType + ".score", buildJsonObject(resourcePath + "/eval/bin/" + fileName));
                    }
                }
            }

        } catch (JSONException e) {
            LocalLog.e(TAG, "addResourcePathForCHN exception, msg: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * 创建engine（不带userId）
     */
    @Deprecated
    public void createEngine() {
        // Passes a marker id that createCondition recognises and replaces with an empty user id
        // for HttpDNS2.
        createCondition("deprecatedCreateEngine");
    }

    /**
     * 创建engine
     *
     * @param userId
     */
    public void createEngine(String userId) {
        // An empty or null id ends with 70020 and no engine is created.
        createCondition(userId);
    }

    public static void uploadLog(Context context, String appKey, String userId, UploadLogListener callback) {
        // Static so logs can be uploaded without an engine instance; autoUploadLog also goes
        // through here.
        UploadLogUtil.getInstance().uploadLog(context, appKey, userId, callback);
    }

    /**
     * 根据账号和评测类型选择服务器地址并创建引擎
     *
     * @param userId
     */
    private void createCondition(String userId) {
        try {
            // A null or empty key becomes an empty string so isTestAccount can call startsWith on
            // it; an empty key counts as a release account.
            if (TextUtils.isEmpty(mAppKey)) {
                mAppKey = "";
            }
            // Checked before any routing, so nothing is built and only 70020 is reported.
            if (TextUtils.isEmpty(userId)) {
                buildEndResult(70020, " init fail, please set userId");
                return;
            }
            // The deprecated no-argument path passes an empty user id to HttpDNS2.
            String deprecatedCreateEngine = userId.equals("deprecatedCreateEngine") ? "" : userId;
            // Test accounts skip HttpDNS and use the fixed test addresses, as ws on port 8080 when
            // mIsEnableWS is set and as wss otherwise.
            if (isTestAccount()) {
                if (mIsEnableWS) {
                    String mTestWSServerAPI = "ws://" + HttpDNS2.NATIVE_URLS_DEBUG[6] + ":8080";
                    String mTestControlWSServerAPI = "ws://" + HttpDNS2.CONTROL_NATIVE_URLS_DEBUG[0] + ":8080";
                    newEngine(false, mIsControlDevice ? mTestControlWSServerAPI : mTestWSServerAPI);
                } else {
                    newEngine(false, mIsControlDevice ? mControlTestServerAPI : mTestServerAPI);
                }
            } else {
                // Release accounts in AUTO or CLOUD mode resolve the address through HttpDNS2; the
                // engine is then built from httpDNSDataSuccess or httpDNSDataFail, not here.
                if (mCoreProvideTypeEnum == CoreProvideTypeEnum.AUTO || mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
                    mHttpDNS = new HttpDNS2(mContext, mAppKey,
                            deprecatedCreateEngine,
                            "187654",
                            getUid(),
                            mWarrantId,
                            mIsControlDevice,
                            isHttpsDNSRequest);
                    // The listener is attached before getCurrentUsableIp so the callbacks are in
                    // place before the lookup begins.
                    mHttpDNS.setHttpDnsListener(this);
                    if (mHttpDNS != null) {
                        mHttpDNS.getCurrentUsableIp();
                    }
                } else {
                    // NATIVE mode needs no lookup; the URL is only reported to mSEIpCallback,
                    // because buildEngineJson adds no cloud section and checkAccountAndEnvironment
                    // accepts any URL in this mode.
                    newEngine(false, mIsControlDevice ? mControlServerAPI : mServerAPI);
                }
            }
        } catch (JSONException ignored) {

        }
    }

    protected void initLocalLog(Context context) {
        // Android logging on and file logging off to begin with; switchLog can change both later.
        LocalLog.w(TAG, "initLocalLog");
        LocalLog.setFileName("studio_local_log");
        switchLog(true, false);
        LocalLog.setLogPath(AiUtil.getFilesDir(context.getApplicationContext()).getPath());
    }

    /**
     * 在后台线程创建native引擎
     *
     * @param url
     */
    private void newEngine(final boolean httpDns, final String url) throws JSONException {
        LocalLog.w(TAG, "newEngine");
        // Records whether the URL came from HttpDNS; updateWssUrl re-resolves only for such
        // engines.
        mIsUseNewEngine = httpDns;
        // The chosen URL is reported before any check, so the callback also sees URLs that
        // checkAccountAndEnvironment rejects.
        if (mSEIpCallback != null) {
            mSEIpCallback.onSEIp(url);
        }
        // A shut-down executor would reject the task, so the call returns without building
        // anything.
        if (mExecutorService.isShutdown()) {
            return;
        }
        // A mismatched account and URL has already been reported as 70016 by the check.
        if (!checkAccountAndEnvironment(url)) {
            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log("before buildEngine");
                    // Order matters: cloud and native sections, then vad, then the log level are
                    // all written into mNewCfg before ssound_new reads its string form.
                    buildEngineJson(url);
                    log("after buildEngine and before buildAvd");
                    buildAvdInitJson();
                    log("after buildAvd and before ssound_new");
                    changeFinalLogLevel();
                    log("NewCfg" + mNewCfg.toString());
                    // An existing handle is freed first so repeated builds, from createEngine
                    // calls or HttpDNS re-resolution, replace the old engine rather than leaving
                    // it alive.
                    if (mEngineState != 0) {
                        SSound.ssound_delete(mEngineState);
                    }
                    // A zero handle is treated as failure and reported as 60001.
                    mEngineState = SSound.ssound_new(mNewCfg.toString(), mContext);
                    log("after ssound_new");
                    if (mEngineState == 0) {
                        buildEndResult(60001, " init fail, please check param");
                        return;
                    }
                    // The ready flag is set only after the handle is valid, and onReady fires
                    // last, so a start issued from onReady passes the init check.
                    mStreamAudioPlayer = StreamAudioPlayer.getInstance();
                    mIsEngineInitSuccess = true;
                    notifyReady();
                    log_thread("ssound_new", Thread.currentThread().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every message goes out at error level under this class's tag.
     */
    private void log(String msg) {
        LocalLog.e(TAG, msg);
    }

    /**
     * Uses the method name as the tag so thread ids can be traced per engine call.
     */
    private void log_thread(String method_name, long thread_id) {
        LocalLog.e(method_name, "线程ID：" + thread_id);
    }

    private void changeFinalLogLevel() {
        // When the upload utility has a service config with a logger entry, its height becomes a
        // top-level logLevel in mNewCfg; otherwise mNewCfg is left unchanged.
        UploadLoggerLightUtils instance = UploadLoggerLightUtils.getInstance();
        if (instance != null) {
            AppConfig appConfig = instance.getServiceConfigEntity();
            if (appConfig != null) {
                AppConfig.CrashUploadConfig logger = appConfig.getLogger();
                if (logger != null) {
                    int height = logger.getHeight();
                    try {
                        mNewCfg.put("logLevel", height);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void buildEngineJson(String url) throws JSONException {
        LocalLog.w(TAG, "buildEngineJson");
        // AUTO gets both cloud and native sections so selectServerTypeWhenAuto can pick either at
        // start time; CLOUD and NATIVE get one section each.
        if (mCoreProvideTypeEnum == CoreProvideTypeEnum.AUTO) {
            addCloudInitJson(url);
            addNativeInitJson();
        } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
            addCloudInitJson(url);
        } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.NATIVE) {
            addNativeInitJson();
        }
    }

    /**
     * 检查账号与服务器环境是否匹配
     *
     * @param url
     * @return
     */
    private boolean checkAccountAndEnvironment(String url) {
        // NATIVE mode skips the check. Otherwise a release key with a URL containing trial, or a
        // test key with a URL lacking it, ends with 70016, and an empty key always passes; e.g.
        // key t123 with a non-trial URL fails.
        if (mCoreProvideTypeEnum == CoreProvideTypeEnum.NATIVE) {
            return true;
        }
        if (!TextUtils.isEmpty(mAppKey) && !isTestAccount()) {
            // 正式账号不能请求测试环境
            if (url.contains("trial")) {
                buildEndResult(70016, " The account does not match the environment");
                return false;
            }
        } else if (!TextUtils.isEmpty(mAppKey) && isTestAccount() && !url.contains("trial")) {
            // 测试账号只能请求测试环境
            buildEndResult(70016, " The account does not match the environment");
            return false;
        }
        return true;
    }

    private boolean isTestAccount() {
        // Requires a non-null mAppKey; createCondition replaces a null key with an empty string
        // before routing.
        return mAppKey.startsWith("t");
    }

    //获取设备唯一标识
    private String getUid() {
        // A stored id is reused. Otherwise the MD5 of Android, the version, the app key, the
        // current millis and a random number in 10000..999999 is stored and returned, so later
        // calls see the same id.
        String uid = UidManager.getInstance(mContext).getUid();
        if (!TextUtils.isEmpty(uid)) {
            LogUtil.d(TAG, "uid: " + uid);
            return uid;
        }
        int random = new Random().nextInt(990000) + 10000;
        String uidSeed = "Android" + VERSIONNAME + mAppKey + System.currentTimeMillis() + (random);
        LocalLog.e(TAG, uidSeed);
        String strMD5 = MD5Utils.getStrMD5(uidSeed);
        LogUtil.d(TAG, "strMD5: " + strMD5);
        UidManager.getInstance(mContext).setUid(strMD5);
        return strMD5;
    }

    private void buildAvdInitJson() throws JSONException {
        LocalLog.w(TAG, "buildAvdInitJson");
        // Converts the VAD times with long integer division: maxBeginSil is mFrontVadTime / 30 and
        // rightMargin is mBackVadTime / 50, so the 2000 ms defaults give 66 and 40.
        if (mUseVad) {
            JSONObject vadJson = new JSONObject();
            vadJson.put("enable", 1);
            vadJson.put("res", buildAvdPath());
            vadJson.put("maxBeginSil", mFrontVadTime / 30);
            vadJson.put("rightMargin", mBackVadTime / 50);
            mNewCfg.put("vad", vadJson);
        }
    }

    private String buildAvdPath() throws JSONException {
        LocalLog.w(TAG, "buildAvdPath");
        // With checking on, the path is looked up from assets on every build; otherwise only on
        // the first build and then cached in mAvdLocalPath. The lookup uses
        // NativeResource.vadResourceName, set by setOpenVad.
        if (mNeedCheckResource) {
            mAvdLocalPath = AiUtil.getFilePathFromAssets(mContext, NativeResource.vadResourceName);
        } else {
            if (mAvdLocalPath == null) {
                mAvdLocalPath = AiUtil.getFilePathFromAssets(mContext, NativeResource.vadResourceName);
            }
        }
        return mAvdLocalPath;
    }

    /**
     * 停止native评测
     */
    private void stopNative() {
        LocalLog.w(TAG, "stopNative");
        long currentTimeMillis = System.currentTimeMillis();
        LocalLog.e(TAG, "stopNative: start   : " + currentTimeMillis);
        int ssoundStop = SSound.ssound_stop(mEngineState);
        LocalLog.e(TAG, "stopNative:  end    : " + (System.currentTimeMillis() - currentTimeMillis));
        // A nonzero return from ssound_stop is reported as 70002; the timing around the call is
        // only logged.
        if (ssoundStop != 0) {
            buildEndResult(70002, "engine stop error");
        }
        log_thread("ssound_stop", Thread.currentThread().getId());
    }

    /**
     * 取消native评测
     */
    private void cancelNative() {
        LocalLog.w(TAG, "cancelNative");
        // A nonzero return from ssound_cancel is reported as 70003.
        if (SSound.ssound_cancel(mEngineState) != 0) {
            buildEndResult(70003, "cancel error");
        }
        log_thread("ssound_cancel", Thread.currentThread().getId());
    }

    /**
     * 自定义录音时feed数据
     */
    public void ssoundFeedWithCustomAudio(byte[] data, int length) {
        // Caller-recorded audio takes the same path as recorder audio: time checks in playR, then
        // ssoundFeed. startWithCustomAudio must run first, or buffers only reach
        // onRecordingBuffer.
        playR(data, length);
    }

    private void playR(byte[] data, int length) {
        LocalLog.w(TAG, "playR");
        // Time limits apply only when the current evaluation is tagged cloud; elapsed time is
        // measured from mStartRecordTimeStamp on every chunk, and each chunk is fed before its
        // limit is checked.
        if (mResultTag != null && mResultTag.equals(CoreProvideTypeEnum.CLOUD.getValue())) {
            // Reads coreType from mStartCfg's request object, so the start config must contain a
            // request in cloud mode.
            String coreType = mStartCfg.optJSONObject("request").optString("coreType");
            mStopRecordTimeStamp = System.currentTimeMillis();
            long timeStamp = mStopRecordTimeStamp - mStartRecordTimeStamp;
            if (coreType != null && coreType.equals(QuestionTypeEnum.EN_WORD_SCORE.getValue())) {
                ssoundFeed(data, length);
                // English word limit 18000 ms: once reached, onRecordLengthOut fires on this and
                // every later chunk, since this method does not stop the recorder.
                if (timeStamp >= 18000) {
                    log("record timeout : en word");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(QuestionTypeEnum.EN_SENT_SCORE.getValue())) {
                ssoundFeed(data, length);
                // English sentence limit is 38000 ms.
                if (timeStamp >= 38000) {
                    log("record timeout : en sent");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(QuestionTypeEnum.EN_PRED_SCORE.getValue())) {
                ssoundFeed(data, length);
                // 295000 ms limit, shared by English pred, Chinese sentence and Chinese pred
                // types.
                if (timeStamp >= 295000) {
                    log("record timeout : en pred");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(QuestionTypeEnum.CN_WORD_SCORE.getValue())) {
                ssoundFeed(data, length);
                // Chinese word uses the same 18000 ms limit as English word.
                if (timeStamp >= 18000) {
                    log("record timeout : cn word");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(QuestionTypeEnum.CN_SENT_SCORE.getValue())) {
                ssoundFeed(data, length);
                if (timeStamp >= 295000) {
                    log("record timeout : cn sent");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(QuestionTypeEnum.CN_PRED_SCORE.getValue())) {
                ssoundFeed(data, length);
                if (timeStamp >= 295000) {
                    log("record timeout : cn pred");
                    notifyRecordLengthOut();
                }
            } else {
                // Other core types in cloud mode are fed with no time limit.
                ssoundFeed(data, length);
            }
        } else {
            // Native and untagged evaluations are fed without any time check.
            ssoundFeed(data, length);
        }
    }

    /**
     * 设置音频压缩类型
     *
     * @param compress
     */
    public void setCompress(String compress) {
        LocalLog.w(TAG, "setCompress: " + compress);
        // A non-empty value is sent as audio.compress by buildStartJson, so only start configs
        // built afterwards carry it.
        mCompress = compress;
    }


    /**
     * 自定义录音时取消
     */
    public void cancelWithCustomAudio() {
        // Clearing the flag first means later ssoundFeed calls stop reaching the engine before it
        // is cancelled.
        mIsRecording = false;
        cancelNative();
        notifyRecordStop();
    }

    /**
     * stop接口，流输入时调用
     */
    public void stopWithCustomAudio() {
        // Stops the engine directly rather than through XSAudioRecorder, because caller-fed audio
        // has no recorder callback to do it.
        mIsRecording = false;
        stopNative();
        notifyRecordStop();
    }

    /**
     * 开始自定义音频评测
     */
    public void startWithCustomAudio() {
        LocalLog.w(TAG, "startWithCustomAudio");
        // Same guards as start, in the same order, minus the record permission check: engine ready
        // (60002), nothing running (70012), warrant not expired (70017).
        if (!mIsEngineInitSuccess) {
            LocalLog.w(TAG, "Engine is reIniting.");
            buildEndResult(60002, "Engine is reIniting.");
            return;
        }

        if (mIsRecording) {
            LocalLog.w(TAG, "Please try again later.");
            buildEndResult(70012, "Please try again later.");
            return;
        }
        // The expiry check runs first; only a warrant not yet within 10 s of expiry reaches the
        // 900 s reminder check.
        if (isTipWarrantTimeout(true)) {
            LocalLog.w(TAG, "warrantId timeout");
            buildEndResult(70017, "warrantId timeout");
            return;
        } else if (isTipWarrantTimeout(false)) {
            if (mWarrantIdNeedUpdateCallback != null) {
                mWarrantIdNeedUpdateCallback.onWarrantIdNeedUpdate();
            }
        }
        // Runs on the caller's thread, unlike start, which posts these steps to the executor.
        buildAvdStartJson();
        selectServerTypeWhenAuto();
        log("StartCfg" + mStartCfg.toString());
        // 64-byte buffer for the request id; unused zero bytes become NUL characters, which trim
        // removes.
        final byte[] buffer = new byte[64];
        int ret = SSoundStart(buffer);
        // On failure SSoundStart has already called stop(); no begin event is sent and
        // mIsRecording stays false.
        if (ret != 0) {
            return;
        }
        notifyEvalTokenId(new String(buffer).trim());
        notifyEvalRequestId(new String(buffer).trim());
        // The timestamp is taken only after a successful start, so playR measures elapsed time
        // from here.
        mStartRecordTimeStamp = System.currentTimeMillis();
        mIsRecording = true;
        notifyBegin();
        // Silence, if enabled, is fed after onBegin and before the caller's first buffer.
        addMute();
    }

    /**
     * 使用本地音频文件评测
     *
     * @param audioPath
     */
    public void startWithPCM(final String audioPath) {
        // Runs entirely on the caller's thread, including the sleeps between chunks, so it blocks
        // until the file is fed and stopNative returns.
        LocalLog.w(TAG, "startWithPCM: " + audioPath);
        try {
            // An empty path returns without any listener event.
            if (TextUtils.isEmpty(audioPath)) {
                return;
            }
            if (!mIsEngineInitSuccess) {
                LocalLog.w(TAG, "Engine is reIniting.");
                buildEndResult(60002, "Engine is reIniting.");
                return;
            }

            if (mIsRecording) {
                LocalLog.w(TAG, "Please try again later.");
                buildEndResult(70012, "Please try again later.");
                return;
            }
            if (isTipWarrantTimeout(true)) {
                LocalLog.w(TAG, "warrantId timeout");
                buildEndResult(70017, "warrantId timeout");
                return;
            } else if (isTipWarrantTimeout(false)) {
                if (mWarrantIdNeedUpdateCallback != null) {
                    mWarrantIdNeedUpdateCallback.onWarrantIdNeedUpdate();
                }
            }
            // No vad section is added to the start config on this path, unlike the other two start
            // methods.
            selectServerTypeWhenAuto();
            log("StartCfg" + mStartCfg.toString());
            final byte[] buffer = new byte[64];
            int ret = SSoundStart(buffer);
            if (ret != 0) {
                return;
            }
            notifyEvalTokenId(new String(buffer).trim());
            notifyEvalRequestId(new String(buffer).trim());
            // Reads up to 3072 bytes per chunk into a 4096-byte buffer; a 10000-byte file is fed
            // as 3072, 3072, 3072 and 784 bytes, with mLocalEvalBlankSleepTime ms between chunks.
            byte[] record = new byte[4096];
            int position = 0;
            InputStream in = null;
            try {
                in = new FileInputStream(audioPath);
                addMute();
                // read returns -1 at end of file, which ends the loop; a nonzero ssound_feed
                // result ends feeding early.
                while ((position = in.read(record, 0, 3072)) > 0) {
                    // mIsRecording is never set on this path, so chunks go straight to the engine
                    // without playR, ssoundFeed or onRecordingBuffer.
                    if (SSound.ssound_feed(mEngineState, record, position) != 0) {
                        break;
                    }
                    Thread.sleep(mLocalEvalBlankSleepTime);
                }
            } catch (IOException e) {
                // An IO failure reports 70011 and still falls through to stopNative.
                buildEndResult(70011, "feed audio data fail");
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            //正常停止
            stopNative();
        } catch (Exception e) {
            // Other exceptions, including an interrupted sleep, are only printed.
            e.printStackTrace();
        }
    }

    private void buildAvdStartJson() {
        LocalLog.w(TAG, "buildAvdStartJson");
        try {
            // Adds vad:{vadEnable} to mStartCfg when setOpenVad enabled VAD; repeated starts
            // overwrite the same key.
            if (mUseVad) {
                JSONObject vadJson = new JSONObject();
                vadJson.put("vadEnable", mVadEnable);
                mStartCfg.put("vad", vadJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动切换标签
     */
    private void selectServerTypeWhenAuto() {
        LocalLog.w(TAG, "selectServerTypeWhenAuto");
        try {
            // Sets mResultTag, which playR uses to decide whether cloud time limits apply. In AUTO
            // mode coreProvideType in the start config is rewritten per start: cloud when the
            // device reports a connection, native otherwise.
            if (mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
                mResultTag = CoreProvideTypeEnum.CLOUD.getValue();
            } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.NATIVE) {
                mResultTag = CoreProvideTypeEnum.NATIVE.getValue();
            } else {
                if (NetWorkUtil.getInstance().isConnected(mContext)) {
                    mStartCfg.put("coreProvideType", CoreProvideTypeEnum.CLOUD.getValue());
                    mResultTag = CoreProvideTypeEnum.CLOUD.getValue();
                } else {
                    mStartCfg.put("coreProvideType", CoreProvideTypeEnum.NATIVE.getValue());
                    mResultTag = CoreProvideTypeEnum.NATIVE.getValue();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置开始评测的json
     */
    public void setStartCfg(JSONObject startCfg) {
        LocalLog.w(TAG, "setStartCfg: " + startCfg);
        // Kept by reference; later starts modify this object in place (vad, coreProvideType,
        // feedback).
        mStartCfg = startCfg;
    }

    /**
     * 设置初始化引擎的json
     */
    public void setNewCfg(JSONObject newCfg) {
        LocalLog.w(TAG, "setNewCfg: " + newCfg);
        // Must be set before createEngine; newEngine adds cloud, native, vad and logLevel keys to
        // this same object.
        mNewCfg = newCfg;
    }


    /**
     * 将byte[] feed给引擎
     *
     * @param data
     * @param length
     */
    private void ssoundFeed(final byte[] data, int length) {
        // After delete or a reset ready flag the running recorder is stopped instead of feeding
        // the engine handle.
        if (!mIsEngineInitSuccess) {
            LocalLog.w(TAG, "engine is delete, stop record");
            if (XSAudioRecorder.getInstance().isRecording()) {
                XSAudioRecorder.getInstance().stopRecord();
            }
            return;
        }
        // Null, empty or zero-length buffers are ignored with no callback.
        if (data == null || data.length == 0 || length == 0) {
            return;
        }
        // The listener sees each buffer even before recording has begun; only buffers that arrive
        // while mIsRecording is set reach the engine.
        notifyRecordingBuffer(data, length);
        if (!mIsRecording) {
            return;
        }
        int feedValue = SSound.ssound_feed(mEngineState, data, length);
        // A feed error, or a stop request left by updateWssUrl, stops the evaluation through
        // stop(), the same call the app uses.
        if (feedValue != 0 || mINeedStopEngine) {
            stop();
        }
    }

    /////////////////////////////////////////////播放开始/////////////////////////////////////////////////

    /**
     * 停止播放
     */
    public void stopPlayBack() {
        LocalLog.w(TAG, "stopPlayBack");
        // mStreamAudioPlayer is assigned only after a successful engine build in newEngine, so the
        // playback methods need a built engine.
        mStreamAudioPlayer.stopPlay();
    }

    /**
     * 开始播放上一次录的音频,  可打断
     */
    public void playWithInterrupt() {
        LocalLog.w(TAG, "playWithInterrupt: " + mLastRecordPath);
        // Uses contains rather than endsWith, so the extension may appear anywhere in the path.
        if (!TextUtils.isEmpty(mLastRecordPath)) {
            if (mLastRecordPath.contains(".wav") || mLastRecordPath.contains(".mp3") || mLastRecordPath.contains(".pcm") || mLastRecordPath.contains(".m")) {
                playWithInterrupt(mLastRecordPath);
            }

        }
    }

    /**
     * 开始播放指定路径的音频,  可打断
     */
    public void playWithInterrupt(String filePath) {
        LocalLog.w(TAG, "playWithInterrupt: " + filePath);
        if (filePath != null) {
            try {
                // Completion is relayed to the listener as onPlayCompeleted.
                if (filePath.contains(".wav") || filePath.contains(".mp3") || filePath.contains(".pcm") || filePath.contains(".m")) {
                    StreamAudioPlayer.AudioPlayCompeletedCallback callback = new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                        @Override
                        public void onAudioPlayCompeleted() {
                            BaseSingEngine.this.notifyPlayComplected();
                        }
                    };
                    // Uses the player's interruptible mode, whereas the playback methods call
                    // play.
                    mStreamAudioPlayer.playWithInterrupt(filePath, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回听上一次的音频,覆盖
     */
    public void playback() {
        LocalLog.w(TAG, "playback");
        try {
            // Same extension filter as playWithInterrupt; player exceptions are printed and
            // otherwise ignored.
            if (mLastRecordPath != null) {
                if (mLastRecordPath.contains(".wav") || mLastRecordPath.contains(".mp3") || mLastRecordPath.contains(".pcm") || mLastRecordPath.contains(".m")) {
                    StreamAudioPlayer.AudioPlayCompeletedCallback callback = new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                        @Override
                        public void onAudioPlayCompeleted() {
                            BaseSingEngine.this.notifyPlayComplected();
                        }
                    };
                    mStreamAudioPlayer.play(mLastRecordPath, callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回听指定音频文件,覆盖
     */
    public void playback(String filePath) {
        LocalLog.w(TAG, "playback: " + filePath);
        if (filePath != null) {
            try {
                if (filePath.contains(".wav") || filePath.contains(".mp3") || filePath.contains(".pcm") || filePath.contains(".m")) {
                    StreamAudioPlayer.AudioPlayCompeletedCallback callback = new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                        @Override
                        public void onAudioPlayCompeleted() {
                            BaseSingEngine.this.notifyPlayComplected();
                        }
                    };
                    mStreamAudioPlayer.play(filePath, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /////////////////////////////////////////////播放控制结束/////////////////////////////////////////////////

    /**
     * 获取上次录音路径
     *
     * @return
     */
    public String getWavPath() {
        // Returns the path set by start, which carries the extension added by
        // getLastRecordFilePath; null before the first recorder start.
        return mLastRecordPath;
    }

    //////////////////////////////////////////////回调界面开始/////////////////////////////////////////////////

    protected void notifyReady() {
        // Each notify method does nothing while no listener is set, including after delete has
        // cleared it.
        if (mResultListener != null) {
            mResultListener.onReady();
        }
    }

    protected void notifyPlayComplected() {
        if (mResultListener != null) {
            mResultListener.onPlayCompeleted();
        }
    }

    protected void notifyRecordingBuffer(byte[] buffer, int length) {
        if (mResultListener != null) {
            mResultListener.onRecordingBuffer(buffer, length);
        }
    }

    protected void notifyResult(JSONObject json) {
        if (mResultListener != null) {
            LocalLog.e(TAG, "notifyResult: ");
            mResultListener.onResult(json);
        }
    }

    protected void notifyBegin() {
        if (mResultListener != null) {
            mResultListener.onBegin();
        }
    }

    /**
     * Uploads logs for an error only when the upload utility exists, auto upload is on and the
     * code is not in ResultCodes.codes(); on success it sends the app key, user id and task id as
     * a message.
     */
    private void autoUploadLog(final int errorCode) {
        final UploadLoggerLightUtils instance = UploadLoggerLightUtils.getInstance();
        if (instance == null) {
            return;
        }
        if (!instance.isAutoUploadCrash()) {
            return;
        }
        if (ResultCodes.codes().contains(errorCode)) {
            return;
        }
        uploadLog(mContext, mAppKey, mUserId, new UploadLogListener() {
            @Override
            public void uploadLogCallback(int code, String taskId) {
                if (code == 0) {
                    // mUserId holds the id from the last buildStartJson call and is null before
                    // one has run.
                    instance.sendTaskIdMsg(String.format("appKey: %s, userId:%s, taskId: %s", mAppKey, mUserId, taskId));
                } else {
                    LocalLog.e(TAG, "auto upload crash failed, code: " + code);
                }
            }
        });
    }

    protected void notifyEnd(EvalResult evalResult) {
        // Nonzero codes are logged and may start autoUploadLog before onEnd; code 0 goes straight
        // to the listener.
        if (evalResult.getCode() != 0) {
            LocalLog.e(TAG, String.format("errorCode:%d;\terrorMsg:%s;", evalResult.getCode(), evalResult.getMessage()));
            autoUploadLog(evalResult.getCode());
        }
        if (mResultListener != null) {
            mResultListener.onEnd(evalResult);
        }
    }

    protected void notifyUpdateVolume(int volume) {
        if (mResultListener != null) {
            mResultListener.onUpdateVolume(volume);
        }
    }

    /**
     * 其他录音状态给界面一个反馈
     */
    protected void notifyFrontVadTimeOut() {
        if (mResultListener != null) {
            mResultListener.onFrontVadTimeOut();
        }
    }

    protected void notifyBackVadTimeOut() {
        if (mResultListener != null) {
            mResultListener.onBackVadTimeOut();
        }
    }

    protected void notifyRecordLengthOut() {
        if (mResultListener != null) {
            mResultListener.onRecordLengthOut();
        }
    }

    protected void notifyRecordStop() {
        if (mResultListener != null) {
            mResultListener.onRecordStop();
        }
    }

    /**
     * 实时评测结果回调
     */
    protected void notifyRealTimeEval(JSONObject realTimeResultJson) {
        // Real-time results reach only listeners that also implement OnRealTimeResultListener;
        // others receive nothing.
        if (mResultListener != null && mResultListener instanceof OnRealTimeResultListener) {
            ((OnRealTimeResultListener) mResultListener).onRealTimeEval(realTimeResultJson);
        }
    }

    /**
     * 回调评测的tokenId / requestId
     *
     * @param file_name
     */
    private void notifyEvalTokenId(String file_name) {
        // Receives the trimmed request id from the start paths.
        if (mEvalReturnTokenId != null) {
            mEvalReturnTokenId.onGetEvalTokenId(file_name);
        }
    }

    private void notifyEvalRequestId(String file_name) {
        if (mEvalReturnRequestId != null) {
            mEvalReturnRequestId.onGetEvalRequestId(file_name);
        }
    }

    /**
     * 音强开关
     */
    public void disableVolume() {
        // Sent as soundIntensityEnable by buildStartJson, so it affects only start configs built
        // afterwards.
        mVolume = 0;
    }

    public void enableVolume() {
        mVolume = 1;
    }

    /**
     * 实时评测的模式切换
     */
    public void enableRealTimeMode() {
        // Adds feedback 1 to the request when it is absent and removes it when present, so two
        // calls leave it as before; nothing happens without a start config holding a request.
        if (mStartCfg != null) {
            try {
                if (mStartCfg.has("request")) {
                    JSONObject request = mStartCfg.getJSONObject("request");
                    if (!request.has("feedback")) {
                        request.put("feedback", 1);
                    } else {
                        request.remove("feedback");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void disableRealTimeMode() {
        // Removes feedback from the request of mStartCfg when present.
        if (mStartCfg != null && mStartCfg.has("request")) {
            JSONObject request = null;
            try {
                request = mStartCfg.getJSONObject("request");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (request.has("feedback")) {
                request.remove("feedback");
            }
        }
    }


    public void setNativeZip(String zip) {
        LocalLog.w(TAG, "setNativeZip: " + zip);
        // Overrides the name from getResourceName, which also changes the default unzip folder
        // name.
        mZipResourceName = zip;
    }

    @Deprecated
    public void setServerType(String serverType) {
        // Only exact AUTO and NATIVE values are matched; any other string selects CLOUD.
        if (serverType.equals(CoreProvideTypeEnum.AUTO.getValue())) {
            mCoreProvideTypeEnum = CoreProvideTypeEnum.AUTO;
        } else if (serverType.equals(CoreProvideTypeEnum.NATIVE.getValue())) {
            mCoreProvideTypeEnum = CoreProvideTypeEnum.NATIVE;
        } else {
            mCoreProvideTypeEnum = CoreProvideTypeEnum.CLOUD;
        }
    }

    public void setServerType(CoreProvideTypeEnum typeEnum) {
        LocalLog.w(TAG, "setServerType: " + typeEnum.getValue());
        // Takes effect at the next createEngine, which picks the URL and init sections from it,
        // and at each start through selectServerTypeWhenAuto.
        this.mCoreProvideTypeEnum = typeEnum;
    }

    public void setOffLineSource(OffLineSourceEnum zipEnum) {
        LocalLog.w(TAG, "setShareType: " + zipEnum.getValue());
        // Decides the zip name, the shareType value and which score entries go into the native
        // section.
        this.mOffLineEnum = zipEnum;
    }

    /**
     * 评测录音开关，开启后开始评测时先feed一段静音数据，默认是false
     *
     * @param isOpenMute
     */
    public void setOpenEvalStability(boolean isOpenMute) {
        LocalLog.w(TAG, "setOpenEvalStability: " + isOpenMute);
        // Affects both the silence feed in addMute and the flag passed to XSAudioRecorder.start.
        this.mEvalStability = isOpenMute;
    }

    /**
     * 是否每次都从assets重新获取vad资源路径
     *
     * @param isCheckResource
     */
    public void setOpenCheckResource(boolean isCheckResource) {
        LocalLog.w(TAG, "setOpenCheckResource: " + isCheckResource);
        this.mNeedCheckResource = isCheckResource;
    }

    /**
     * 设置VAD开关
     *
     * @param vadEnable
     */
    public void setVadEnable(int vadEnable) {
        LocalLog.w(TAG, "setVadEnable: " + vadEnable);
        // Used only while VAD is on; start configs then get vad.vadEnable with this value.
        mVadEnable = vadEnable;
    }

    /**
     * 描述: 设置授权服务器地址
     */
    public void setAuthenServer(String authenServer) {
        LocalLog.w(TAG, "setAuthenServer: " + authenServer);
        this.authenServer = authenServer;
    }

    public void setEnableContonative(int enableContonative) {
        LocalLog.w(TAG, "setEnableContonative: " + enableContonative);
        this.enableContonative = enableContonative;
    }

    public void setEnableAsync(int enableAsync) {
        LocalLog.w(TAG, "setEnableAsync: " + enableAsync);
        this.enableAsync = enableAsync;
    }

    /**
     * 描述: 设置重试开关，默认开启
     * 例如：开-1    关-0;
     */
    public void setEnableRetry(int enableRetry) {
        LocalLog.w(TAG, "setEnableRetry: " + enableRetry);
        this.enableRetry = enableRetry;
    }

    /**
     * 描述: 是否使用ws连接
     */
    public void setEnableWS(boolean enableWS) {
        LocalLog.w(TAG, "setEnableWS: " + enableWS);
        // Switches test and HttpDNS-derived addresses to ws on port 8080; wss addresses are used
        // otherwise.
        this.mIsEnableWS = enableWS;
    }

    public void setHttpsDNSRequest() {
        // Only affects HttpDNS2 objects created by later createEngine calls, and nothing here sets
        // it back to false.
        isHttpsDNSRequest = true;
    }

    /**
     * 描述: 设置native日志开关
     */
    public void setLogEnable(long logEnable) {
        LocalLog.w(TAG, "setLogEnable: " + logEnable);
        this.mLogEnable = logEnable;
    }

    /**
     * 描述: 设置日志级别,默认3
     */
    public void setLogLevel(long logLevel) {
        LocalLog.w(TAG, "setLogLevel: " + logLevel);
        // Read when buildInitJson runs, so set it before building the init config.
        this.mLogLevel = logLevel;
    }

    /**
     * 描述: 设置打开vad
     */
    public void setOpenVad(boolean isOpenVAD, String vadName) {
        LocalLog.w(TAG, "setOpenVad isOpenVAD: " + isOpenVAD + "  resourceName: " + vadName);
        // The resource name is stored in the static NativeResource.vadResourceName, shared by
        // every instance; turning VAD off leaves the name unchanged.
        mUseVad = isOpenVAD;
        if (isOpenVAD) {
            NativeResource.vadResourceName = vadName;
        }
    }

    /**
     * 描述: 设置网络错误时是否重新初始化引擎
     * 例如：true
     */
    public void setInitEngineByNetError(boolean serverApi) {
        LocalLog.w(TAG, "setInitEngineByNetError: " + serverApi);
        // When false, updateWssUrl only sets the stop flag and never re-resolves.
        mIsInitEngineByNetError = serverApi;
    }

    /**
     * 描述: 是否是控制台入口
     * 例如：true
     */
    public void setIsControlDevice(boolean isControlDevice) {
        LocalLog.w(TAG, "setIsControlDevice: " + isControlDevice);
        // Selects console addresses instead of the regular ones in createCondition and
        // httpDNSDataFail, and is passed to HttpDNS2.
        mIsControlDevice = isControlDevice;
    }

    /**
     * 描述: 设置是否保存音频
     * 默认值：0
     */
    public void setSaveAudio(int saveAudio) {
        LocalLog.w(TAG, "setSaveAudio: " + saveAudio);
        // Sent as audio.saveAudio by buildStartJson.
        mSaveAudio = saveAudio;
    }

    /**
     * 描述: 设置采样字节数
     * 默认值：2
     *
     * @param sampleBytes
     */
    public void setSampleBytes(int sampleBytes) {
        LocalLog.w(TAG, "setSampleBytes: " + sampleBytes);
        // Sent in the start config's audio section and used to size the silence block from
        // MuteUtils.
        this.mSampleBytes = sampleBytes;
    }

    /**
     * 描述: 设置录音采样率
     * 默认值：16000
     * 例如：16000
     *
     * @param sampleRate
     */
    public void setSampleRate(long sampleRate) {
        LocalLog.w(TAG, "setSampleRate: " + sampleRate);
        // Sent as audio.sampleRate and used to size the silence block.
        this.mSampleRate = sampleRate;
    }

    /**
     * 描述: 设置录音文件类型，支持{pcm, wav, mp3}
     *
     * @param audioType
     */
    @Deprecated
    public void setAudioType(String audioType) {
        LocalLog.w(TAG, "setAudioType: " + audioType);
        // Only pcm, wav and mp3 are accepted, case-sensitively; anything else, including null,
        // throws a RuntimeException and keeps the old type.
        if ("pcm".equals(audioType)) {
            mAudioType = AudioTypeEnum.PCM;
        } else if ("wav".equals(audioType)) {
            mAudioType = AudioTypeEnum.WAV;
        } else if ("mp3".equals(audioType)) {
            mAudioType = AudioTypeEnum.MP3;
        } else {
            throw new RuntimeException("audioType is invalid");
        }
    }

    public void setAudioType(AudioTypeEnum audioTypeForEva) {
        LocalLog.w(TAG, "setAudioType: " + audioTypeForEva.getValue());
        // Controls the recorder type code from getAudioType and the extension appended to the last
        // recording path.
        mAudioType = audioTypeForEva;
    }


    public void setAudioTypeForEva(AudioTypeForEvaEnum audioTypeForEva) {
        LocalLog.w(TAG, "setAudioTypeForEva: " + audioTypeForEva.getValue());
        // Sent as audio.audioType; addMute feeds silence only for WAV or MP3.
        mAudioTypeForEva = audioTypeForEva;
    }

    /**
     * 描述: 设置录音前端vad
     * 默认值：2000ms
     */
    public void setFrontVadTime(long vadFrontTime) {
        LocalLog.w(TAG, "setFrontVadTime: " + vadFrontTime);
        // Divided by 30 into maxBeginSil when the engine is built, so a change applies at the next
        // createEngine.
        mFrontVadTime = vadFrontTime;
    }

    /**
     * 描述: 设置录音后端vad
     * 默认值：2000ms
     */
    public void setBackVadTime(long vadBackTime) {
        LocalLog.w(TAG, "setBackVadTime: " + vadBackTime);
        // Divided by 50 into rightMargin when the engine is built.
        mBackVadTime = vadBackTime;
    }


    /**
     * 功能：设置单次最大录音时长
     *
     * @param recordInterval
     */
    public void setRecordInterval(long recordInterval) {
        LocalLog.w(TAG, "setRecordInterval: " + recordInterval);
        // Passed to XSAudioRecorder.start as its interval; 60 by default.
        this.mRecordInterval = recordInterval;
    }

    /**
     * 描述: 开发者设置的正式服务器。wss格式
     */
    public void setServerAPI(String serverAPI) {
        LocalLog.w(TAG, "setServerAPI: " + serverAPI);
        // Used for release accounts in NATIVE mode and as the fallback when the HttpDNS lookup
        // fails without ws.
        mServerAPI = serverAPI;
    }

    /**
     * 描述: 开发者设置的测试服务器。wss格式
     */
    public void setTestServerAPI(String testServerAPI) {
        LocalLog.w(TAG, "setTestServerAPI: " + testServerAPI);
        // Used for test accounts over wss when this is not a console device.
        mTestServerAPI = testServerAPI;
    }

    /**
     * 描述: 设置获取服务器IP的回调
     */
    public void setSEIpCallback(SEIpCallback callback) {
        this.mSEIpCallback = callback;
    }

    /**
     * 描述: 云端评测超时设置
     */
    public void setServerTimeout(long serverTimeout) {
        LocalLog.w(TAG, "setServerTimeout: " + serverTimeout);
        // Written into cloud.serverTimeout at the next engine build.
        mDefaultServerTimeout = serverTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        LocalLog.w(TAG, "setConnectTimeout: " + connectTimeout);
        // Values below 5, zero and negatives included, become 5; e.g. 3 is stored as 5.
        if (connectTimeout < 5) {
            connectTimeout = 5;
        }
        mDefaultConnectTimeout = connectTimeout;
    }

    public void setEvalReturnRequestIdCallback(EvalReturnRequestIdCallback returnRequestIdCallback) {
        this.mEvalReturnRequestId = returnRequestIdCallback;
    }

    /**
     * 描述: 鉴权ID即将过期时的回调
     */
    public void setWarrantIdNeedUpdateCallback(WarrantIdNeedUpdateCallback updateCallback) {
        this.mWarrantIdNeedUpdateCallback = updateCallback;
    }

    /**
     * 设置自定义的保存音频地址文件夹路径
     *
     * @param audioPath
     */
    public void setWavPath(String audioPath) {
        LocalLog.w(TAG, "setWavPath: " + audioPath);
        // A folder path gets a separator and the request id appended for each recording; a path
        // already ending in an audio extension is used as the file for every recording.
        mAudioPath = audioPath;
    }

    /**
     * 设置用户定制的离线包解压路径
     *
     * @param nativeUnZipPath
     */
    public void setUserNativeUnZipPath(String nativeUnZipPath) {
        LocalLog.w(TAG, "setUserNativeUnZipPath: " + nativeUnZipPath);
        // An empty value makes makeSureResourcePathNotNull fall back to the default folder under
        // externalFilesDir.
        mUserNativeUnZipPath = nativeUnZipPath;
    }

    public void setUserNativeZipPath(String nativeZipPath) {
        LocalLog.w(TAG, "setUserNativeZipPath: " + nativeZipPath);
        // Passed to unzipResourceFile alongside the resource name at each native engine build.
        mUserNativeZipPath = nativeZipPath;
    }

    /**
     * 设置鉴权ID及其过期时间
     *
     * @param warrantId
     * @param warrantTimeout
     */
    public void setAuthInfo(String warrantId, long warrantTimeout) {
        // isTipWarrantTimeout compares warrantTimeout with the current time in seconds, so it is a
        // deadline in epoch seconds; the id also goes to the upload utility and into later start
        // configs.
        LocalLog.w(TAG, "setAuthInfo: " + "mWarrantId: " + warrantId + "  mAuthTimeout: " + warrantTimeout);
        mWarrantId = warrantId;
        mAuthTimeout = warrantTimeout;
        UploadLoggerLightUtils instance = UploadLoggerLightUtils.getInstance();
        if (instance != null) {
            instance.setWarrantId(warrantId);
        }
    }

    /**
     * 描述: 设置结果回调
     */
    public void setListener(ResultListener listener) {
        // delete sets this back to null, so the listener must be set again before the object is
        // reused.
        mResultListener = listener;
    }

    public void setLocalEvaluationBlankSleepTime(long milliSecond) {
        LocalLog.w(TAG, "setLocalEvaluationBlankSleepTime: " + milliSecond);
        // Negative values are stored as 0, so startWithPCM feeds without pausing; e.g. -5 becomes
        // 0.
        mLocalEvalBlankSleepTime = milliSecond <= 0 ? 0 : milliSecond;
    }

    /**
     * 描述: 设置声道数
     * 默认为1
     */
    public void setChannel(int channel) {
        LocalLog.w(TAG, "setChannel: " + channel);
        // Sent as audio.channel and used to size the silence block.
        this.mChannel = channel;
    }

    public void setOnCompressAudioStreamback(OnCompressAudioStreamCallback onCompressAudioStream) {
        this.onCompressAudioStreamCallback = onCompressAudioStream;
    }

    private boolean isTipWarrantTimeout(boolean isExpire) {
        long sec;
        if (isExpire) {
            //10s
            sec = mAuthTimeOutTime;
        } else {
            //900
            sec = mAuthTipTime;
        }
        // True when now plus the margin reaches the deadline. Example with mAuthTimeout 100000: at
        // now 99995 s, 99995 + 10 >= 100000, so it counts as expired; at 99100, only 99100 + 900
        // >= 100000 holds, giving just the reminder.
        boolean isOverTime = System.currentTimeMillis() / 1000 + sec >= mAuthTimeout;
        // Without a warrant id nothing is ever overdue, whatever mAuthTimeout holds.
        isOverTime = isOverTime && !TextUtils.isEmpty(mWarrantId);
        LocalLog.w(TAG, "isTipWarrantTimeout: " + isOverTime);
        return isOverTime;
    }

    public void switchLog(boolean androidLogOn, boolean localLogOn) {
        LocalLog.w(TAG, "switchLog, androidLogOn: " + androidLogOn + ", localLogOn: " + localLogOn);
        // LocalLog.switchLog is static, so this applies to all logging, not only this engine.
        LocalLog.switchLog(androidLogOn, localLogOn);
    }

    /**
     * 获取当前使用的语音评测组件版本
     *
     * @return
     */
    public String getVersionName() {
        return VERSIONNAME;
    }

    /**
     * 开始录音评测
     */
    public void start() {
        LocalLog.w(TAG, "start");
        // Guards run on the caller's thread before anything is queued, each with its own code:
        // 60002, 70012, 70006 when RECORD_AUDIO is not granted, and 70017.
        if (!mIsEngineInitSuccess) {
            LocalLog.w(TAG, "Engine is reIniting.");
            buildEndResult(60002, "Engine is reIniting.");
            return;
        }
        if (mIsRecording) {
            LocalLog.w(TAG, "Please try again later.");
            buildEndResult(70012, "Please try again later.");
            return;
        }
        if (!AuthorityUtils.permissionChecks(mContext, android.Manifest.permission.RECORD_AUDIO)) {
            LocalLog.w(TAG, "no record authority");
            buildEndResult(70006, "no record authority");
            return;
        }
        if (isTipWarrantTimeout(true)) {
            LocalLog.w(TAG, "warrantId timeout");
            buildEndResult(70017, "warrantId timeout");
            return;
        } else if (isTipWarrantTimeout(false)) {
            if (mWarrantIdNeedUpdateCallback != null) {
                mWarrantIdNeedUpdateCallback.onWarrantIdNeedUpdate();
            }
        }

        // The rest runs on the executor thread, after any engine build queued earlier.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log_thread("start", Thread.currentThread().getId());
                    buildAvdStartJson();
                    selectServerTypeWhenAuto();
                    log(" " + mStartCfg.toString());
                    final byte[] buffer = new byte[64];
                    int ret = SSoundStart(buffer);
                    // The id is read and reported even when the start failed, unlike
                    // startWithCustomAudio and startWithPCM, which report only on success.
                    final String requestId = new String(buffer).trim();
                    notifyEvalTokenId(requestId);
                    notifyEvalRequestId(requestId);
                    if (ret != 0) {
                        return;
                    }
                    // The recorder writes to <mAudioPath><requestId>, while mLastRecordPath adds
                    // the extension used for playback.
                    final String filePath = getRecordFilePathV1(requestId);
                    mLastRecordPath = getLastRecordFilePath(filePath);
                    XSAudioRecorder instance = XSAudioRecorder.getInstance();

                    // From here the recorder drives the engine: its begin, data, stop, cancel and
                    // error events call back into this object.
                    boolean isSuccess = instance.start(mRecordInterval, mEvalStability, getMuteByte(), filePath, mAudioSource, getAudioType(), new XSAudioRecorder.OnAudioDataCallback() {
                        @Override
                        public void onBeginRecorder() {
                            LocalLog.w(TAG, "onBeginRecorder: ");
                            BaseSingEngine.this.notifyBegin();
                            // mIsRecording is set only once the recorder reports it has begun, so
                            // earlier buffers reach onRecordingBuffer but not the engine.
                            BaseSingEngine.this.mIsRecording = true;
                            BaseSingEngine.this.mStartRecordTimeStamp = System.currentTimeMillis();
                        }

                        @Override
                        public void onAudioCreate(String savePath) {
                            LocalLog.w(TAG, "audio create complete");
                            if (BaseSingEngine.this.mAudioCreate != null) {
                                BaseSingEngine.this.mAudioCreate.onAudioCreate(savePath);
                            }
                        }


                        @Override
                        public void onAudioData(byte[] buffer, int length) {
                            // Every recorded buffer goes through playR for the cloud time limits
                            // and then to ssoundFeed.
                            BaseSingEngine.this.playR(buffer, length);
                        }

                        @Override
                        public void onRecordStop() {
                            LocalLog.w(TAG, "onRecordStop() called");
                            LocalLog.e(TAG, "pcmToWav:   onRecordStop  start  ");
                            // The engine is stopped before mIsRecording is cleared and
                            // onRecordStop is sent.
                            BaseSingEngine.this.stopNative();
                            LocalLog.e(TAG, "pcmToWav:   onRecordStop  stop   ");
                            BaseSingEngine.this.mIsRecording = false;
                            BaseSingEngine.this.notifyRecordStop();
                        }

                        @Override
                        public void onCancel() {
                            LocalLog.w(TAG, "onCancel: ");
                            // The engine is cancelled before the flag is cleared and onRecordStop
                            // is sent.
                            BaseSingEngine.this.cancelNative();
                            BaseSingEngine.this.mIsRecording = false;
                            BaseSingEngine.this.notifyRecordStop();
                        }

                        @Override
                        public void onCancelQuiet() {
                            LocalLog.w(TAG, "onCancelQuiet() called");
                            BaseSingEngine.this.mIsRecording = false;
                            // A quiet cancel deletes the engine entirely, so createEngine is
                            // needed again before the next start.
                            BaseSingEngine.this.delete();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LocalLog.w(TAG, "onError 权限错误: " + msg);
                            // Recorder errors only clear the flag and pass the code on; no onEnd
                            // is sent here.
                            BaseSingEngine.this.mIsRecording = false;
                            if (BaseSingEngine.this.mAudioErrorCallback != null) {
                                BaseSingEngine.this.mAudioErrorCallback.onAudioError(code);
                            }
                        }
                    });
                    if (!isSuccess) {
                        // 70004 is reported when the recorder could not be started.
                        buildEndResult(70004, "StreamAudioRecorder start error");
                    } else {
                        log("StreamAudioRecorder start success");
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        });
    }


    public void stop() {
        LocalLog.w(TAG, "stop");
        XSAudioRecorder instance = XSAudioRecorder.getInstance();
        // Only the recorder is stopped here; the engine is stopped in the onRecordStop callback
        // registered by start.
        instance.stop();
    }

    public void cancel() {
        LocalLog.w(TAG, "cancel");
        XSAudioRecorder instance = XSAudioRecorder.getInstance();
        // Only the recorder is cancelled here; the engine is cancelled in the onCancel callback
        // registered by start.
        instance.cancel();
    }

    @Deprecated
    public void cancelQuiet() {
        LocalLog.w(TAG, "cancelQuiet");
        // The flag is cleared only when the recorder reports that the cancel took place.
        if (XSAudioRecorder.getInstance().cancel()) {
            mIsRecording = false;
        }
    }

    private int getAudioType() {
        int audioType = 0;
        // Maps the recorder file type to the integer XSAudioRecorder.start takes: PCM 0, WAV 1,
        // MP3 2.
        switch (mAudioType) {
            case PCM:
                audioType = 0;
                break;
            case WAV:
                audioType = 1;
                break;
            case MP3:
                audioType = 2;
                break;
            default:
        }
        return audioType;
    }

    private String getRecordFilePathV1(String requestId) {
        String fileName = requestId;
        // Example: mAudioPath /files/record with id abc gives /files/record/abc, and the added
        // separator is stored back into mAudioPath; a mAudioPath ending in an audio extension is
        // returned unchanged for every id.
        if (mAudioPath.endsWith("." + AudioTypeEnum.WAV.getValue()) || mAudioPath.endsWith("." + AudioTypeEnum.MP3.getValue()) || mAudioPath.endsWith("." + AudioTypeEnum.PCM.getValue()) || mAudioPath.endsWith(".m")) {
            return mAudioPath;
        }
        if (!mAudioPath.endsWith(File.separator)) {
            mAudioPath = mAudioPath + File.separator;
        }
        String audioPath = mAudioPath + fileName;
        return audioPath;
    }

    public static boolean clearWavWithDefaultPath(Context context) {
        String separator = getWavDefaultPath(context);
        // Deletes only the default folder; a folder set with setWavPath is not touched.
        boolean rstValue = AiUtil.deleteDirectory(separator);
        LocalLog.d(TAG, "clearWavWithDefaultPath，state: " + rstValue);
        return rstValue;
    }

    public void delete() {
        LocalLog.w(TAG, "delete");
        // Flags are cleared first so feeds arriving during teardown stop the recorder instead of
        // calling into the engine.
        mIsEngineInitSuccess = false;
        mIsRecording = false;
        int ssoundDelete = SSound.ssound_delete(mEngineState);
        // The handle is zeroed whether or not ssound_delete succeeded; a failure is reported as
        // 70010 while the listener is still set.
        mEngineState = 0;
        if (ssoundDelete != 0) {
            buildEndResult(70010, "delete error");
        }
        log_thread("ssound_delete", Thread.currentThread().getId());
        // Detaching from HttpDNS2 means later lookup results no longer reach httpDNSDataSuccess
        // and rebuild an engine here.
        if (mHttpDNS != null) {
            mHttpDNS.setHttpDnsListener(null);
        }
        // Listener and callbacks are dropped, so setListener and the other setters must be called
        // again before reuse.
        mResultListener = null;
        mAudioErrorCallback = null;
        mSEIpCallback = null;
    }

    public void deleteSafe() {
        LocalLog.w(TAG, "deleteSafe");
        XSAudioRecorder instance = XSAudioRecorder.getInstance();
        // While recording, the recorder's deleteSafe handles shutdown; otherwise the engine is
        // deleted at once.
        if (instance.isRecording()) {
            instance.deleteSafe();
        } else {
            delete();
        }
    }

    @Override
    public void httpDNSDataSuccess(String ip) {
        LocalLog.w(TAG, "httpDNSDataSuccess ip: " + ip);
        try {
            newEngine(true, mIsEnableWS ? "ws://" + ip + ":8080" : "wss://" + ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpDNSDataFail() {
        LocalLog.w(TAG, "httpDNSDataFail");
        try {
            // Falls back to fixed release addresses and passes false, so updateWssUrl will not
            // re-resolve for this engine.
            if (mIsEnableWS) {
                String mWSServerAPI = "ws://" + HttpDNS2.NATIVE_URLS_DEBUG[0] + ":8080";
                String mControlWSServerAPI = "ws://" + HttpDNS2.CONTROL_NATIVE_URLS_RELEASE[0] + ":8080";
                newEngine(false, mIsControlDevice ? mControlWSServerAPI : mWSServerAPI);
            } else {
                newEngine(false, mIsControlDevice ? mControlServerAPI : mServerAPI);
            }
        } catch (JSONException ignored) {
            LocalLog.w(TAG, "httpDNSDataFail Excption");
        }
    }

}

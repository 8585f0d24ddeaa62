/*
 * Bridges a web page and a native live media player. The constructor registers named JsBridge
 * handlers through which page scripts set, switch, prepare, start, pause and seek media, read
 * position, duration, mute and volume, change timer periods and run a microphone volume detector.
 * After bindPlayer attaches the player, player callbacks (prepared, seek complete, error, SEI
 * text) become calls back into the page, each posted to the main thread. Two RxJava timers push
 * current and buffered positions to the page and a third reports play progress to
 * AscEventReporter; the position timers stop on completion or error, and all three on host
 * destroy. The stopReport flag, set through setReportingDisabled, silences the line-change,
 * stuttering and play-error paths.
 */
package com.alvivel.android.asc.web;

import host.PlayerHostCallback;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import jsbridge.JsApiHandler;

import jsbridge.JsBridge;

import jsbridge.ResultCallback;

import media.MediaSourceInfo;

import app.asc.AscEventReporter;

import app.util2.AppUtils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.player.bean.ErrorCode;
import com.alvivel.android.asc.ASCHostEvent;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.player.ASCLiveMediaPlayer;
import com.alvivel.android.asc.player.SeiListener;
import com.alvivel.android.speechsdk.SpeechJsAPI;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Supplementary jsApi, including
 * <p>operation for the host callback.
 * <p>support playing new video
 * <p>support player progress monitor, state report for stuttering, seek and errors
 * <p>support microphone volume monitor
 */
public final class ASCJsApi implements SeiListener,
                                       ASCLiveMediaPlayer.MediaPreparedListener,
                                       ASCLiveMediaPlayer.MediaSeekCompleteListener,
                                       ASCLiveMediaPlayer.MediaErrorListener,
                                       ASCLiveMediaPlayer.MediaCompletedListener {
    protected final String logTag = ASCJsApi.class.getSimpleName();

    /**
     * Handlers are registered on this bridge once in the constructor; every notify method
     * re-checks it for null when its posted runnable runs, not when it is posted.
     */
    protected JsBridge jsBridge;
    /**
     * Must be non-null at construction, because subscribeHostEvents dereferences it there; most
     * page handlers also return early without answering the page when it is null.
     */
    protected PlayerHostCallback lessonEventListener;
    protected boolean debugLog;
    /**
     * Bound to the main looper so every call into the page runs on the UI thread, whatever thread
     * the player callback or timer fired on.
     */
    protected Handler mainHandler;

    /**
     * Each start method disposes its old subscription before creating a new one, so at most one
     * timer of each kind is alive; the fields are never nulled, and disposing twice does nothing.
     */
    protected Disposable stutteringMonitorSubscription, reportingSubscription, statsSubscription;
    // the player to monitor
    protected ASCLiveMediaPlayer mediaPlayer;
    /**
     * The source most recently applied while a player was bound; the stats timer reads its id and
     * url, and onPrepared uses its initial flag to pick between closeFrontPic and
     * lineChangeSuccess.
     */
    protected MediaSourceInfo mediaSourceInfo;
    // log data for AscEventReporter
    protected String logData;
    // url played instead of the media source url when not empty
    protected String overrideUrl;

    /**
     * Default periods in milliseconds: stuttering ticks every 2000 ms, position reports every 2000
     * * 10 = 20000 ms; both can be replaced from the page through applyIntervalParam.
     */
    protected long stutteringInterval = 2000L, reportingInterval = 2000L * 10L;
    /**
     * When true, blocks the changeLine, postPlayInfo and setStutteringMonitorTime handlers, the
     * stuttering timer, and the playError, closeFrontPic and lineChangeSuccess notifications.
     */
    protected boolean stopReport;
    /**
     * Non-null only between startVoiceVolumeDetector and releaseVoiceVolumeDetector;
     * getVoiceVolume answers 0 while it is null.
     */
    protected AudioVolumeRecorder audioVolumeRecorder;

    protected ASCVideoRecordingJsApi videoRecordingJsApi;
    protected SpeechJsAPI speechJsApi;

    /**
     * The speech API and video recording API are built before the handlers are registered, and
     * host events are subscribed last, so a DESTROY event always finds speechJsApi set.
     */
    public ASCJsApi(PlayerHostCallback lessonEventListener, JsBridge jsBridge) {
        this.lessonEventListener = lessonEventListener;
        this.jsBridge = jsBridge;
        debugLog = AppUtils.isDebug();
        mainHandler = new Handler(Looper.getMainLooper());

        videoRecordingJsApi = new ASCVideoRecordingJsApi(lessonEventListener, jsBridge);

        // Speech audio goes to an "/asr" disk cache directory when AppUtils returns one, otherwise
        // to the bridge context's internal cache directory.
        File rawCache = AppUtils.getDiskCacheDir(ASCSDK.getContext(), "/asr");
        if (rawCache == null) {
            rawCache = jsBridge.getContext().getCacheDir();
        }
        speechJsApi = new SpeechJsAPI(jsBridge,
                                      ASCSDK.getGson(),
                                      rawCache.getAbsolutePath(),
                                      AppUtils.isDebug(),
                                      ASCSDK.getParam().appId);
        registerAllHandlers();
        subscribeHostEvents();
    }

    protected void registerSeekMediaHandler() {
        // Expects {"position": n} in milliseconds. Gson parses JSON numbers in a Map<String,
        // Object> as Double, which is why the value is cast to Double and truncated: 1500.9
        // becomes 1500.
        jsBridge.registerHandler("seekMediaTo", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                // With no host callback or player, the page gets no answer at all, not an error
                // result.
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "seekMediaTo, param: " + argsJson);
                }
                Map<String, Object> resultMap = new HashMap<>();
                // Starts at -1 so a body that fails to parse, lacks "position" (the null cast
                // throws and is caught) or holds a negative number all fall into the
                // invalid-position error below.
                long pos = -1;

                Map<String, Object> map = null;
                try {
                    map = ASCSDK.getGson().fromJson(argsJson, new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (map != null) {
                    try {
                        pos = ((Double) map.get("position")).longValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (pos < 0) {
                    resultMap.put("errorCode", -100006);
                    resultMap.put("errorMessage", "invalid parameter: invalid seek position");
                    webCallback.onResult(ASCSDK.getGson().toJson(resultMap));
                    return;
                }
                // states 3 to 5 are prepared, playing and paused
                if (mediaPlayer.getState() < 3 ||
                        mediaPlayer.getState() > 5) {
                    resultMap.put("errorCode", -100005);
                    resultMap.put("errorMessage",
                                  "invalid player state: player can only be seek when state is prepared/playing/paused");
                    webCallback.onResult(ASCSDK.getGson().toJson(resultMap));
                    return;
                }
                // Duration is only passed to the seek report; if getDuration throws, the report
                // carries 0 and the seek still goes ahead.
                long duration = 0;
                try {
                    duration = mediaPlayer.getDuration();
                } catch (Exception e) {
                }
                AscEventReporter.reportSeekVideo(logData, pos, duration);
                mediaPlayer.seekTo(pos);
                // Success is answered right after seekTo is issued; actual completion reaches the
                // page later as onMediaSeekComplete.
                resultMap.put("errorCode", 0);
                resultMap.put("errorMessage", "");
                webCallback.onResult(ASCSDK.getGson().toJson(resultMap));
            }
        });
    }

    protected void registerSetMediaSourceHandler() {
        // Applies the source as initial and without host notification, so onPrepared later sends
        // closeFrontPic.
        jsBridge.registerHandler("setMediaSource", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (debugLog) {
                    Log.e(logTag, "setMediaSource, param: " + argsJson);
                }
                applyMediaSource(argsJson, true, false);
            }
        });
    }

    protected void registerSetMediaVolumeHandler() {
        // Expects {"volume": n} as a percentage of the system music stream. Values are truncated,
        // then clamped to 0..100, so 150 sets the maximum and -5 sets silence; a missing key
        // throws inside the try and nothing changes.
        jsBridge.registerHandler("setMediaVolume", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "setMediaVolume, param: " + argsJson);
                }
                Map<String, Object> map = null;
                try {
                    map = ASCSDK.getGson().fromJson(argsJson, new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (map == null) {
                    return;
                }
                try {
                    int vol = ((Double) map.get("volume")).intValue();
                    if (vol < 0) {
                        vol = 0;
                    } else if (vol > 100) {
                        vol = 100;
                    }
                    setSystemVolumePercent(vol);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void registerStutteringMonitorHandler() {
        // Expects {"time": ms}; a positive value replaces the stuttering period and restarts that
        // timer. Ignored entirely while reporting is disabled.
        jsBridge.registerHandler("setStutteringMonitorTime", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (stopReport) {
                    return;
                }
                applyIntervalParam(argsJson, "time", true);
            }
        });
    }

    protected void registerStartMediaHandler() {
        // Accepts only states 3 to 5. State 5 is resumed; states 3 and 4 go through
        // startVideoAfterPreloading, the counterpart of prepareMedia's startPreloading.
        jsBridge.registerHandler("startMedia", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "startMedia");
                }
                Map<String, Object> resultMap = new HashMap<>();
                if (mediaPlayer.getState() < 3 ||
                        mediaPlayer.getState() > 5) {
                    resultMap.put("errorCode", -100005);
                    resultMap.put("errorMessage",
                                  "invalid player state: player can only be started/resumed when state is prepared/playing/paused");
                    webCallback.onResult(ASCSDK.getGson().toJson(resultMap));
                    return;
                }
                if (mediaPlayer.getState() == 5) {
                    mediaPlayer.resume();
                } else {
                    mediaPlayer.startVideoAfterPreloading();
                }
                resultMap.put("errorCode", 0);
                resultMap.put("errorMessage", "");
                webCallback.onResult(ASCSDK.getGson().toJson(resultMap));
            }
        });
    }

    protected void registerStartVoiceVolumeDetectHandler() {
        // Restarts detection if already running, because startVoiceVolumeDetector releases any
        // previous recorder first.
        jsBridge.registerHandler("startVoiceVolumeDetect", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                startVoiceVolumeDetector();
            }
        });
    }

    protected void registerStopVoiceVolumeDetectHandler() {
        jsBridge.registerHandler("stopVoiceVolumeDetect", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                releaseVoiceVolumeDetector();
            }
        });
    }

    protected void registerSwitchMediaSourceHandler() {
        // Applies the source as non-initial without host notification, so it is reported as a line
        // change and onPrepared later sends lineChangeSuccess.
        jsBridge.registerHandler("switchMediaSource", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (debugLog) {
                    Log.e(logTag, "switchMediaSource, param: " + argsJson);
                }
                applyMediaSource(argsJson, false, false);
            }
        });
    }

    protected void registerChangeLineHandler() {
        // Same as switchMediaSource but also tells the host through onMediaSourceChanged(false);
        // blocked while reporting is disabled.
        jsBridge.registerHandler("changeLine", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (stopReport) {
                    return;
                }
                applyMediaSource(argsJson, false, true);
            }
        });
    }

    /**
     * Calls into the page carry no payload and ignore any answer from the page; the same pattern
     * holds for every notify method below.
     */
    protected void notifyMediaPrepared() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("onMediaPrepared", "", new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {

                    }
                });
            }
        });
    }

    /**
     * Shared by both position timers; event is either "stutteringMonitor" or
     * "onReportingMediaPosition", and the payload is {"currentPosition": …, "bufferedPosition": …}
     * with values read on the timer tick, not when the runnable runs.
     */
    protected void dispatchPositionEvent(final String event,
                                         final long currentPos,
                                         final long bufferedPos) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("currentPosition", currentPos);
                map.put("bufferedPosition", bufferedPos);
                jsBridge.callHandler(event, ASCSDK.getGson().toJson(map), new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    /**
     * Checked before posting, so a notification already posted still reaches the page even if
     * reporting is disabled afterwards.
     */
    protected void notifyPlayError(final String errorType) {
        if (stopReport) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("errorType", errorType);
                jsBridge.callHandler("playError", ASCSDK.getGson().toJson(map), new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    protected void notifySeiReceived(final String seiData) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("onSeiReceived", seiData, new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    /**
     * Re-enabling does not restore the earlier reporting period; it stays at whatever the
     * stuttering period was when reporting was disabled, 2000 ms by default.
     */
    public void setReportingDisabled(boolean disabled) {
        stopReport = disabled;
        // positions are then reported at the stuttering monitor interval
        if (disabled) {
            reportingInterval = stutteringInterval;
        }
    }

    /**
     * When active is true, startStutteringMonitor still does nothing while reporting is disabled,
     * so only the position timer runs in that case.
     */
    public void setMonitoringActive(boolean active) {
        if (active) {
            startStutteringMonitor();
            startPositionReporting();
        } else {
            disposeStutteringMonitor();
            disposePositionReporting();
        }
    }

    /**
     * Reads a non-negative millisecond period from argsJson[key] and restarts the matching timer.
     * A value that is missing or not a number leaves the period at 0. Zero and negative values
     * are ignored, so the timer keeps its current period.
     */
    protected void applyIntervalParam(String argsJson, String key, boolean updateStuttering) {
        // Without a host callback nothing is parsed and both timers keep their current schedule.
        if (lessonEventListener == null) {
            return;
        }
        Map<String, Object> map = null;
        try {
            map = ASCSDK.getGson().fromJson(argsJson, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map == null) {
            return;
        }
        long period = 0;
        try {
            // Same Double cast as the seek handler: {"interval": 5000.7} gives 5000 ms; a missing
            // key throws, is caught, and leaves period at 0.
            period = ((Double) map.get(key)).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (period <= 0) {
            return;
        }
        // Restarting disposes the old timer, so the first tick at the new period comes one full
        // period after the change.
        if (updateStuttering) {
            stutteringInterval = period;
            startStutteringMonitor();
        } else {
            reportingInterval = period;
            startPositionReporting();
        }
    }

    /**
     * Maps a percentage onto the music stream's integer steps by truncation: with a maximum of 15,
     * 50 % gives 15 * 50 / 100 = 7.5, stored as step 7.
     */
    protected void setSystemVolumePercent(int percent) {
        if (jsBridge != null) {
            AudioManager am = (AudioManager) jsBridge.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int vol = (int) ((max * percent) / 100f);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        }
    }

    /**
     * Must run before any handler that needs the player. It registers this object for SEI,
     * prepared, seek-complete and error callbacks; completion callbacks are not registered here.
     */
    public void bindPlayer(ASCLiveMediaPlayer player, String logData, String overrideUrl) {
        mediaPlayer = player;
        this.logData = logData;
        this.overrideUrl = overrideUrl;
        player.setSeiDataListener(this);
        mediaPlayer.setMediaPreparedListener(this);
        mediaPlayer.setMediaSeekCompleteListener(this);
        mediaPlayer.setMediaErrorListener(this);
    }

    /**
     * First report after 3 seconds, then every 60 seconds. With no observeOn, the consumer runs on
     * the scheduler RxJava's interval uses by default, not the main thread; it is stopped only by
     * destroyResources or a later restart.
     */
    protected void startStatsTimer() {
        disposeStatsTimer();
        statsSubscription = Observable.interval(3, 60, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (mediaSourceInfo != null && mediaPlayer != null) {
                            AscEventReporter.reportPlayProgress(logData,
                                                                mediaSourceInfo.getSourceId(),
                                                                mediaSourceInfo.getUrl(),
                                                                mediaPlayer.getCurrentPosition());
                        }
                    }
                });
    }

    protected void startStutteringMonitor() {
        disposeStutteringMonitor();
        if (stopReport) {
            return;
        }
        // The first tick comes one full period after start; observeOn moves each tick to the main
        // thread, where the player is read before dispatchPositionEvent posts the page call.
        stutteringMonitorSubscription = Observable.interval(stutteringInterval,
                                                            TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(0L)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (lessonEventListener == null ||
                                mediaPlayer == null) {
                            return;
                        }
                        dispatchPositionEvent("stutteringMonitor", mediaPlayer.getCurrentPosition(),
                                              mediaPlayer.getBufferedPosition());
                    }
                });
    }

    protected void startPositionReporting() {
        disposePositionReporting();
        // Unlike the stuttering monitor, this timer runs even while reporting is disabled;
        // setReportingDisabled instead shortens its period to the stuttering period.
        reportingSubscription = Observable.interval(reportingInterval,
                                                    TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(0L)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (lessonEventListener == null ||
                                mediaPlayer == null) {
                            return;
                        }
                        dispatchPositionEvent("onReportingMediaPosition",
                                              mediaPlayer.getCurrentPosition(),
                                              mediaPlayer.getBufferedPosition());
                    }
                });
    }

    /**
     * SEI text is forwarded to the page as received; the presentation timestamp is dropped.
     */
    @Override
    public void onSeiText(int pts, String data) {
        notifySeiReceived(data);
    }

    protected void startVoiceVolumeDetector() {
        releaseVoiceVolumeDetector();
        audioVolumeRecorder = new AudioVolumeRecorder();
        audioVolumeRecorder.start();
    }

    protected void disposeStatsTimer() {
        if (statsSubscription != null) {
            statsSubscription.dispose();
        }
    }

    protected void disposeStutteringMonitor() {
        if (stutteringMonitorSubscription != null) {
            stutteringMonitorSubscription.dispose();
        }
    }

    protected void disposePositionReporting() {
        if (reportingSubscription != null) {
            reportingSubscription.dispose();
        }
    }

    /**
     * Nulling the field after stop is what makes getVoiceVolume answer 0 and a later start create
     * a fresh recorder.
     */
    protected void releaseVoiceVolumeDetector() {
        if (audioVolumeRecorder != null) {
            audioVolumeRecorder.stop();
            audioVolumeRecorder = null;
        }
    }

    /**
     * Both position timers stop and the page always gets onMediaError first. A loading timeout
     * while reporting is enabled is then reported as playError "NETWORK_TIMEOUT" with the player
     * kept; every other error, or any error while reporting is disabled, releases the player and
     * passes the error to the host. The stats timer keeps running either way.
     */
    @Override
    public void onError(ASCLiveMediaPlayer mp, int errorCode, int errorExtra) {
        if (debugLog) {
            Log.e(logTag, "onMediaError: errorCode: " + errorCode);
        }
        disposeStutteringMonitor();
        disposePositionReporting();
        notifyMediaError(errorCode);
        if (!stopReport &&
                errorCode == ErrorCode.ERROR_LOADING_TIMEOUT.getValue()) {
            notifyPlayError("NETWORK_TIMEOUT");
        } else {
            if (mediaPlayer != null) {
                mp.release();
            }
            if (lessonEventListener != null) {
                lessonEventListener.onMediaError(mp, errorCode);
            }
        }
    }

    protected void subscribeHostEvents() {
        // The Disposable is not kept, so the subscription lasts as long as the host's event
        // stream; events other than the four listed are ignored.
        lessonEventListener.observeHostEvents().subscribe(new Consumer<ASCHostEvent>() {
            @Override
            public void accept(ASCHostEvent event) {
                // PAUSE also stops the microphone detector, while STOP only stops speech; RESUME
                // restarts speech but not the detector, and none of these touch the playback
                // timers.
                switch (event) {
                    case DESTROY:
                        destroyResources();
                        break;
                    case PAUSE:
                        pauseResources();
                        break;
                    case STOP:
                        stopResources();
                        break;
                    case RESUME:
                        resumeResources();
                        break;
                }
            }
        });
    }

    @Override
    public void onSeekComplete(ASCLiveMediaPlayer mp) {
        if (debugLog) {
            Log.e(logTag, "onMediaSeekComplete");
        }
        notifyMediaSeekComplete();
    }

    protected void notifyCloseFrontPic() {
        if (stopReport) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("closeFrontPic", "", new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    /**
     * Inverse of setSystemVolumePercent with truncation: step 7 of 15 gives 700 / 15 = 46.67,
     * returned as 46, so a set-then-get round trip can come back lower. Answers 50 when there is
     * no bridge or audio service.
     */
    protected int getSystemVolumePercent() {
        if (jsBridge != null) {
            AudioManager am = (AudioManager) jsBridge.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int cur = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                return (int) ((cur * 100f) / max);
            }
        }
        return 50;
    }

    protected void notifyMediaComplete() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "onMediaComplete");
                }
                jsBridge.callHandler("onMediaComplete", "", new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    protected void notifyMediaError(final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "onMediaError, errorCode: " + errorCode);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("errorCode", errorCode);
                jsBridge.callHandler("onMediaError", ASCSDK.getGson().toJson(map), new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    protected void notifyMediaSeekComplete() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "onMediaSeekComplete");
                }
                jsBridge.callHandler("onMediaSeekComplete", "", new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    protected void notifyLineChangeSuccess() {
        if (stopReport) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsBridge == null) {
                    return;
                }
                jsBridge.callHandler("lineChangeSuccess", "", new ResultCallback() {
                    @Override
                    public void onResult(String argsJson) {
                    }
                });
            }
        });
    }

    /**
     * Disposes all three timers, unlike completion and error, which leave the stats timer running.
     */
    protected void destroyResources() {
        speechJsApi.destroy();
        disposeStatsTimer();
        disposeStutteringMonitor();
        disposePositionReporting();
    }

    protected void pauseResources() {
        speechJsApi.onStop();
        releaseVoiceVolumeDetector();
    }

    protected void resumeResources() {
        speechJsApi.onStart();
    }

    /**
     * Order matters: the stats timer and page notification come first, then the host, then the
     * front-picture or line-change message chosen by mediaSourceInfo's initial flag, and finally
     * both position timers restart from zero.
     */
    @Override
    public void onPrepared(ASCLiveMediaPlayer mp) {
        if (debugLog) {
            Log.e(logTag, "onMediaPrepared");
        }
        startStatsTimer();
        notifyMediaPrepared();
        if (lessonEventListener != null) {
            lessonEventListener.onMediaPrepared(mp);
        }
        // With no source applied yet, neither closeFrontPic nor lineChangeSuccess is sent.
        if (!stopReport && mediaSourceInfo != null) {
            if (mediaSourceInfo.isInitial()) {
                notifyCloseFrontPic();
            } else {
                notifyLineChangeSuccess();
            }
        }
        if (!stopReport) {
            startStutteringMonitor();
        }
        startPositionReporting();
    }

    protected void stopResources() {
        speechJsApi.onStop();
    }

    /**
     * initial marks the first source of a lesson (setMediaSource, postPlayInfo) versus a line
     * switch (switchMediaSource, changeLine); canBePending, true only for postPlayInfo and
     * changeLine, controls whether the host hears onMediaSourceChanged.
     */
    protected void applyMediaSource(String srcInfoJson, boolean initial, boolean canBePending) {
        if (lessonEventListener == null) {
            return;
        }
        // A parse exception is not caught here and propagates to the JsBridge handler's caller.
        MediaSourceInfo info = ASCSDK.getGson().fromJson(srcInfoJson, MediaSourceInfo.class);
        if (info == null) {
            return;
        }
        info.setInitial(initial);
        // A source arriving before bindPlayer is dropped and does not replace mediaSourceInfo.
        if (mediaPlayer == null) {
            return;
        }
        mediaSourceInfo = info;
        if (!info.isInitial()) {
            AscEventReporter.reportChangeLine(logData,
                                              mediaSourceInfo.getSourceId(),
                                              mediaSourceInfo.getUrl());
        }
        // The override URL is what the player loads, while both reports below still carry the URL
        // the page sent.
        String fixedUrl = info.getUrl();
        if (!TextUtils.isEmpty(overrideUrl)) {
            fixedUrl = overrideUrl;
        }
        AscEventReporter.reportLoadVideo(logData,
                                         info.getSourceId(),
                                         info.getUrl());
        // pause a playing player before switching the source
        if (mediaPlayer.getState() == 4) {
            mediaPlayer.pause();
        }
        // setUp only loads the new URL; playback resumes through the player's own prepare flow,
        // which ends in onPrepared.
        mediaPlayer.setUp(fixedUrl);
        if (!stopReport &&
                lessonEventListener != null &&
                canBePending) {
            lessonEventListener.onMediaSourceChanged(info.isInitial());
        }
    }

    protected void registerCloseAscLessonHandler() {
        jsBridge.registerHandler("closeAscLesson", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                // The page gets no answer; closing is entirely up to the host.
                if (lessonEventListener == null) {
                    return;
                }
                lessonEventListener.onCloseRequested();
            }
        });
    }

    protected void registerGetMediaCurrentPositionHandler() {
        jsBridge.registerHandler("getMediaCurrentPosition", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "getMediaCurrentPosition");
                }
                Map<String, Object> map = new HashMap<>();
                map.put("currentPosition", mediaPlayer.getCurrentPosition());
                webCallback.onResult(ASCSDK.getGson().toJson(map));
            }
        });
    }

    /**
     * Fires only if the player was given this listener elsewhere, since bindPlayer does not
     * register it. Stops both position timers but leaves the stats timer running.
     */
    @Override
    public void onCompletion(ASCLiveMediaPlayer mp) {
        if (debugLog) {
            Log.e(logTag, "onMediaCompleted");
        }
        disposeStutteringMonitor();
        disposePositionReporting();
        notifyMediaComplete();
    }

    protected void registerGetMediaDurationHandler() {
        jsBridge.registerHandler("getMediaDuration", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "getMediaDuration");
                }
                Map<String, Object> map = new HashMap<>();
                map.put("duration", mediaPlayer.getDuration());
                webCallback.onResult(ASCSDK.getGson().toJson(map));
            }
        });
    }

    /**
     * Reads the field into a local once, so the null check and getVolume use the same recorder
     * even if stopVoiceVolumeDetect nulls the field in between.
     */
    protected void registerGetVoiceVolumeHandler() {
        jsBridge.registerHandler("getVoiceVolume", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                Map<String, Object> map = new HashMap<>();
                AudioVolumeRecorder recorder = audioVolumeRecorder;
                map.put("volume", recorder != null ? recorder.getVolume() : 0);
                webCallback.onResult(ASCSDK.getGson().toJson(map));
            }
        });
    }

    /**
     * Registration order has no effect on behaviour; each name maps to one handler, and
     * registering a name again would depend on JsBridge's handling of duplicates.
     */
    protected void registerAllHandlers() {
        registerCloseAscLessonHandler();
        registerPostPlayInfoHandler();
        registerChangeLineHandler();
        registerStutteringMonitorHandler();
        registerSetMediaSourceHandler();
        registerSwitchMediaSourceHandler();
        registerPrepareMediaHandler();
        registerSetPositionReportingIntervalHandler();
        registerStartMediaHandler();
        registerSeekMediaHandler();
        registerPauseMediaHandler();
        registerGetMediaCurrentPositionHandler();
        registerGetMediaDurationHandler();
        registerSetMediaMuteHandler();
        registerIsMediaMuteHandler();
        registerSetMediaVolumeHandler();
        registerGetMediaVolumeHandler();
        registerStartVoiceVolumeDetectHandler();
        registerGetVoiceVolumeHandler();
        registerStopVoiceVolumeDetectHandler();
    }

    /**
     * Expects {"mute": value}; the value goes through toString and parseBoolean, so true and
     * "TRUE" mute, any other value unmutes, and a missing key throws inside the try and leaves
     * mute unchanged. No answer is sent to the page.
     */
    protected void registerSetMediaMuteHandler() {
        jsBridge.registerHandler("setMediaMute", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "setMediaMute, param: " + argsJson);
                }
                Map<String, Object> map = null;
                try {
                    map = ASCSDK.getGson().fromJson(argsJson, new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (map == null) {
                    return;
                }
                try {
                    boolean mute = Boolean.parseBoolean(map.get("mute").toString());
                    mediaPlayer.setMute(mute);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Accepts states 3 to 5, so pausing an already paused player (state 5) still calls pause and
     * answers success.
     */
    protected void registerPauseMediaHandler() {
        jsBridge.registerHandler("pauseMedia", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "pauseMedia");
                }
                Map<String, Object> resultMap = new HashMap<>();
                if (mediaPlayer.getState() < 3 ||
                        mediaPlayer.getState() > 5) {
                    resultMap.put("errorCode", -100005);
                    resultMap.put("errorMessage",
                                  "invalid player state: player can only be paused when state is prepared/playing/paused");
                    webCallback.onResult(ASCSDK.getGson().toJson(resultMap));
                    return;
                }
                mediaPlayer.pause();
                resultMap.put("errorCode", 0);
                resultMap.put("errorMessage", "");
                webCallback.onResult(ASCSDK.getGson().toJson(resultMap));
            }
        });
    }

    /**
     * Expects {"interval": ms}; unlike the stuttering setter, it still applies while reporting is
     * disabled.
     */
    protected void registerSetPositionReportingIntervalHandler() {
        jsBridge.registerHandler("setPositionReportingInterval", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (debugLog) {
                    Log.e(logTag, "setPositionReportingInterval, param: " + argsJson);
                }
                applyIntervalParam(argsJson, "interval", false);
            }
        });
    }

    /**
     * Applies the first source of a lesson and tells the host through onMediaSourceChanged(true);
     * blocked while reporting is disabled.
     */
    protected void registerPostPlayInfoHandler() {
        jsBridge.registerHandler("postPlayInfo", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (stopReport) {
                    return;
                }
                applyMediaSource(argsJson, true, true);
            }
        });
    }

    /**
     * Only starts preloading and sends no answer; the page learns the outcome through
     * onMediaPrepared or onMediaError.
     */
    protected void registerPrepareMediaHandler() {
        jsBridge.registerHandler("prepareMedia", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "prepareMedia");
                }
                mediaPlayer.startPreloading();
            }
        });
    }

    /**
     * Reports the system music stream volume as a percentage, not a player-level volume, matching
     * what setMediaVolume changes.
     */
    protected void registerGetMediaVolumeHandler() {
        jsBridge.registerHandler("getMediaVolume", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "getMediaVolume");
                }
                Map<String, Object> map = new HashMap<>();
                map.put("volume", getSystemVolumePercent());
                webCallback.onResult(ASCSDK.getGson().toJson(map));
            }
        });
    }

    protected void registerIsMediaMuteHandler() {
        jsBridge.registerHandler("isMediaMute", new JsApiHandler() {
            @Override
            public void handle(String argsJson, ResultCallback webCallback) {
                if (lessonEventListener == null ||
                        mediaPlayer == null) {
                    return;
                }
                if (debugLog) {
                    Log.e(logTag, "isMediaMute");
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mute", mediaPlayer.isMute());
                webCallback.onResult(ASCSDK.getGson().toJson(map));
            }
        });
    }
}

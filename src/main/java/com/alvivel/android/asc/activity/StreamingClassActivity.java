/*
 * Runs a streamed class screen: it asks for microphone and camera access, loads the lesson
 * description for the current session mode, and then either shows an interactive web layer or
 * plays the lesson video full screen. Control runs from onCreate through checkPermissions and
 * requestMediaPermissions to fetchLessonInfo and loadLessonInterface. Seek information fetched
 * later decides whether playback starts at once, jumps to an offset, or waits on a timer. Network
 * failures, web timeouts and media errors all end in one failure dialog whose buttons either retry
 * the failed step or report an SDK error and close the activity.
 */
package com.alvivel.android.asc.activity;

import host.PlayerHostCallback;
import sdk.SdkError;
import com.alvivel.android.library.helper.ApiError;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.alvivel.android.student.api.ApiObserver;
import tracking.EventTracker;
import jsbridge.JsBridge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.asc.AscEventReporter;
import app.util2.AppUtils;
import network3.ApiServiceFactory;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.R;
import com.alvivel.android.asc.model.ASCLesson;
import com.alvivel.android.asc.model.ASCResponse;
import com.alvivel.android.asc.model.SeekInfo;
import com.alvivel.android.asc.player.ASCLiveMediaPlayer;
import com.alvivel.android.asc.web.ASCJsApi;
import com.alvivel.android.jsvideorecording.RecordingBridge;
import com.alvivel.android.jsvideorecording.VideoRecordingJsAPI;
import com.alvivel.android.rxpermissions.RxPermissionRequester;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class StreamingClassActivity extends BaseWebActivity implements View.OnClickListener,
        PlayerHostCallback, RecordingBridge {
    /**
     * One random id per activity instance; it tags every analytics report, is appended to the page
     * URL by buildUrl and is handed to the JS API, so all events of one visit can be joined.
     */
    private String sessionId = UUID.randomUUID().toString();
    protected ConstraintLayout rootView;
    protected ASCLiveMediaPlayer mediaPlayer;
    protected View exitView;
    protected ASCLesson lesson;
    protected SeekInfo seekInfo;
    protected RxPermissionRequester permissionHelper;
    protected Dialog permissionDialog;
    protected ASCJsApi ascJsApi;
    protected VideoRecordingJsAPI videoRecordingApi;
    /**
     * Pending delayed-start timer from scheduleSeek; kept so a newer schedule or onDestroy can
     * cancel it.
     */
    protected Disposable timerDisposable;
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    private View loadingContainer;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    /**
     * Clears the image resource and drops all three references, so the next showLoadingView looks
     * the views up again and reloads the animation from scratch.
     */
    private void resetLoadingViews() {
        loadingContainer = null;
        if (loadingImage != null) {
            loadingImage.setImageResource(0);
            loadingImage = null;
        }
        loadingAnimation = null;
    }


    /**
     * Cleared on every path that has already sent onError to the SDK callback, so onDestroy does
     * not also send onFinish for the same session.
     */
    private boolean reportOnDestroy = true;

    /**
     * Called from onCreate and again from onRestart, so coming back from the system settings
     * screen re-checks access; the early return avoids stacking a second request while the denial
     * dialog is still open.
     */
    private void checkPermissions() {
        if (permissionDialog != null && permissionDialog.isShowing()) return;

        // When both are already granted no explanation is shown, but the request still goes
        // through requestMediaPermissions because that method's grant branch is what starts
        // loading the lesson.
        if (permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO) &&
                permissionHelper.isGranted(Manifest.permission.CAMERA)) {
            requestMediaPermissions();
        } else {
            Alo7Dialog.create(this)
                    .setTitleText(getString(R.string.asc_permission_dialog_title))
                    .setMessage(getString(R.string.asc_permission_for_lesson))
                    .setMiddleButton(getString(R.string.asc_ok),
                            this::onPermissionDialogConfirmed)
                    .show();
        }
    }

    @Override
    protected void onWebViewTimeout() {
        // After the base class handling, the loading spinner is stopped and the failure dialog
        // offers a reload with error 10005.
        super.onWebViewTimeout();

        hideLoadingViews();
        showLoadFailedDialog(new Runnable() {
            @Override
            public void run() {
                // Retry restores the spinner and the exit button, which notifyLoadingFinished
                // hides, before loading the same page again; loadUrlIfNeeded then arms a fresh
                // timeout.
                showLoadingView();
                exitView.setVisibility(View.VISIBLE);

                loadUrlIfNeeded(webView, getPageUrl());
            }
        }, SdkError.create(10005, "Loading webview timeout"));
        AscEventReporter.reportLessonException(AscEventReporter.interactiveExceptionEvent, sessionId, "", "WebView loading timeout");
    }

    /**
     * Shared failure dialog: the left button reports the given error to the SDK callback and
     * closes, the right button runs retryAction. Nothing is shown once the activity is finishing
     * or destroyed, so late network callbacks cannot open a dialog on a dead screen.
     */
    private void showLoadFailedDialog(Runnable retryAction, final SdkError error) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        Alo7Dialog dialog = new Alo7Dialog(this);
        dialog.setMessage(getString(R.string.asc_loading_failed_text),
                        ContextCompat.getColor(this, R.color.asc_dialog_content_text_color),
                        getResources().getDimensionPixelSize(R.dimen.asc_dialog_content_text_size))
                .setLeftButton(getString(R.string.asc_btn_exit_classroom_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialog.dismiss();
                                // Set before finish so onDestroy skips onFinish; the callback has
                                // already received onError.
                                reportOnDestroy = false;
                                if (ASCSDK.getCallback() != null) {
                                    ASCSDK.getCallback().onError(error);
                                }
                                finish();
                            }
                        })
                .setRightButton(getString(R.string.asc_btn_reload_interactive_layer_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialog.dismiss();
                                retryAction.run();
                            }
                        }).setTopImage(R.drawable.asc_popup_unlink);
        // Any exception from show is swallowed so that a dialog that cannot be displayed never
        // crashes the Rx or click callback that triggered it.
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    private void hideLoadingViews() {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    protected String buildUrl(String rawUrl) {
        // Empty or null input is returned unchanged, so a lesson with no page URL never gets a
        // bare query string.
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }

        // Adds sessionId as one more query parameter while keeping the existing ones; a page URL
        // with query a=1 ends up with a=1&sessionId= followed by this instance's UUID.
        return Uri.parse(rawUrl).buildUpon()
                .appendQueryParameter("sessionId", sessionId)
                .build()
                .toString();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When the web layer drives the lesson, native playback is left alone here, as in
        // onMediaPrepared and onMediaError.
        if (lesson.isDrivenByInteractiveH5()) {
            return;
        }

        // Live mode reuses the seek info already held; other modes fetch it again first, because
        // the position must be recomputed after the screen was hidden. The player gets autoPlay
        // true when hidden and false when shown.
        if (ASCSDK.getSession().mode.isLive()) {
            seekPlayback(!visible);
        } else {
            fetchSeekInfo(new Runnable() {
                @Override
                public void run() {
                    seekPlayback(!visible);
                }
            });
        }
    }

    /** The page posted its first source or changed line: playback starts as when the screen is shown. */
    @Override
    public void onMediaSourceChanged(boolean initial) {
        onVisibilityChanged(initial);
    }

    private void onPermissionDialogConfirmed(DialogInterface dialog, int id) {
        requestMediaPermissions();
        dialog.dismiss();
    }

    /**
     * Picks the lesson-info endpoint for the session mode; every mode not listed, live included,
     * falls to getLessonInfo. All calls send lessonId, userId and token from the current session.
     */
    private Observable getLessonInfoObservable() {
        switch (ASCSDK.getSession().mode) {
            case REPLAY:
                return ApiServiceFactory.createService().getReplayLessonInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId, ASCSDK.getSession().token);
            case VOD:
                return ApiServiceFactory.createService().getVodLessonInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId, ASCSDK.getSession().token);
            case PLAN:
                return ApiServiceFactory.createService().getPlanLessonInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId, ASCSDK.getSession().token);
            case PLAN_REPLAY:
                return ApiServiceFactory.createService().getPlanReplayLessonInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId, ASCSDK.getSession().token);
            default:
                return ApiServiceFactory.createService().getLessonInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId, ASCSDK.getSession().token);
        }
    }

    private void loadLessonInterface() {
        // Runs only after fetchLessonInfo has stored a lesson.
        if (lesson == null) return;

        // An intent extra, when not empty, replaces the H5 URL from the server.
        String interactiveLayer = getIntent().getStringExtra("interactive_layer_url");
        if (!TextUtils.isEmpty(interactiveLayer)) {
            lesson.setInteractiveH5Url(interactiveLayer);
        }

        if (lesson.isLoadInteractiveH5Url()) {
            // Native reporting in the JS API is switched off when the web page drives the lesson,
            // and monitoring is on only while a web layer is loaded.
            ascJsApi.setReportingDisabled(lesson.isDrivenByInteractiveH5());
            ascJsApi.setMonitoringActive(true);

            webView.setVisibility(View.VISIBLE);
            loadUrlIfNeeded(webView, getPageUrl());
        } else {
            ascJsApi.setMonitoringActive(false);
            webView.setVisibility(View.GONE);
            // 如果lesson没有返回interactiveH5Layer，说明它是一节全屏课程，
            // 在这种情况下，加载它的视频流并将其铺满整个页面
            String playUrl = lesson.getLivePlayUrl();
            // The play_url extra, when not empty, wins over the server's live play URL.
            String overridePlayUrl = getIntent().getStringExtra("play_url");
            if (!TextUtils.isEmpty(overridePlayUrl)) {
                playUrl = overridePlayUrl;
            }
            mediaPlayer.setUp(playUrl);
            mediaPlayer.startPlayback();
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_streaming_class;
    }

    /**
     * mediaPlayer is assigned only here, after the base class sets up the bridge in initJsBridge,
     * so every method that uses the player relies on this having run.
     */
    protected void initJsApis() {
        mediaPlayer = findViewById(R.id.live_player);
        ascJsApi = new ASCJsApi(this, webView);
        ascJsApi.bindPlayer(mediaPlayer, sessionId, getIntent().getStringExtra("play_url"));

        // Recordings made from the page go into the app's video directory under the name web.
        videoRecordingApi = new VideoRecordingJsAPI(this, webView, ASCSDK.getGson(), AppUtils.getVideoDir(webView.getContext(), "web").getAbsolutePath());
    }

    public void handleWebError(JsBridge view, int code, String description, String url) {

    }

    /**
     * The generic bridge object is cast to JsBridge and forwarded to the overridable hook; a
     * different bridge type would throw ClassCastException here.
     */
    @Override
    public void onEvent(Object bridge, int code, String description, String url) {
        handleWebError((JsBridge) bridge, code, description, url);
    }

    public void handleWebPageFinished(JsBridge view, String url) {

    }

    @Override
    public void onNotify(Object bridge, String url) {
        handleWebPageFinished((JsBridge) bridge, url);
    }

    @Override
    public void onMediaPrepared(ASCLiveMediaPlayer player) {
        // Nothing is done for lessons driven by the web layer.
        if (lesson.isDrivenByInteractiveH5()) {
            return;
        }

        // Once the stream is ready, a lesson already in progress jumps to the elapsed offset, for
        // example 90000 ms after start when 90 seconds have passed.
        if (seekInfo != null && seekInfo.isNeedSeek()) {
            mediaPlayer.seekTo(seekInfo.getAfterBeginMillis());
        }
    }

    /**
     * retry(1) resubscribes once, so the request is tried at most twice before onError. doOnNext
     * logs each raw response to the tracker before the observer decides success or failure.
     */
    private void fetchLessonInfo() {
        getLessonInfoObservable()
                .retry(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ASCResponse>() {
                    @Override
                    public void accept(ASCResponse response) {
                        EventTracker.getInstance()
                                .event("asc_lesson_info_response")
                                .params(ASCSDK.getGson().toJson(response))
                                .send(true);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        requestDisposables.add(d);
                    }
                })
                .subscribe(new ApiObserver<ASCResponse>() {
                    @Override
                    public void onSuccess(ASCResponse response) {
                        // Stores the lesson first because loadLessonInterface, getPageUrl and the
                        // player callbacks all read this field.
                        lesson = (ASCLesson) response.getResult();
                        loadLessonInterface();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (AppUtils.isTestEnv()) {
                            Throwable cause = error.getThrowable();
                            if (cause != null)
                                cause.printStackTrace();
                        }
                        AscEventReporter.reportLessonException(AscEventReporter.lessonExceptionEvent,
                                sessionId,
                                error.getCode(), error.getMessage());

                        // Retry calls this method again, repeating the whole lesson-info request
                        // with its own single retry.
                        showLoadFailedDialog(new Runnable() {
                            @Override
                            public void run() {
                                fetchLessonInfo();
                            }
                        }, SdkError.create(10006, "Loading lessonInfo failed"));
                    }
                });

    }

    /**
     * Cancels any earlier pending start and waits delay seconds before starting playback on the
     * main thread; a delay of 30 starts the stream 30 seconds later. onErrorReturnItem(0L) turns a
     * timer error into an immediate tick instead of an error.
     */
    private void scheduleSeek(long delay) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable.timer(delay, TimeUnit.SECONDS)
                .onErrorReturnItem(0L)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        mediaPlayer.startPlayback();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Replay modes need no server position: a locally built success with SeekInfo.create() is
     * returned without a network call. Other modes request it with lessonId and userId only, with
     * no token.
     */
    private Observable getSeekInfoObservable() {
        switch (ASCSDK.getSession().mode) {
            case REPLAY:
            case PLAN_REPLAY:
                return Observable.just(ASCResponse.success(SeekInfo.create()));
            case VOD:
                return ApiServiceFactory.createService().getVodSeekInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId);
            case PLAN:
                return ApiServiceFactory.createService().getPlanSeekInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId);
            default:
                return ApiServiceFactory.createService().getSeekInfo(ASCSDK.getSession().lessonId, ASCSDK.getSession().userId);
        }
    }

    /**
     * Same retry-once, log and failure-dialog pattern as fetchLessonInfo; runnable runs only after
     * seekInfo has been replaced on success, and the retry button re-runs this method with the
     * same runnable.
     */
    private void fetchSeekInfo(final Runnable runnable) {
        getSeekInfoObservable()
                .retry(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ASCResponse>() {
                    @Override
                    public void accept(ASCResponse response) {
                        EventTracker.getInstance()
                                .event("asc_seek_info_response")
                                .params(ASCSDK.getGson().toJson(response))
                                .send(true);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        requestDisposables.add(d);
                    }
                })
                .subscribe(new ApiObserver<ASCResponse>() {
                    @Override
                    public void onSuccess(ASCResponse response) {
                        seekInfo = (SeekInfo) response.getResult();
                        runnable.run();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (AppUtils.isTestEnv()) {
                            Throwable cause = error.getThrowable();
                            if (cause != null)
                                cause.printStackTrace();
                        }

                        AscEventReporter.reportLessonException(AscEventReporter.lessonExceptionEvent,
                                sessionId,
                                error.getCode(), error.getMessage());

                        showLoadFailedDialog(new Runnable() {
                            @Override
                            public void run() {
                                fetchSeekInfo(runnable);
                            }
                        }, SdkError.create(10007, "Loading seekInfo failed"));
                    }
                });
    }

    /**
     * Decides how to start playback from seekInfo. Without seek info it plays at once. A finished
     * lesson only pauses, and only when the player reports state 4. A live broadcast always plays.
     * A lesson in progress seeks when the player is in state 4 and autoPlay is false, and
     * otherwise plays. A lesson not yet started waits beforeBeginSeconds on a timer, or plays now
     * when that value is zero or less.
     */
    private void seekPlayback(boolean autoPlay) {
        if (seekInfo == null) {
            mediaPlayer.startPlayback();
            return;
        }

        if (seekInfo.isFinished()) {
            if (mediaPlayer.getState() == 4) {
                mediaPlayer.pause();
            }
            return;
        }

        if (lesson.isLiveBroadcast()) {
            mediaPlayer.startPlayback();
        } else if (seekInfo.isNeedSeek()) {
            if (mediaPlayer.getState() == 4 && !autoPlay) {
                mediaPlayer.seekTo(seekInfo.getAfterBeginMillis());
            } else {
                mediaPlayer.startPlayback();
            }
        } else {
            if (seekInfo.getBeforeBeginSeconds() > 0) {
                scheduleSeek(seekInfo.getBeforeBeginSeconds());
            } else {
                mediaPlayer.startPlayback();
            }
        }
    }

    @Override
    public void notifyLoadingFinished() {
        // The page has finished loading: the exit button is hidden, the load is reported under
        // this session, and the spinner is stopped and released.
        super.notifyLoadingFinished();

        exitView.setVisibility(View.GONE);
        AscEventReporter.reportInteractiveLoaded(AscEventReporter.interactiveLoadedEvent,
                sessionId,
                getPageUrl());
        hideLoadingViews();
        resetLoadingViews();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (R.id.exit_classroom == viewId) {
            finish();
        }
    }

    /**
     * Requests both permissions. On a grant with no lesson yet, the lesson is loaded. On a grant
     * for a native-video live lesson that already has seek info, typically after coming back from
     * settings, the position is refetched and playback resumes without autoPlay.
     */
    private void requestMediaPermissions() {
        permissionHelper.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    if (lesson == null) {
                                        fetchLessonInfo();
                                    } else if (!lesson.isDrivenByInteractiveH5()) {
                                        if (seekInfo != null && ASCSDK.getSession().mode.isLive()) {
                                            fetchSeekInfo(new Runnable() {
                                                @Override
                                                public void run() {
                                                    seekPlayback(false);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // The denial dialog is built once and reused; creating it also
                                    // shows it, so the isShowing check below keeps it from being
                                    // shown twice.
                                    if (permissionDialog == null) {
                                        permissionDialog = createPermissionDialog(StreamingClassActivity.this,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Choosing to leave reports the interruption, sends
                                                        // error 10003 to the callback and closes, with
                                                        // reportOnDestroy cleared first.
                                                        AscEventReporter.reportLessonInterrupt(getString(R.string.asc_permission_dialog_content));

                                                        dialog.dismiss();
                                                        reportOnDestroy = false;
                                                        if (ASCSDK.getCallback() != null) {
                                                            ASCSDK.getCallback().onError(SdkError.create(10003, "Permission request denied"));
                                                        }
                                                        finish();
                                                    }
                                                });
                                    }
                                    if (permissionDialog != null && !permissionDialog.isShowing()) {
                                        permissionDialog.show();
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Errors from the permission stream are only printed and reported;
                                // the screen stays open with no lesson loaded.
                                throwable.printStackTrace();
                                AscEventReporter.reportLessonInterrupt(throwable.getMessage());
                            }
                        });
    }

    /**
     * The dialog cannot be cancelled by back press or outside touch, so the user must either leave
     * or open the app settings. The positive button carries the cancel label and runs
     * positiveListener, or just dismisses when it is null. Null is returned when the context is
     * not an Activity or is already finishing, and the dialog is shown only in the other case.
     */
    protected static Dialog createPermissionDialog(final Context context, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setCancelable(false);
        builder.setMessage(context.getString(R.string.asc_permission_dialog_content));
        builder.setTitle(context.getString(R.string.asc_permission_dialog_title));
        builder.setPositiveButton(context.getString(R.string.asc_cancel),
                positiveListener == null ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } : positiveListener);
        builder.setNegativeButton(context.getString(R.string.asc_goto_setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.openAppSettings(context);
                    }
                });

        // builder.show both creates and displays the dialog.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return builder.show();
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        // The web view background is set to colour 0, which is fully transparent, so the video
        // player laid out under it stays visible.
        webView = (JsBridge) findViewById(R.id.web_view);
        webView.getActualView().setBackgroundColor(0);

        rootView = findViewById(R.id.asc_class_root_view);
        exitView = findViewById(R.id.exit_classroom);
        exitView.setOnClickListener(this);

        permissionHelper = new RxPermissionRequester(this);

        initWebView(webView, getPageUrl());

        // Without a lessonId nothing can be loaded: a toast is shown, the problem is reported, and
        // error 10002 is sent before finishing. The return keeps the rest of setup from running on
        // a closing activity.
        if (TextUtils.isEmpty(ASCSDK.getSession().lessonId)) {
            Toast.makeText(this, R.string.asc_room_id_not_exist, Toast.LENGTH_SHORT).show();
            AscEventReporter.reportLessonException(AscEventReporter.lessonExceptionEvent,
                    sessionId,
                    "0", getString(R.string.asc_room_id_not_exist));

            reportOnDestroy = false;
            if (ASCSDK.getCallback() != null) {
                ASCSDK.getCallback().onError(SdkError.create(10002, "Parameter lessonId can not be null"));
            }
            finish();
            return;
        }

        // The SDK callback learns that the session has started, and the start is recorded under
        // this sessionId.
        if (ASCSDK.getCallback() != null) {
            ASCSDK.getCallback().onStart(ASCSDK.getSession());
        }
        AscEventReporter.reportStopLesson(AscEventReporter.startLessonEvent, sessionId, ASCSDK.getSession().lessonId);

        // A session timeout of zero or less falls back to 15000 ms; a timeout of 8000 is used as
        // given.
        timeoutMillis = ASCSDK.getSession().timeout > 0 ? ASCSDK.getSession().timeout : 15_000;

        showLoadingView();
        checkPermissions();
    }

    /**
     * Looks the loading views up only when they were released, then restarts the animation from
     * its first frame so a retry does not resume mid-cycle.
     */
    private void showLoadingView() {
        if (loadingContainer == null) {
            loadingContainer = findViewById(R.id.loading_container);
            loadingImage = (ImageView) findViewById(R.id.loading_image);
            loadingImage.setImageResource(R.drawable.asc_loading_animation);
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }

        loadingContainer.setVisibility(View.VISIBLE);

        if (loadingAnimation != null) {
            loadingAnimation.selectDrawable(0);
            loadingAnimation.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: cancel pending requests and the start timer, release the player and recordings,
        // report the stop, then send onFinish only when no error callback already ended the
        // session, and clear the SDK callback before the base class finishes.
        requestDisposables.dispose();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        if (mediaPlayer != null) {
            mediaPlayer.destroy();
        }

        ASCSDK.getReporter();

        if (videoRecordingApi != null) {
            videoRecordingApi.dispose();
        }

        AscEventReporter.reportStopLesson(AscEventReporter.stopLessonEvent, sessionId, ASCSDK.getSession().lessonId);

        if (reportOnDestroy && ASCSDK.getCallback() != null) {
            ASCSDK.getCallback().onFinish(ASCSDK.getSession());
        }
        ASCSDK.clearCallback();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops every active recording, while onStop and onResume pass
        // pause and resume to the recording API.
        if (videoRecordingApi != null) {
            videoRecordingApi.stopAll();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoRecordingApi != null) {
            videoRecordingApi.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoRecordingApi != null) {
            videoRecordingApi.onPause();
        }
    }

    @Override
    public void initJsBridge(JsBridge webView) {
        super.initJsBridge(webView);
        initJsApis();
    }

    @Override
    protected String getPageUrl() {
        // Stays null until the lesson is loaded, so earlier calls to loadUrlIfNeeded do nothing.
        return lesson == null ? null : lesson.getInteractiveH5Url();
    }

    @Override
    protected void loadUrlIfNeeded(JsBridge jsBridge, String pageUrl) {
        // With no URL, nothing is loaded, no timeout is armed and no load event is reported.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }

        super.loadUrlIfNeeded(jsBridge, pageUrl);

        // Each real load starts a new timeout, which is what makes onWebViewTimeout's reload
        // watched again.
        scheduleTimeout();
        AscEventReporter.reportInteractiveLoaded(AscEventReporter.loadInteractiveEvent,
                sessionId,
                pageUrl);
    }

    @Override
    public void onMediaError(ASCLiveMediaPlayer player, final int errorCode) {
        if (lesson.isDrivenByInteractiveH5()) {
            return;
        }

        // In live mode the position is not re-checked: the dialog simply retries playback. Other
        // modes first refetch seek info, so an error after the lesson has finished ends quietly
        // with no dialog, and the error is reported only once fresh seek info is available.
        if (ASCSDK.getSession().mode.isLive()) {
            showLoadFailedDialog(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.startPlayback();
                }
            }, SdkError.create(10004, "Loading media error"));
        } else {
            fetchSeekInfo(new Runnable() {
                @Override
                public void run() {
                    if (seekInfo == null) {
                        return;
                    }

                    AscEventReporter.reportLessonException(AscEventReporter.playerExceptionEvent,
                            sessionId, String.valueOf(errorCode), "Media Error");

                    if (seekInfo.isFinished()) {
                        return;
                    }

                    showLoadFailedDialog(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.startPlayback();
                        }
                    }, SdkError.create(10004, "Loading media error"));
                }
            });
        }
    }



    @Override
    public void onCloseRequested() {
        // Closing on request from the page goes through normal finish, so onDestroy still sends
        // onFinish.
        finish();
    }
}

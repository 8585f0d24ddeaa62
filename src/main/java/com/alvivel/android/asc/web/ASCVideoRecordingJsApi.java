/*
 * Exposes camera recording to JavaScript running in a bridged web view. An "openCamera" call
 * inflates a camera preview layer over the web view, and SurfaceListener opens the camera off the
 * main thread once the preview surface exists. Recording then runs for the requested number of
 * milliseconds before the clip is stopped and handed to VideoUploader. A "closeCamera" call stops
 * early and can upload, a host PAUSE also stops, and DESTROY shuts down the IO scheduler. Camera,
 * recorder, output path, pending JS callbacks and the recording subscription are fields shared
 * with SurfaceListener, OpenCameraTask and OpenCameraObserver, and the state field decides which
 * JS calls are accepted.
 */
package com.alvivel.android.asc.web;

import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.ResultCallback;

import host.PlayerHostCallback;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import model.CameraOptions;
import app.util2.AppUtils;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alvivel.android.asc.ASCHostEvent;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.AscResources;
import com.alvivel.android.jsvideorecording.CameraHelper;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import io.reactivex.internal.schedulers.IoScheduler;

/**
 * Each pending JS callback is cleared right after it is answered, so a later path finding it null
 * sends nothing.
 */
final class ASCVideoRecordingJsApi {

    protected JsBridge webView;
    protected ConstraintLayout previewContainer;
    /**
     * Not changed anywhere in this class; the same value goes to CameraHelper when the camera is
     * opened and when the recorder's orientation hint is computed, so both refer to one camera.
     */
    protected int cameraFacing = 1;
    protected Camera camera;
    protected MediaRecorder mediaRecorder;
    /**
     * Built on the IO thread when recording is configured, set to null by openCamera before a new
     * session, and read when the clip is uploaded.
     */
    protected String outputPath;
    /**
     * Holds the JS reply for the latest accepted "openCamera" call; it is answered by validation
     * errors here, by openCamera's failure path, or by OpenCameraObserver.
     */
    protected ResultCallback openCallback;
    /**
     * Holds the JS reply for the latest accepted "closeCamera" call; stopAndUpload answers it once
     * stopping finishes or fails.
     */
    protected ResultCallback stopCallback;
    /**
     * Subscription of the recording chain, stored in onSubscribe before the setup action runs;
     * stopRecording disposes it, and the setup action checks it so it does nothing after a stop.
     */
    protected Disposable disposable;

    /**
     * Volatile so that the double-checked lazy creation in getIoScheduler publishes a fully built
     * scheduler to other threads.
     */
    protected volatile Scheduler ioScheduler;

    /**
     * Bound to the main looper so upload results reach the web view on the UI thread.
     */
    protected Handler mainHandler;

    protected PlayerHostCallback hostEvents;

    // 0 idle, 16 starting, 256 recording, 4096 stopping, 65536 failed
    protected volatile int state = 0;

    /**
     * The web view's parent must be a ConstraintLayout; otherwise previewContainer stays null and
     * openCamera answers with "view not supported". hostEvents is used directly by
     * subscribeHostEvents, so it must be non-null here.
     */
    public ASCVideoRecordingJsApi(PlayerHostCallback hostEvents, final JsBridge jsBridge) {
        this.hostEvents = hostEvents;
        this.webView = jsBridge;

        ViewParent parent = jsBridge.getParent();
        if (parent instanceof ConstraintLayout) {
            previewContainer = (ConstraintLayout) parent;
        } else {
            Log.e(ASCVideoRecordingJsApi.class.getSimpleName(), "WebView parent must be ConstraintLayout to enable this feature!");
        }
        mainHandler = new Handler(Looper.getMainLooper());

        registerHandlers();

        subscribeHostEvents();
    }

    /**
     * Runs on the main thread after openCamera has released any earlier camera. It only places the
     * preview layer; the camera opens later, once the TextureView reports its surface to
     * SurfaceListener. The two checks answer the pending open callback and leave state unchanged.
     */
    private void addPreviewLayer(final CameraOptions options) {
        if (previewContainer == null) {
            if (openCallback != null) {
                Map<String, Object> callbackResult = new HashMap<>();
                callbackResult.put("errorCode", -100005);
                callbackResult.put("errorMessage", "invalid state: view not supported");
                openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                openCallback = null;
            }
            return;
        }

        // The web view's child index decides where the preview is inserted, so the web view must
        // already be a direct child of the container.
        final int webViewIndex = previewContainer.indexOfChild(webView.getActualView());
        if (webViewIndex < 0) {
            if (openCallback != null) {
                Map<String, Object> callbackResult = new HashMap<>();
                callbackResult.put("errorCode", -100005);
                callbackResult.put("errorMessage", "invalid state: webView not added to view hierarchy");
                openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                openCallback = null;
            }
            return;
        }

        ConstraintLayout previewRoot = (ConstraintLayout) LayoutInflater
                .from(webView.getContext())
                .inflate(AscResources.layout.legacy_web_video_preview_layer, previewContainer, false);
        Guideline verticalGuide = previewRoot.findViewById(AscResources.id.legacy_preview_vertical_guide);
        Guideline horizontalGuide = previewRoot.findViewById(AscResources.id.legacy_preview_horizontal_guide);

        // The state moves to starting only after both checks pass, so a rejected open leaves the
        // earlier state in place.
        setState(16);

        verticalGuide.setGuidelinePercent(options.getVerticalGuidePercent());
        horizontalGuide.setGuidelinePercent(options.getHorizontalGuidePercent());

        TextureView preview = previewRoot.findViewById(AscResources.id.legacy_cam_preview);

        // These are fractions of the inflated layer's size, because the preview is sized with
        // percent match constraints inside it.
        ConstraintLayout.LayoutParams previewLayoutParams = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
        previewLayoutParams.matchConstraintPercentWidth = options.getPreviewWidth();
        previewLayoutParams.matchConstraintPercentHeight = options.getPreviewHeight();

        // Nothing records until this listener sees the surface become available; it carries the
        // options through to startRecording.
        preview.setSurfaceTextureListener(new SurfaceListener(this, preview, options));

        // Width and height 0 with all four edges tied to the web view and default 0 (spread) make
        // the layer cover exactly the web view's bounds.
        ConstraintLayout.LayoutParams previewViewLayoutParams = (ConstraintLayout.LayoutParams) previewRoot.getLayoutParams();
        previewViewLayoutParams.topToTop = webView.getId();
        previewViewLayoutParams.bottomToBottom = webView.getId();
        previewViewLayoutParams.startToStart = webView.getId();
        previewViewLayoutParams.endToEnd = webView.getId();
        previewViewLayoutParams.width = 0;
        previewViewLayoutParams.height = 0;
        previewViewLayoutParams.matchConstraintDefaultWidth = 0;
        previewViewLayoutParams.matchConstraintDefaultHeight = 0;

        // Inserting at the web view's own index pushes the web view up one, so it draws over the
        // preview. webViewIndex + 1 draws the preview on top. Example: with the web view at index
        // 2 and zOrder 0, the preview takes index 2 and the web view moves to 3.
        previewContainer.addView(previewRoot, options.getZOrder() != 0 ? (webViewIndex + 1) : webViewIndex, previewViewLayoutParams);
    }

    /**
     * Lazily builds one IoScheduler per instance under double-checked locking. It goes through
     * RxJavaPlugins' init and IO hooks, so installed hooks can replace it. releaseScheduler shuts
     * down this instance.
     */
    Scheduler getIoScheduler() {
        if (ioScheduler == null) {
            synchronized (this) {
                if (ioScheduler == null) {
                    ioScheduler = RxJavaPlugins.onIoScheduler(RxJavaPlugins.initIoScheduler(new Callable<Scheduler>() {
                        @Override
                        public Scheduler call() {
                            return new IoScheduler();
                        }
                    }));
                }
            }
        }
        return ioScheduler;
    }

    /**
     * Removes the child with id legacy_preview_container from the container. Nothing happens when
     * that child is absent, so the method can be called repeatedly from stop, pause and open
     * paths. It touches views, so callers run it on the main thread.
     */
    void removePreviewContainer() {
        if (previewContainer == null) {
            return;
        }
        View preContainer = previewContainer.findViewById(AscResources.id.legacy_preview_container);
        if (preContainer != null) {
            previewContainer.removeView(preContainer);
        }
    }

    /**
     * Called on the main thread by OpenCameraObserver after the camera opened. The recorder is
     * configured on the IO scheduler, then a timer of recordingTime milliseconds starts. When the
     * timer fires, the preview is removed on the main thread, and recording is stopped and
     * uploaded on the IO scheduler. A setup failure removes the preview and ends in the failed
     * state.
     */
    void startRecording(final long recordingTime, final Size previewSize, final String uploadUrl) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws IOException {
                // Shares the instance lock with stopRecording, so a stop cannot release the camera
                // halfway through recorder setup.
                synchronized (ASCVideoRecordingJsApi.this) {
                // With subscribeOn, onSubscribe has already stored this disposable before the
                // action runs. If a stop disposed it in the meantime, the camera may already be
                // released, so setup is skipped.
                if (disposable.isDisposed()) {
                    return;
                }
                if (mediaRecorder == null) {
                    mediaRecorder = new MediaRecorder();
                }
                camera.enableShutterSound(false);
                // Parameters are read while the camera is still locked; unlock() then lets
                // MediaRecorder take the camera through setCamera.
                Camera.Parameters cameraParameters = camera.getParameters();
                List<Camera.Size> supportedVideoSizes = cameraParameters.getSupportedVideoSizes();
                Camera.Size previewSizeXX = cameraParameters.getPreviewSize();
                camera.unlock();
                mediaRecorder.setCamera(camera);

                // MediaRecorder needs this order: sources, then output format, then file, size,
                // bit rate and encoder, then prepare and start.
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

                outputPath = AppUtils.getVideoDir(webView.getContext(), "asc") + "/" + System.currentTimeMillis() + ".mp4";
                mediaRecorder.setOutputFile(outputPath);

                int bitRate = 0;

                // Prefers the supported video size CameraHelper picks for the requested preview
                // size. When the camera lists no video sizes or nothing is picked, it falls back
                // to the camera's current preview size.
                if (supportedVideoSizes != null && supportedVideoSizes.size() > 0) {
                    Camera.Size bestVideoSize = CameraHelper.chooseBestPreviewSize(supportedVideoSizes, previewSize.getWidth(), previewSize.getHeight());
                    if (bestVideoSize != null) {
                        mediaRecorder.setVideoSize(bestVideoSize.width, bestVideoSize.height);
                        bitRate = AppUtils.estimateBitRate(bestVideoSize.width, bestVideoSize.height);
                    } else {
                        mediaRecorder.setVideoSize(previewSizeXX.width, previewSizeXX.height);
                        bitRate = AppUtils.estimateBitRate(previewSizeXX.width, previewSizeXX.height);
                    }
                } else {
                    mediaRecorder.setVideoSize(previewSizeXX.width, previewSizeXX.height);
                    bitRate = AppUtils.estimateBitRate(previewSizeXX.width, previewSizeXX.height);
                }

                // If the estimate for the chosen size came back 0, it is recomputed from the
                // requested previewSize.
                if (bitRate == 0) {
                    bitRate = AppUtils.estimateBitRate(previewSize.getWidth(), previewSize.getHeight());
                }

                mediaRecorder.setVideoEncodingBitRate(bitRate);

                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                // The hint records the rotation in the file, so players show the clip upright for
                // the chosen camera.
                mediaRecorder.setOrientationHint(CameraHelper.getCorrectedOrientation(webView.getContext(), CameraHelper.findCameraId(cameraFacing)));
                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    // Recording state is set only after start() returns, so a failed prepare or
                    // start never shows as recording.
                    setState(256);
                } catch (Exception e) {
                    // A failure after a stop has disposed the chain is dropped. Otherwise it is
                    // rethrown so onError marks the recording failed.
                    if (!disposable.isDisposed()) {
                        throw e;
                    }
                }
                }
            }
        }).andThen(Observable.timer(recordingTime, TimeUnit.MILLISECONDS))
                .subscribeOn(getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    // Runs on the main thread because of the preceding observeOn; the preview
                    // layer is removed as soon as the timer fires.
                    @Override
                    public void accept(Long aLong) {
                        removePreviewContainer();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // Also on the main thread: a setup failure removes the preview before onError
                    // releases the camera.
                    @Override
                    public void accept(Throwable throwable) {
                        removePreviewContainer();
                    }
                })
                .observeOn(getIoScheduler())
                .subscribe(new Observer<Long>() {

                    // Keeps the chain's disposable so stopRecording can cancel the pending setup
                    // or timer from any path.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ASCVideoRecordingJsApi.this.disposable = disposable;
                    }

                    // Switched back to the IO scheduler. Stopping first finalizes the file at
                    // outputPath before it is uploaded; the state passes through stopping and ends
                    // at idle.
                    @Override
                    public void onNext(Long aLong) {
                        stopRecording(true, 0);
                        VideoUploader.uploadVideo(uploadUrl, outputPath, ASCVideoRecordingJsApi.this);
                    }

                    // Releases the camera and recorder and leaves the state failed; no upload is
                    // attempted.
                    @Override
                    public void onError(Throwable e) {
                        stopRecording(true, 65536);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Synchronized with the setup action. Disposing first cancels any pending setup or timer, then
     * the recorder and camera are released and their fields cleared. With updateState false
     * (openCamera's cleanup), targetState is ignored and the state is not touched. Otherwise the
     * state goes to stopping and then to targetState, for example 4096 then 65536 on a setup
     * error.
     */
    private synchronized void stopRecording(boolean updateState, int targetState) {
        if (updateState) {
            setState(4096);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        CameraHelper.stopRecorder(mediaRecorder);
        mediaRecorder = null;
        CameraHelper.releaseCamera(camera);
        camera = null;
        if (updateState) {
            setState(targetState);
        }
    }

    /**
     * Removes the preview at once on the calling thread, then stops on the IO scheduler and
     * uploads only when asked; uploadUrl may be null if the JS call did not pass one. The pending
     * close callback is answered on the main thread, with 0 on success or -100099 and the
     * exception message on failure.
     */
    public void stopAndUpload(final boolean upload, final String uploadUrl) {
        removePreviewContainer();
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                stopRecording(true, 0);
                if (upload) {
                    VideoUploader.uploadVideo(uploadUrl, outputPath, ASCVideoRecordingJsApi.this);
                }
            }
        }).subscribeOn(getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                        if (stopCallback != null) {
                            Map<String, Object> callbackResult = new HashMap<>();
                            callbackResult.put("errorCode", 0);
                            callbackResult.put("errorMessage", "");
                            stopCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                            stopCallback = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (stopCallback != null) {
                            Map<String, Object> callbackResult = new HashMap<>();
                            callbackResult.put("errorCode", -100099);
                            callbackResult.put("errorMessage", e.getMessage());
                            stopCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                            stopCallback = null;
                        }
                    }
                });
    }

    /**
     * No-op: a resumed host does not reopen the camera; JS must call "openCamera" again.
     */
    protected void onResume() {

    }

    /**
     * A host pause removes the preview and releases the camera and recorder on the IO scheduler,
     * leaving the state idle. Nothing is uploaded, the outcome is ignored, and a pending open
     * callback is not answered here.
     */
    protected void onPause() {
        removePreviewContainer();
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                stopRecording(true, 0);
            }
        }).subscribeOn(getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    protected void onStop() {

    }

    /**
     * Rejects null options or an unsupported container through the pending open callback.
     * Otherwise it removes any leftover preview, then releases any earlier camera and recorder on
     * the IO scheduler and clears the old output path. Back on the main thread it adds the new
     * preview layer. A failure in that cleanup sets the state to failed and answers -100099 with
     * the message.
     */
    public void openCamera(final CameraOptions options) {
        // Final so the error consumer below can fill and send the same map.
        final Map<String, Object> callbackResult = new HashMap<>();
        if (options == null) {
            if (openCallback != null) {
                callbackResult.put("errorCode", -100006);
                callbackResult.put("errorMessage", "invalid parameter: null");
                openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                openCallback = null;
            }
            return;
        }
        if (previewContainer == null) {
            if (openCallback != null) {
                callbackResult.put("errorCode", -100005);
                callbackResult.put("errorMessage", "invalid state: view not supported");
                openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                openCallback = null;
            }
            return;
        }

        removePreviewContainer();

        Completable.fromAction(new Action() {
            @Override
            public void run() {
                stopRecording(false, 16);
                outputPath = null;
            }
        }).subscribeOn(getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        addPreviewLayer(options);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        setState(65536);
                        if (openCallback != null) {
                            callbackResult.put("errorCode", -100099);
                            callbackResult.put("errorMessage", throwable.getMessage());
                            openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                            openCallback = null;
                        }
                    }
                });
    }

    /**
     * Accepted while starting, recording or failed, and rejected when idle or already stopping.
     * params must parse as a JSON object of strings, such as
     * {"uploadVideo":"true","uploadUrl":"..."}; a parse failure leaves object null and is reported
     * as an invalid parameter.
     */
    protected void registerCloseCameraHandler() {
        webView.registerHandler("closeCamera", new JsApiHandler() {
            @Override
            public void handle(String params, ResultCallback callback) {
                final Map<String, Object> callbackResult = new HashMap<>();
                if (hostEvents == null || state == 0 || state == 4096) {
                    callbackResult.put("errorCode", -100005);
                    callbackResult.put("errorMessage", "already stopping or not started");
                    callback.onResult(ASCSDK.getGson().toJson(callbackResult));
                    return;
                }

                Map<String, String> object = null;
                try {
                    object = ASCSDK.getGson().fromJson(params, new TypeToken<Map<String, String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object == null) {
                    callbackResult.put("errorCode", -100006);
                    callbackResult.put("errorMessage", "invalid parameter: null");
                    callback.onResult(ASCSDK.getGson().toJson(callbackResult));
                    return;
                }

                // Boolean.parseBoolean returns false for a missing key, so leaving out
                // "uploadVideo" means no upload; the true default stays only if reading the map
                // throws.
                boolean uploadVideo = true;
                String uploadUrl = null;
                try {
                    uploadVideo = Boolean.parseBoolean(object.get("uploadVideo"));
                    uploadUrl = object.get("uploadUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored before stopAndUpload so its completion, which runs later on the main
                // thread, can answer this call.
                stopCallback = callback;
                stopAndUpload(uploadVideo, uploadUrl);
            }
        });
    }

    protected void registerHandlers() {
        registerOpenCameraHandler();
        registerCloseCameraHandler();
    }

    /**
     * Accepted when idle, stopping or failed, and rejected while starting or recording. When Gson
     * yields null for params, the call is answered as an invalid parameter.
     */
    protected void registerOpenCameraHandler() {
        webView.registerHandler("openCamera", new JsApiHandler() {
            @Override
            public void handle(String params, ResultCallback callback) {
                final Map<String, Object> callbackResult = new HashMap<>();
                if (hostEvents == null || state == 16 || state == 256) {
                    callbackResult.put("errorCode", -100005);
                    callbackResult.put("errorMessage", "already starting or started");
                    callback.onResult(ASCSDK.getGson().toJson(callbackResult));
                    return;
                }

                final CameraOptions options = ASCSDK.getGson().fromJson(params, CameraOptions.class);
                if (options == null) {
                    callbackResult.put("errorCode", -100006);
                    callbackResult.put("errorMessage", "invalid parameter: null");
                    callback.onResult(ASCSDK.getGson().toJson(callbackResult));
                    return;
                }

                // Stored before openCamera so each later success or error path can answer this
                // call.
                openCallback = callback;
                openCamera(options);
            }
        });
    }

    /**
     * Posts to the main thread a JS call "onVideoUploadResult" carrying the code, message and URL;
     * the JS reply is ignored, and nothing is sent once webView is null.
     */
    public void sendUploadResult(final int errorCode, final String errorMessage, final String uploadUrl) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }

                final Map<String, Object> callJsEntry = new HashMap<>();
                callJsEntry.put("errorCode", errorCode);
                callJsEntry.put("errorMessage", errorMessage);
                callJsEntry.put("uploadUrl", uploadUrl);
                webView.callHandler("onVideoUploadResult", ASCSDK.getGson().toJson(callJsEntry), new ResultCallback() {
                    @Override
                    public void onResult(String result) {

                    }
                });
            }
        });
    }

    /**
     * Maps host lifecycle events to the handlers below; the subscription is not kept. DESTROY only
     * shuts down the scheduler and does not release the camera.
     */
    protected void subscribeHostEvents() {
        hostEvents.observeHostEvents().subscribe(new Consumer<ASCHostEvent>() {
            @Override
            public void accept(ASCHostEvent ascHostEvent) {
                switch (ascHostEvent) {
                    case RESUME:
                        onResume();
                        break;
                    case PAUSE:
                        onPause();
                        break;
                    case STOP:
                        onStop();
                        break;
                    case DESTROY:
                        releaseScheduler();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shuts down only a scheduler that getIoScheduler has already created.
     */
    protected void releaseScheduler() {
        if (ioScheduler != null) {
            ioScheduler.shutdown();
        }
    }

    /**
     * A single volatile write; the JS handlers read state on other threads without taking the
     * lock.
     */
    protected void setState(int state) {
        this.state = state;
    }
}

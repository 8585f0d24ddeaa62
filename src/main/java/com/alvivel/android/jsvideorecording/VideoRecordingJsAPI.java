/*
 * Bridges a WebView's JavaScript calls to the Android camera, MediaRecorder and MediaPlayer, and
 * draws a TextureView layer over or under the WebView inside the ConstraintLayout they share.
 * Handlers that start asynchronous work keep their ResultCallback in a field, and a later step
 * answers it once and clears it. Camera opening, recorder setup and device release run on a
 * private IO scheduler; view changes and replies return to the main thread through
 * AndroidSchedulers or mainHandler. Recording needs a preview first: startCamera adds the layer,
 * the surface-available callback opens the camera into it, and startVideoRecording then unlocks
 * that camera for the recorder. Stopping a recording or a playback sends an onVideoRecordingStop
 * or onVideoPlaybackStop event back to JavaScript.
 */
package com.alvivel.android.jsvideorecording;

import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.PermissionCallback;
import jsbridge.ResultCallback;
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

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alvivel.android.jsvideorecording.model.CallBackParam;
import com.alvivel.android.student.R;
import com.alvivel.android.jsvideorecording.model.CameraParam;
import com.alvivel.android.jsvideorecording.model.RecordingOptions;
import com.alvivel.android.jsvideorecording.model.UploadParam;
import com.alvivel.android.jsvideorecording.model.VideoParam;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.internal.schedulers.IoScheduler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 为webview调用提供相机预览、视频录制、视频播放以及上传的方法
 */
public class VideoRecordingJsAPI {
    /**
     * Page host used to request runtime permissions. Every handler answers error -100505 with
     * "host destroyed" while it is null, and the playback completion listener checks it as well.
     */
    protected RecordingBridge host;
    /**
     * Bridge that receives the JS handlers and sends events back. Its view supplies the Context
     * for camera, file and density lookups, and its id anchors the constraints of the preview
     * layer.
     */
    protected JsBridge webView;
    /**
     * Uuid of the recording started most recently. It names the output file through getOutputPath
     * and is echoed in onVideoRecordingStop. It is only assigned in the startVideoRecording
     * handler and is not cleared when recording stops.
     */
    protected String recordingUuid;
    /**
     * Path of the last recording's file, set inside the start action. uploadVideo sends it, and
     * notifyRecordingStop stays silent while it or recordingUuid is null.
     */
    protected String videoPath;
    /**
     * Facing requested by the last startCamera or reached by a successful switch. It is -1 before
     * either happens, and switchCamera compares against it to refuse a switch to the side already
     * in use.
     */
    protected int cameraFacing = -1;
    /**
     * Surface of the current preview TextureView, stored by the listener once the view is laid
     * out. Both the camera preview and the playback Surface draw into it.
     */
    protected SurfaceTexture surfaceTexture;
    /**
     * Surface size in pixels from the listener. It is converted to dp before a camera size is
     * chosen, but passed in pixels to createPreviewMatrix.
     */
    protected int surfaceWidth;
    protected int surfaceHeight;
    /**
     * Open camera or null. playVideo or switchCameraFacing opens it off the main thread,
     * startRecording hands it to the recorder, and releaseDevices releases it and sets it to null.
     */
    protected Camera camera;
    /**
     * Recorder for the running capture. startRecording creates it lazily and releaseDevices stops
     * it and sets it to null, so each recording after a release gets a new instance.
     */
    protected MediaRecorder mediaRecorder;
    /**
     * Player for the playback branch of playVideo. It is reused through reset() across playbacks
     * and set to null by releasePlayer, which onPlayerPrepared checks before starting.
     */
    protected MediaPlayer mediaPlayer;
    /**
     * Main-looper handler, so the notify methods can post their events from an IO thread.
     */
    protected Handler mainHandler;
    /**
     * ConstraintLayout parent of the WebView that hosts the preview layer. It is null when the
     * parent is another type; removePreview then does nothing and addPreviewLayer returns false.
     */
    protected ConstraintLayout container;
    /**
     * Subscription of a timed recording. releaseDevices disposes it to cancel the pending timer,
     * and the start action reads it to tell a stop that came before the start from a real failure.
     */
    protected Disposable disposable;
    /**
     * Directory for recordings. When it is null or empty, getOutputPath replaces it with a video
     * folder under the app's files directory.
     */
    protected String videoDir;

    //callbacks
    protected ResultCallback startRecordingCallback;
    /**
     * Pending reply for switchCamera. Like the other callback fields, it is answered once and then
     * set to null, and a new request overwrites one that is still pending.
     */
    protected ResultCallback switchCameraCallback;
    /**
     * Pending reply for startCamera. startCameraPreview answers it when release fails or the layer
     * cannot be added; playVideo answers it when the camera opens or fails to open.
     */
    protected ResultCallback startCameraCallback;
    /**
     * Pending reply for stopVideoRecording, answered after the devices have been released.
     */
    protected ResultCallback stopRecordingCallback;
    /**
     * Pending reply for startVideoPlayback. It gets success only once the player is prepared and
     * started, and an error if release, the layer or the data source fails.
     */
    protected ResultCallback playbackCallback;

    /**
     * Options of the last playback request. Its preview param object also marks which preview
     * surface should play a file instead of opening the camera, and the field is not cleared when
     * playback stops.
     */
    protected RecordingOptions playbackParam;

    /**
     * Shared by all instances. The constructor overwrites it with the Gson it receives, so the
     * last constructed instance decides what getGson returns.
     */
    protected static Gson gson;

    /**
     * Private IO scheduler for device work, built lazily by getScheduler. It is volatile so that
     * the double-checked creation publishes a fully built instance to other threads.
     */
    protected volatile Scheduler scheduler;

    public static Gson getGson(){
        if(gson == null){
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }

    /**
     * Connects the API to a host and a bridge and registers every handler before returning, so JS
     * calls can arrive right away. The preview feature needs the WebView's parent to be a
     * ConstraintLayout; otherwise only an error is logged, and preview requests fail later. An
     * empty videoDir is accepted and defaulted in getOutputPath.
     */
    public VideoRecordingJsAPI(RecordingBridge host, JsBridge webView, Gson gson, String videoDir) {
        this.host = host;
        this.webView = webView;
        if(this.webView.getParent() instanceof ConstraintLayout){
            container = (ConstraintLayout)this.webView.getParent();
        } else {
            Log.e(getClass().getSimpleName(), "WebView parent must be ConstraintLayout to enable this feature!");
        }
        // Assigns the static field, which replaces the Gson used by every instance.
        this.gson = gson;
        this.videoDir = videoDir;
        // Handler bound to the main looper, so the notify methods can post from IO threads.
        mainHandler = new Handler(Looper.getMainLooper());
        registerApis();
    }

    /**
     * Registers the nine JS handlers by name. A subclass can override a single register method to
     * change one API without touching the others.
     */
    protected void registerApis(){
        registerStartCamera();
        registerSwitchCamera();
        registerStopCamera();
        registerStartVideoRecording();
        registerStopVideoRecording();
        registerRemovePreview();
        registerStartVideoPlayback();
        registerStopVideoPlayback();
        registerUploadVideo();
    }

    /**
     * Handles startCamera. It parses a CameraParam, asks for camera and microphone permission, and
     * then stores the facing and the pending callback before it starts the preview. No reply is
     * sent here; startCameraPreview or playVideo sends it once the layer and the camera are ready
     * or have failed.
     */
    protected void registerStartCamera(){
        webView.registerHandler("startCamera", new JsApiHandler() {
            @Override
            public void handle(String data, final ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                    return;
                }
                // Gson returns null for null or empty data, which becomes error -100506.
                final CameraParam cameraParam = getGson().fromJson(data, CameraParam.class);
                if (cameraParam == null) {
                    callback.onResult(CallBackParam.error(-100506, "invalid param").toJson());
                } else {
                    // Only a single combined granted flag comes back; on false the request ends
                    // with -100507 and no state changes.
                    host.requestPermissions(new String[] {
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                    }, new PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                // State is stored only after permission is granted, so a denied
                                // request leaves the previous facing and callbacks as they were.
                                cameraFacing = cameraParam.getFacing();
                                startCameraCallback = callback;
                                startCameraPreview(cameraParam);
                            } else {
                                callback.onResult(CallBackParam.error(-100507, "permission denied").toJson());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles switchCamera with a JSON object such as {"camFacing":1}. It parses into an untyped
     * map, reads the number, and answers code 0 with a message when the requested facing is
     * already in use. Otherwise the callback waits in switchCameraCallback until
     * switchCameraFacing has reopened the camera.
     */
    protected void registerSwitchCamera() {
        webView.registerHandler("switchCamera", new JsApiHandler() {
            @Override
            public void handle(String data, final ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                } else {
                    Map<String, Object> param = null;

                    try {
                        // Parse errors are caught here, so malformed JSON ends in the -100506
                        // reply below instead of an exception.
                        param = getGson().fromJson(data, new TypeToken<Map<String, Object>>(){}.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (param == null) {
                        callback.onResult(CallBackParam.error(-100506, "invalid param").toJson());
                    } else {
                        int facing = -1;
                        try {
                            // Gson turns every JSON number in an untyped map into a Double, hence
                            // the cast. A missing key or a non-number leaves facing at -1.
                            // Example: {"camFacing":1} gives 1.0, then 1.
                            facing = ((Double) param.get("camFacing")).intValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Before any camera is started cameraFacing is also -1, so a request
                        // without camFacing then gets the code 0 reply instead of a switch.
                        if (facing == cameraFacing) {
                            callback.onResult(CallBackParam.error(0, "switching to the same camFacing").toJson());
                        } else {
                            switchCameraCallback = callback;
                            switchCameraFacing(facing);
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles stopCamera. It releases the recorder and camera on the IO scheduler, then on the
     * main thread removes the preview layer and replies: success, or -100599 with the exception
     * message if release threw. The layer is removed in both outcomes.
     */
    protected void registerStopCamera(){
        webView.registerHandler("stopCamera", new JsApiHandler() {
            @Override
            public void handle(String data, final ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                } else {
                    Completable
                            .fromAction(new Action() {
                                @Override
                                public void run() {
                                    // The camera and any running recorder are released off the
                                    // main thread, and the fields are cleared.
                                    releaseDevices();
                                }
                            })
                            .subscribeOn(getScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompletableObserver() {
                                // The subscription is not kept, so this release cannot be
                                // cancelled.
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    removePreview();
                                    callback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                                }

                                @Override
                                public void onComplete() {
                                    removePreview();
                                    callback.onResult(CallBackParam.success().toJson());
                                }
                            });
                }
            }
        });
    }

    /**
     * Handles startVideoRecording. It parses a VideoParam, requests permissions, stores the uuid
     * and the pending callback, and then starts recording from the camera opened by an earlier
     * startCamera. The uuid must be stored before startRecording, because the start action reads
     * recordingUuid to build the output path.
     */
    protected void registerStartVideoRecording(){
        webView.registerHandler("startVideoRecording", new JsApiHandler() {
            @Override
            public void handle(String data, final ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                    return;
                }
                final VideoParam videoParam = getGson().fromJson(data, VideoParam.class);
                if (videoParam == null) {
                    callback.onResult(CallBackParam.error(-100506, "invalid param").toJson());
                } else {
                    host.requestPermissions(new String[] {
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                    }, new PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                recordingUuid = videoParam.getUuid();
                                startRecordingCallback = callback;
                                startRecording(videoParam);
                            } else {
                                callback.onResult(CallBackParam.error(-100507, "permission denied").toJson());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles stopVideoRecording. The callback is stored before the stop begins because
     * stopRecordingInternal answers it from a later main-thread step. A uuid that fails to parse
     * becomes null and does not prevent the stop.
     */
    protected void registerStopVideoRecording(){
        webView.registerHandler("stopVideoRecording", new JsApiHandler() {
            @Override
            public void handle(String data, final ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                } else {
                    stopRecordingCallback = callback;
                    String uuid = parseUuid(data);
                    stopRecordingInternal(uuid);
                }
            }
        });
    }

    /**
     * Handles removePreview by removing only the layer and replying success at once. The camera,
     * recorder and player are not released here.
     */
    protected void registerRemovePreview(){
        webView.registerHandler("removePreview", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                } else {
                    removePreview();
                    callback.onResult(CallBackParam.success().toJson());
                }
            }
        });
    }

    /**
     * Handles startVideoPlayback. It parses RecordingOptions, keeps them in playbackParam and
     * builds a preview layer from their preview param. Once the new surface is ready, playVideo
     * receives that same param object and plays the stored file for playbackParam's uuid instead
     * of opening a camera. No permission is requested for playback.
     */
    protected void registerStartVideoPlayback(){
        webView.registerHandler("startVideoPlayback", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                } else {
                    RecordingOptions param = getGson().fromJson(data, RecordingOptions.class);
                    if (param == null) {
                        callback.onResult(CallBackParam.error(-100506, "invalid param").toJson());
                    } else {
                        playbackCallback = callback;
                        playbackParam = param;
                        // startCameraPreview first releases the camera and recorder, so starting a
                        // playback also ends any capture in progress.
                        startCameraPreview(playbackParam.getPreviewParam());
                    }
                }
            }
        });
    }

    /**
     * Handles stopVideoPlayback. It releases the player synchronously, replies success with the
     * parsed uuid and then posts the onVideoPlaybackStop event. The preview layer is left in
     * place.
     */
    protected void registerStopVideoPlayback(){
        webView.registerHandler("stopVideoPlayback", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                } else {
                    String uuid = parseUuid(data);
                    releasePlayer(uuid);
                    // The reply and the event both carry the uuid from the request, which may be
                    // null.
                    callback.onResult(CallBackParam.success().addParam("uuid", uuid).toJson());
                    notifyPlaybackStop(uuid);
                }
            }
        });
    }

    /**
     * Handles uploadVideo by passing the parsed UploadParam, the path of the last recording and
     * the JS callback to VideoUploader, which sends the reply from then on. videoPath is null
     * until a recording has started.
     */
    protected void registerUploadVideo(){
        webView.registerHandler("uploadVideo", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                if (host == null) {
                    callback.onResult(CallBackParam.error(-100505, "host destroyed").toJson());
                    return;
                }
                UploadParam param = getGson().fromJson(data, UploadParam.class);
                if (param == null) {
                    callback.onResult(CallBackParam.error(-100506, "invalid param").toJson());
                } else {
                    VideoUploader.uploadVideo(param, videoPath, callback);
                }
            }
        });
    }

    /**
     * Prepares a new preview for either the camera or a playback. The old layer is removed
     * synchronously, the recorder and camera are released on the IO scheduler, and only after that
     * is the new layer added on the main thread. Adding the layer only creates the view; the
     * camera or player starts when its surface becomes available. Pending callbacks are answered
     * here only on failure.
     */
    protected void startCameraPreview(final CameraParam cameraParam) {
        removePreview();
        Completable
                .fromAction(new Action() {
                    @Override
                    public void run() {
                        releaseDevices();
                    }
                })
                .subscribeOn(getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        // addPreviewLayer returns false when there is no ConstraintLayout parent
                        // or the WebView is not its child. Whichever start request is pending then
                        // gets "not supported".
                        boolean success = addPreviewLayer(cameraParam);
                        if (startCameraCallback != null && !success) {
                            startCameraCallback.onResult(CallBackParam.error(-100599, "not supported").toJson());
                            startCameraCallback = null;
                        }
                        if (playbackCallback != null && !success) {
                            playbackCallback.onResult(CallBackParam.error(-100599, "not supported").toJson());
                            playbackCallback = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure while releasing the devices is reported to whichever start request
                    // is pending, and no layer is added.
                    @Override
                    public void accept(Throwable e) {
                        if (startCameraCallback != null) {
                            startCameraCallback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                            startCameraCallback = null;
                        }
                        if (playbackCallback != null) {
                            playbackCallback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                            playbackCallback = null;
                        }
                    }
                });
    }

    /**
     * Removes the preview layer found by its id, if there is one. A missing layer or container is
     * a no-op, so callers may call it repeatedly and in any order.
     */
    protected void removePreview() {
        if (container == null) {
            return;
        }
        View preview = container.findViewById(R.id.preview_container);
        if (preview != null) {
            container.removeView(preview);
        }
    }

    /**
     * Inflates the preview layer, places and sizes its TextureView by the fractions in
     * cameraParam, and adds the layer to the container stretched over the WebView's bounds. It
     * returns false and changes nothing when there is no container or the WebView is not among its
     * children. The surface listener installed here is what later starts the camera or the
     * playback.
     */
    protected boolean addPreviewLayer(final CameraParam cameraParam) {
        if (container == null) {
            return false;
        }
        // The WebView's child index decides where the layer goes in drawing order.
        int webViewIdx = container.indexOfChild(webView.getActualView());
        if(webViewIdx < 0) {
            return false;
        }
        ConstraintLayout preview = (ConstraintLayout) LayoutInflater
                .from(webView.getContext())
                .inflate(R.layout.web_video_preview_layer, container, false);

        Guideline guidelineVertical = preview.findViewById(R.id.preview_vertical_guide);
        Guideline guidelineHorizontal = preview.findViewById(R.id.preview_horizontal_guide);
        // x and y are fractions used as guideline percents; for example, an x of 0.25 puts the
        // vertical guide a quarter of the way across the layer.
        guidelineVertical.setGuidelinePercent(cameraParam.getX());
        guidelineHorizontal.setGuidelinePercent(cameraParam.getY());
        TextureView previewView = preview.findViewById(R.id.cam_preview);
        ConstraintLayout.LayoutParams previewParams = (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
        // width and height are fractions as well, applied as match-constraint percents of the
        // TextureView.
        previewParams.matchConstraintPercentWidth = cameraParam.getWidth();
        previewParams.matchConstraintPercentHeight = cameraParam.getHeight();
        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                VideoRecordingJsAPI.this.surfaceTexture = surfaceTexture;
                surfaceWidth = width;
                surfaceHeight = height;
                playVideo(cameraParam);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                VideoRecordingJsAPI.this.surfaceTexture = surfaceTexture;
                surfaceWidth = width;
                surfaceHeight = height;
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });

        // Zero width and height with all four sides tied to the WebView's id make the layer match
        // the WebView's bounds.
        ConstraintLayout.LayoutParams containerParam = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
        containerParam.startToStart = webView.getId();
        containerParam.topToTop = webView.getId();
        containerParam.endToEnd = webView.getId();
        containerParam.bottomToBottom = webView.getId();
        containerParam.width = 0;
        containerParam.height = 0;
        containerParam.matchConstraintDefaultWidth = 0;
        containerParam.matchConstraintDefaultHeight = 0;
        // A zIndex of 0 inserts the layer just before the WebView, so it draws beneath it; any
        // other value inserts it just after, so it draws over it. Example: with the WebView at
        // index 2, zIndex 0 adds the layer at 2 and pushes the WebView to 3.
        container.addView(preview,
                cameraParam.getZIndex() == 0 ? (webViewIdx) : (webViewIdx + 1),
                containerParam);
        return true;
    }

    /**
     * Starts whatever the new surface was created for. When the param is not the current
     * playback's preview param, it opens the camera into the surface off the main thread, fits the
     * preview to a supported video size and answers startCamera. Otherwise it plays the recorded
     * file for playbackParam's uuid through mediaPlayer, and the reply waits for onPlayerPrepared.
     */
    protected void playVideo(final CameraParam cameraParam) {
        // Comparison is by reference. A playback preview carries the object returned by
        // playbackParam.getPreviewParam() through startCameraPreview and addPreviewLayer, while
        // startCamera passes its own newly parsed CameraParam, so it never matches.
        if (playbackParam == null || cameraParam != playbackParam.getPreviewParam()) {
            Completable.fromAction(new Action() {
                @Override
                public void run() {
                    // Surface sizes are passed in dp; for example, a 1080 px surface at density
                    // 3.0 becomes 360.
                    camera = CameraHelper.openCameraWithPreview(
                            webView.getContext(),
                            cameraParam.getFacing(),
                            surfaceTexture,
                            (int) pxToDp(webView.getContext(), surfaceWidth),
                            (int) pxToDp(webView.getContext(), surfaceHeight));
                }
            })
                    .subscribeOn(getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure to open removes the layer, so no empty preview stays on
                            // the page.
                            if (startCameraCallback != null) {
                                startCameraCallback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                                startCameraCallback = null;
                            }
                            removePreview();
                        }

                        @Override
                        public void onComplete() {
                            // A null camera without an exception is treated as a failure to open,
                            // in the else branch below.
                            if (camera != null) {
                                if(container != null){
                                    //调整预览长宽比例
                                    TextureView previewView =
                                            container.findViewById(R.id.cam_preview);
                                    if (previewView != null) {
                                        // The size is chosen from the same supported list and the
                                        // same dp inputs that startRecording uses when no size is
                                        // requested, so the preview aspect matches such a
                                        // recording.
                                        List<Camera.Size> videoSizeAll =
                                                camera.getParameters().getSupportedVideoSizes();
                                        if (videoSizeAll != null && videoSizeAll.size() > 0) {
                                            Camera.Size videoSize =
                                                    CameraHelper.chooseBestPreviewSize(
                                                            videoSizeAll,
                                                            (int) pxToDp(webView.getContext(),
                                                                    surfaceWidth),
                                                            (int) pxToDp(webView.getContext(),
                                                                    surfaceHeight));
                                            if (videoSize != null) {
                                                Matrix matrix = previewView.getTransform(null);
                                                int displayOrientation =
                                                        CameraHelper.getDisplayOrientation(
                                                                webView.getContext(),
                                                                CameraHelper.findCameraId(
                                                                        cameraParam.getFacing())
                                                        );
                                                int videoHeight;
                                                int videoWidth;
                                                // A display rotation of 90 or 270 swaps width and
                                                // height. Example: 1920x1080 at 90 gives videoWidth
                                                // 1080 and videoHeight 1920.
                                                if (displayOrientation == 90 || displayOrientation == 270) {
                                                    videoHeight = videoSize.width;
                                                    videoWidth = videoSize.height;
                                                } else {
                                                    videoHeight = videoSize.height;
                                                    videoWidth = videoSize.width;
                                                }
                                                // postConcat applies the scaling after the view's
                                                // current transform; the surface size is given in
                                                // pixels here.
                                                matrix.postConcat(
                                                        CameraHelper.createPreviewMatrix(
                                                                videoWidth, videoHeight,
                                                                surfaceWidth, surfaceHeight)
                                                );
                                                previewView.setTransform(matrix);
                                            }
                                        }
                                    }
                                }
                                // startCamera succeeds even when no size was found and no
                                // transform was applied.
                                if (startCameraCallback != null) {
                                    startCameraCallback.onResult(CallBackParam.success().toJson());
                                    startCameraCallback = null;
                                }
                            } else {
                                if (startCameraCallback != null) {
                                    startCameraCallback.onResult(CallBackParam.error(-100599, "open camera failed").toJson());
                                    startCameraCallback = null;
                                }
                                removePreview();
                            }
                        }
                    });
        } else {
            // The playback branch runs synchronously inside the surface callback, on the main
            // thread.
            try {
                // A player left from an earlier playback is reset and reused instead of being
                // created again.
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                } else {
                    mediaPlayer = new MediaPlayer();
                }
                // getOutputPath throws IllegalArgumentException for a uuid that resolves outside
                // the video directory; the catch below turns that into a -100599 reply.
                mediaPlayer.setDataSource(getOutputPath(playbackParam.getUuid()));
                Surface surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
                surface.release();
                mediaPlayer.setLooping(playbackParam.isLooping());
                // The completion listener is set or cleared every time, because the player object
                // is reused across playbacks.
                if (playbackParam.isRemovePreviewWhenStop()) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (host == null) {
                                return;
                            }
                            removePreview();
                        }
                    });
                } else {
                    mediaPlayer.setOnCompletionListener(null);
                }
                // prepareAsync returns at once; onPlayerPrepared later starts the playback and
                // sends the reply.
                mediaPlayer.setOnPreparedListener(this::onPlayerPrepared);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // Any setup failure releases the player and drops it, so the next playback creates
                // a new one.
                mediaPlayer.release();
                mediaPlayer = null;
                if (playbackCallback != null) {
                    playbackCallback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                    playbackCallback = null;
                }
            }
        }
    }

    /**
     * Runs when the player has finished preparing. It fits the TextureView transform to the file's
     * displayed size, starts playback and sends the pending success. If releasePlayer ran in the
     * meantime, mediaPlayer is null and nothing starts or replies.
     */
    private void onPlayerPrepared(MediaPlayer player) {
        if (mediaPlayer == null) {
            return;
        }
        if(container != null) {
            //调整预览长宽比例
            TextureView previewView = container.findViewById(R.id.cam_preview);
            if (previewView != null) {
                // The sizes stay 0 if the metadata cannot be read. A value parsed before a failure
                // keeps that value, and the swap below is then skipped.
                int videoHeight = 0;
                int videoWidth = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getOutputPath(playbackParam.getUuid()));
                try {
                    int videoRotation =
                            Integer.parseInt(
                                    retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                                    )
                            );
                    videoWidth =
                            Integer.parseInt(
                                    retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                                    )
                            );
                    videoHeight =
                            Integer.parseInt(
                                    retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                                    )
                            );
                    // A rotation of 90 or 270 turns the stored size into the displayed one.
                    // Example: 1920x1080 with rotation 90 becomes 1080 wide and 1920 high.
                    if (videoRotation == 90 || videoRotation == 270) {
                        int tmp = videoWidth;
                        videoWidth = videoHeight;
                        videoHeight = tmp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Release errors are only logged, so the player still starts.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Matrix matrix = previewView.getTransform(null);
                matrix.postConcat(
                        CameraHelper.createPreviewMatrix(videoWidth, videoHeight, surfaceWidth, surfaceHeight)
                );
                previewView.setTransform(matrix);
            }

        }
        mediaPlayer.start();
        if (playbackCallback != null) {
            playbackCallback.onResult(CallBackParam.success().toJson());
            playbackCallback = null;
        }
    }

    /**
     * Sets up the recorder on the open camera and starts it, then either stops it after a set
     * duration or leaves it running until a stop call. The camera must already be open. The steps
     * follow MediaRecorder's required order: sources, output format, output file and size, bit
     * rate and encoders, orientation hint, then prepare and start. A positive duration in
     * milliseconds ends with the devices released and onVideoRecordingStop sent.
     */
    private void startRecording(final VideoParam videoParam) {
        Completable recordStartAction =
                Completable.fromAction(new Action() {
                    @Override
                    public void run() throws IOException {
                        if (mediaRecorder == null) {
                            mediaRecorder = new MediaRecorder();
                        }
                        // Both size values are read before unlock hands the camera to the
                        // recorder.
                        camera.enableShutterSound(false);
                        List<Camera.Size> videoSizeAll =
                                camera.getParameters().getSupportedVideoSizes();
                        Camera.Size defaultCameraSize =
                                camera.getParameters().getPreviewSize();
                        // unlock has to come before setCamera so that MediaRecorder can use the
                        // camera.
                        camera.unlock();
                        mediaRecorder.setCamera(camera);
                        if (videoParam.isIncludeAudio()) {
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        }
                        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        // A uuid that resolves outside the video directory throws here, which
                        // fails the start.
                        videoPath = getOutputPath(recordingUuid);
                        mediaRecorder.setOutputFile(videoPath);
                        // Size choice: a positive requested size picks the closest supported video
                        // size, and without one the preview surface's dp size is used; each path
                        // falls back to the camera's preview size. The bit rate is three times the
                        // pixel count of the chosen size, so 1280x720 gives 2,764,800.
                        int bitRate = 0;
                        if (videoParam.getVideoSize().getWidth() > 0
                                && videoParam.getVideoSize().getHeight() > 0) {
                            if (videoSizeAll != null && videoSizeAll.size() > 0) {
                                Camera.Size videoSize =
                                        CameraHelper.chooseBestPreviewSize(
                                                videoSizeAll,
                                                videoParam.getVideoSize().getWidth(),
                                                videoParam.getVideoSize().getHeight());
                                if (videoSize != null) {
                                    mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
                                    bitRate = estimateBitRate(
                                            videoSize.width, videoSize.height
                                    );
                                } else {
                                    mediaRecorder.setVideoSize(
                                            defaultCameraSize.width,
                                            defaultCameraSize.height
                                    );
                                    bitRate = estimateBitRate(
                                            defaultCameraSize.width,
                                            defaultCameraSize.height
                                    );
                                }
                            } else {
                                mediaRecorder.setVideoSize(
                                        defaultCameraSize.width,
                                        defaultCameraSize.height
                                );
                                bitRate = estimateBitRate(
                                        defaultCameraSize.width,
                                        defaultCameraSize.height
                                );
                            }
                            // A chosen size with zero area gives a bit rate of 0, so the preview
                            // size is used for the rate instead.
                            if (bitRate == 0) {
                                bitRate = estimateBitRate(
                                        defaultCameraSize.width,
                                        defaultCameraSize.height
                                );
                            }
                        } else {
                            // With no requested size, the recording follows the preview surface's
                            // dp size, the same inputs playVideo used to fit the preview.
                            Camera.Size videoSize = CameraHelper.chooseBestPreviewSize(
                                    videoSizeAll,
                                    (int) pxToDp(webView.getContext(),
                                            surfaceWidth),
                                    (int) pxToDp(webView.getContext(),
                                            surfaceHeight)
                            );
                            if (videoSize != null) {
                                mediaRecorder.setVideoSize(
                                        videoSize.width, videoSize.height
                                );
                                bitRate = estimateBitRate(
                                        videoSize.width, videoSize.height
                                );
                            } else {
                                mediaRecorder.setVideoSize(
                                        defaultCameraSize.width,
                                        defaultCameraSize.height
                                );
                                bitRate = estimateBitRate(
                                        defaultCameraSize.width,
                                        defaultCameraSize.height
                                );
                            }
                        }
                        mediaRecorder.setVideoEncodingBitRate(bitRate);
                        if (videoParam.isIncludeAudio()) {
                            mediaRecorder.setAudioEncoder(
                                    MediaRecorder.AudioEncoder.AAC);
                        }
                        mediaRecorder.setVideoEncoder(
                                MediaRecorder.VideoEncoder.H264);
                        // The orientation hint comes from this request's facing, not from
                        // cameraFacing.
                        mediaRecorder.setOrientationHint(
                                CameraHelper.getCorrectedOrientation(
                                        webView.getContext(),
                                        CameraHelper.findCameraId(
                                                videoParam.getFacing())));
                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                        } catch (Exception e) {
                            // A failure in prepare or start is swallowed only when the timed
                            // recording was already disposed, that is, stopped before it began.
                            // An untimed recording clears disposable before it starts, so its
                            // failures are always passed on.
                            if (disposable == null || !disposable.isDisposed()) {
                                throw e;
                            }
                        }
                    }
                });
        // Timed chain: the start runs on the IO scheduler, success is sent on the main thread,
        // then after duration ms the layer is removed on the main thread, and the devices are
        // released and the stop is notified on the IO scheduler.
        if (videoParam.getDuration() > 0) {
            recordStartAction
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(Completable.fromAction(new Action() {
                        @Override
                        public void run() {
                            if (startRecordingCallback != null) {
                                startRecordingCallback
                                        .onResult(CallBackParam.success().toJson());
                                startRecordingCallback = null;
                            }
                        }
                    }))
                    .andThen(
                            Observable.timer(
                                    videoParam.getDuration(), TimeUnit.MILLISECONDS
                            )
                    )
                    .subscribeOn(getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long timePassed) {
                            removePreview();
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            removePreview();
                        }
                    })
                    .observeOn(getScheduler())
                    .subscribe(new Observer<Long>() {

                        // Keeping the subscription lets a stop call cancel the pending timer
                        // through releaseDevices.
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long timePassed) {
                            // releaseDevices also disposes this same subscription; the timer has
                            // already fired, so only the finished chain is cancelled.
                            releaseDevices();
                            if (webView == null) {
                                return;
                            }
                            notifyRecordingStop();
                        }


                        // A start failure in timed mode releases the devices; doOnError has
                        // already removed the layer.
                        @Override
                        public void onError(Throwable e) {
                            releaseDevices();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            disposable = null;
            // Untimed mode replies as soon as the recorder starts, or with the error on failure.
            // Stopping is left to stopVideoRecording or stopAll.
            recordStartAction
                    .subscribeOn(getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            if (startRecordingCallback != null) {
                                startRecordingCallback.onResult(CallBackParam.success().toJson());
                                startRecordingCallback = null;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (startRecordingCallback != null) {
                                startRecordingCallback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                                startRecordingCallback = null;
                            }
                        }
                    });
        }
    }

    /**
     * Stops a recording. The layer is removed synchronously, the timer, recorder and camera are
     * released on the IO scheduler, and then on the main thread the pending stop callback is
     * answered and onVideoRecordingStop is posted. The event is attempted in both outcomes, and it
     * is only sent when a recording path and uuid exist.
     */
    protected void stopRecordingInternal(final String uuid) {
        removePreview();
        Completable
                .fromAction(new Action() {
                    @Override
                    public void run() {
                        releaseDevices();
                    }
                })
                .subscribeOn(getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        if (stopRecordingCallback != null) {
                            stopRecordingCallback.onResult(CallBackParam.success().toJson());
                            stopRecordingCallback = null;
                        }
                        notifyRecordingStop();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (stopRecordingCallback != null) {
                            stopRecordingCallback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                            stopRecordingCallback = null;
                        }
                        notifyRecordingStop();
                    }
                });
    }

    /**
     * Releases everything tied to capture, in this order: cancel a timed recording's timer, stop
     * the recorder, then release the camera the recorder was using. The fields are set to null so
     * that startRecording builds a new recorder. Every caller shown runs it on the IO scheduler.
     */
    private void releaseDevices() {
        if (disposable != null) {
            disposable.dispose();
        }
        CameraHelper.stopRecorder(mediaRecorder);
        mediaRecorder = null;
        CameraHelper.releaseCamera(camera);
        camera = null;
    }

    /**
     * Reopens the camera with another facing on the same preview surface, off the main thread, and
     * then replies on the main thread. The old camera is released before the new one opens. A null
     * result counts as failure and removes the layer; on success cameraFacing takes the requested
     * value, while the open uses its normalized form.
     */
    protected void switchCameraFacing(final int facing) {
        Completable
                .fromAction(new Action() {
                    @Override
                    public void run() {
                        CameraHelper.releaseCamera(camera);
                        camera = CameraHelper.openCameraWithPreview(
                                webView.getContext(),
                                CameraParam.normalizeFacing(facing),
                                surfaceTexture,
                                (int) pxToDp(webView.getContext(), surfaceWidth),
                                (int) pxToDp(webView.getContext(), surfaceHeight)
                        );
                    }
                })
                .subscribeOn(getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (switchCameraCallback != null) {
                            switchCameraCallback.onResult(CallBackParam.error(-100599, e.getMessage()).toJson());
                            switchCameraCallback = null;
                        }
                        removePreview();
                    }

                    @Override
                    public void onComplete() {
                        if (camera == null) {
                            if (switchCameraCallback != null) {
                                switchCameraCallback.onResult(CallBackParam.error(-100599, "switch camera failed").toJson());
                                switchCameraCallback = null;
                            }
                            removePreview();
                        } else {
                            cameraFacing = facing;
                            if (switchCameraCallback != null) {
                                switchCameraCallback.onResult(CallBackParam.success().toJson());
                                switchCameraCallback = null;
                            }
                        }
                    }
                });
    }

    /**
     * Frees the player, if there is one. reset can throw IllegalStateException in some player
     * states; it is caught so that release and the null assignment still happen, and
     * onPlayerPrepared then finds null and does not start.
     */
    protected void releasePlayer(String uuid) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Reads the uuid string from JSON such as {"uuid":"a1"}. It returns null for unparsable or
     * empty input, for a missing key, or for a non-string value; {"uuid":5} gives null because the
     * Double fails the String cast.
     */
    protected String parseUuid(String str) {
        Map<String, Object> result = null;
        try {
            result = getGson().fromJson(str, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            return null;
        } else {
            String uuid = null;
            try {
                uuid = (String) result.get("uuid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return uuid;
        }
    }

    /**
     * Posts the onVideoPlaybackStop event to JS on the main thread with the uuid as given; the JS
     * reply is ignored.
     */
    protected void notifyPlaybackStop(final String uuid) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                webView.callHandler("onVideoPlaybackStop",
                        CallBackParam.success()
                                .addParam("uuid", uuid).toJson(), new ResultCallback() {
                            @Override
                            public void onResult(String data) {
                            }
                        });
            }
        });
    }

    /**
     * Posts onVideoRecordingStop with the last recording's uuid and its duration in milliseconds
     * from the file's metadata. Nothing is sent before any recording has started, because
     * videoPath and recordingUuid are null until then. The uuid is read when the runnable runs,
     * not when it is posted.
     */
    protected void notifyRecordingStop() {
        if (videoPath == null || recordingUuid == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                webView.callHandler("onVideoRecordingStop",
                        CallBackParam.success()
                                .addParam("uuid", recordingUuid)
                                .addParam("duration", getVideoDuration(webView.getContext(),
                                        videoPath)).toJson(), new ResultCallback() {
                            @Override
                            public void onResult(String data) {
                            }
                        });
            }
        });
    }

    /**
     * Lazily creates a dedicated IoScheduler, passed through RxJavaPlugins' IO init and IO hooks,
     * using double-checked locking on this instance. Because this API has its own scheduler,
     * dispose can shut down this API's worker threads alone.
     */
    protected Scheduler getScheduler() {
        if (scheduler == null) {
            synchronized (this) {
                if (scheduler == null) {
                    scheduler = RxJavaPlugins.onIoScheduler(RxJavaPlugins.initIoScheduler(new Callable<Scheduler>() {
                        @Override
                        public Scheduler call() throws Exception {
                            return new IoScheduler();
                        }
                    }));
                }
            }
        }
        return scheduler;
    }

    /**
     * Builds videoDir/uuid.mp4, defaulting videoDir to a video folder under the app's files and
     * creating it when it is absent. The canonical path must start with the directory's canonical
     * path plus a separator. For example, uuid "abc" gives .../video/abc.mp4, while "../x"
     * resolves outside and throws IllegalArgumentException. A null uuid becomes the text null in
     * the file name.
     */
    protected String getOutputPath(String uuid) {
        if (videoDir == null || videoDir.length() <= 0) {
            videoDir = webView.getContext().getFilesDir().getAbsolutePath() + "/video";
        }
        File dir = new File(videoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = videoDir + "/" + uuid + ".mp4";
        try {
            String base = dir.getCanonicalPath() + File.separator;
            if (!new File(path).getCanonicalPath().startsWith(base)) {
                throw new IllegalArgumentException("invalid uuid: " + uuid);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return path;
    }

    /**
     * Returns the file's duration in milliseconds, read from its metadata.
     */
    protected static int getVideoDuration(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Reading the duration is done inside the posted runnable, on the main thread. A missing
        // or unparsable value, or an unreadable file, is reported as 0.
        try {
            retriever.setDataSource(context, Uri.parse(path));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(time);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Divides by the display density: 1080 px at density 2.75 gives 392.7, which callers truncate
     * to 392.
     */
    private static float pxToDp(Context context, int pixel) {
        Resources resources = context.getResources();
        return pixel / resources.getDisplayMetrics().density;
    }

    /**
     * Three times the pixel count; for example, 1920x1080 gives 6,220,800.
     */
    private static int estimateBitRate(int width, int height) {
        return 3 * width * height;
    }

    /**
     * Shuts down the private scheduler's threads and leaves the devices and handlers as they are.
     * stopAll schedules its release on this scheduler, so it belongs before dispose.
     */
    public void dispose() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    /**
     * Tears everything down. It removes the layer, releases the player and posts the playback stop
     * event, then releases the timer, recorder and camera off the main thread and posts the
     * recording stop event whether or not the release failed.
     */
    public void stopAll() {
        removePreview();
        // The player and the playback stop event are keyed by the last playback's uuid here.
        // releasePlayer does not use the uuid.
        String playbackUuid = playbackParam != null ? playbackParam.getUuid() : null;
        releasePlayer(playbackUuid);
        notifyPlaybackStop(playbackUuid);
        Completable
                .fromAction(new Action() {
                    @Override
                    public void run() {
                        releaseDevices();
                    }
                })
                .subscribeOn(getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        notifyRecordingStop();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        notifyRecordingStop();
                    }
                });
    }

    /**
     * Empty lifecycle hook; nothing is resumed here.
     */
    public void onResume(){

    }

    /**
     * Empty lifecycle hook; the camera, recorder and player are not paused here.
     */
    public void onPause(){

    }
}

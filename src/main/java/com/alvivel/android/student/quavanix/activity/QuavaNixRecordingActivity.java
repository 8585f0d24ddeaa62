/*
 * Drives a record-along screen in three stages. It downloads a background video and loops it until
 * the user taps the go-to-record button, which requests camera permission; resetRecordingState
 * then moves to the module stage, which downloads a module video, plays it once over a live camera
 * preview, and records the camera with MediaRecorder until that playback completes. On completion
 * the camera is released, the module video and the recorded file both loop, and the publish button
 * appears. Publishing uploads a composed thumbnail and the recording to storage, then registers
 * the work with the backend. The publish button's visibility is the stage flag read by the surface
 * callbacks, onPause and onRestart.
 */
package com.alvivel.android.student.quavanix.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.downloader.DownloadPathUtils;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.navigation.ActivityJumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.s3server.S3Uploader;
import com.alvivel.android.library.util.EmptyObserver;
import com.alvivel.android.library.util.RxHelper;
import app.util.ToastUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.quavanix.model.WorkPublishResult;
import com.alvivel.android.student.helper.ButtonThemeResources;
import com.alvivel.android.student.helper.file.QuavaNixFileHelper;
import com.alvivel.android.student.helper.tracker.QuavaNixTracker;
import com.alvivel.android.student.util.AppUserAgent;
import com.alvivel.android.student.util.CameraUtils;
import com.alvivel.android.student.util.ThumbnailFileWriter;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.alvivel.android.utils.ui.DialogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class QuavaNixRecordingActivity extends BaseCompatActivity {

    /**
     * Child 0 is shown while a download or the storage check is running; child 1 is shown after
     * either one fails.
     */
    protected ViewAnimator loadingAnimator;
    protected TextureView textureViewCameraPreview;
    protected ViewGroup cameraPreviewContainer;
    protected ViewGroup backLayout;
    protected Button btnStartRecord;
    protected Button btnGotoRecord;
    /**
     * Becomes visible only when the once-played module video completes. From then on, its
     * visibility selects the playback path instead of the pre-record path in both surface
     * listeners, onPause and onRestart.
     */
    protected Button btnPublish;
    protected TextureView textureViewBackgroundVideo;
    protected ViewGroup quavaNixVideoLayout;
    protected ProgressBar recordingProgressBar;
    protected TextView countDownText;
    protected ImageView btnSwitchCamera;

    /**
     * Open from openCamera until releaseCamera. When the countdown ends, a null value here skips
     * recording.
     */
    private Camera camera;
    /**
     * Texture of the preview view. It carries the camera preview while recording, and afterwards
     * it receives recordingPlayer's Surface. In the completion handoff, releaseCamera runs before
     * prepareRecordingPlayer, so the camera has stopped using the texture first.
     */
    private SurfaceTexture cameraSurfaceTexture;
    private Surface backgroundSurface;
    private Surface recordingSurface;
    /**
     * Size of the preview texture, captured when it becomes available. openCamera uses it as the
     * target for choosing a preview size; it is 0 until then.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * One player object serves three uses: the looping background video, the once-played module
     * video that times the recording, and the looping module video in the playback stage. Each
     * prepare method resets it instead of creating a new one, unless it is null.
     */
    private MediaPlayer backgroundPlayer;
    /**
     * Plays the recorded file in a loop on the preview texture during the playback stage.
     */
    private MediaPlayer recordingPlayer;
    /**
     * Created on the first recording and kept for later attempts; stopRecording only resets it. It
     * is released in onDestroy.
     */
    private MediaRecorder mediaRecorder;

    private QuavaNixVideoUnit videoUnit;

    /**
     * Local files from the two downloads and from startRecording. When backgroundVideoPath is
     * empty, onRetryClick restarts from the background download.
     */
    private String moduleVideoPath;
    private String backgroundVideoPath;
    private String recordedVideoPath;

    /**
     * Upload descriptors returned by the backend. They are kept between publish attempts, so a
     * retry reuses a stored uploadUrl instead of requesting new info. Together with the two
     * uploaded flags below, they let a retry skip an upload that already succeeded.
     */
    private BaseJsonResponse composedUploadInfo;
    private BaseJsonResponse recordingUploadInfo;
    /**
     * Thumbnail file written by the first publish attempt. Later attempts reuse it while the file
     * still exists.
     */
    private String composedFilePath;
    /**
     * Set just before the camera permission request. While it is true, onPause only calls super,
     * so players, camera and downloads are left untouched. showCameraPermissionDialog,
     * handlePermissionDenied and resetRecordingState clear it.
     */
    private boolean pendingSettingsReturn = false;
    /**
     * A facing constant, not a camera id; openCamera maps it to an id. onPause puts it back to
     * front while the publish button is hidden.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Kept so onPause can pause an in-progress download and a later load can call reuse() on the
     * same task.
     */
    private BaseDownloadTask backgroundVideoTask;
    private BaseDownloadTask moduleVideoTask;
    private boolean composedUploaded = false;
    private boolean recordingUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_show_recording);
        clearDecorBackground();
        setAppbarVisibility(View.GONE);

        // The extra must carry the unit. A null unit, or one missing either URL, makes
        // loadBackgroundVideo show an error and finish the activity.
        videoUnit = getIntent().getParcelableExtra("key_video_unit");
        loadBackgroundVideo(videoUnit);

        btnGotoRecord.setBackgroundResource(ButtonThemeResources.getGotoRecordButtonBackground());
        btnStartRecord.setBackgroundResource(ButtonThemeResources.getStartRecordButtonBackground());
        btnPublish.setBackgroundResource(ButtonThemeResources.getPublishButtonBackground());
        textureViewBackgroundVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Each time the texture becomes available, it is wrapped in a new Surface. The
                // previous Surface is released first, so recreating the view does not leave the
                // old one behind.
                if (backgroundSurface != null) {
                    backgroundSurface.release();
                }
                backgroundSurface = new Surface(surface);
                // In the playback stage, the looping module player is rebuilt and started at once,
                // which works because prepareModulePlayer prepares synchronously. Before that
                // stage, only the background loop is prepared, and its prepared callback starts
                // it.
                if (btnPublish.getVisibility() == View.VISIBLE) {
                    prepareModulePlayer();
                    if (backgroundPlayer != null) {
                        backgroundPlayer.start();
                    }
                } else {
                    // loadBackgroundVideo also calls prepareBackgroundPlayer when its download
                    // finishes and the texture is already available, so the loop starts whichever
                    // of the two happens last.
                    prepareBackgroundPlayer();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself after
                // destruction.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        textureViewCameraPreview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // prepareRecordingPlayer and openCamera read these fields rather than taking
                // arguments, so they only work after this callback has run.
                cameraSurfaceTexture = surface;
                previewWidth = width;
                previewHeight = height;
                // Same stage switch as the background view. After publish, the recorded file plays
                // on this texture; before publish, the camera preview goes here.
                if (btnPublish.getVisibility() == View.VISIBLE) {
                    prepareRecordingPlayer();
                    if (recordingPlayer != null) {
                        recordingPlayer.start();
                    }
                } else {
                    // The record and switch buttons appear only if the preview actually started.
                    // loadModuleVideo does the same when the texture is already available at
                    // download time.
                    boolean result = startPreviewWithCamera(cameraFacing);
                    if (result) {
                        btnStartRecord.setVisibility(View.VISIBLE);
                        btnSwitchCamera.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showError(getString(R.string.open_camera_failed));
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Players and camera are released in onPause. Here only the Surfaces, the preview texture
        // and the recorder are freed.
        if (backgroundSurface != null) {
            backgroundSurface.release();
        }
        if (recordingSurface != null) {
            recordingSurface.release();
        }
        if (cameraSurfaceTexture != null) {
            cameraSurfaceTexture.release();
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }

    protected void onBackClick(View view) {
        ButtonStateUtils.disableClickFor(view, 1000);
        if (recordingProgressBar != null) {
            // Records the progress bar value, 0 to 100, at the moment of leaving; onPause resets
            // it to 0.
            QuavaNixTracker.trackBackClick(getPageName(), recordingProgressBar.getProgress());
        }
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with showSystemBars in onPause, so immersive mode is reapplied on every return to
        // the screen.
        hideSystemBars();
    }

    @Override
    protected void onPause() {
        // Skips all teardown while the permission request is pending, so the background loop and
        // downloads survive the pause it can cause.
        if (pendingSettingsReturn) {
            super.onPause();
            return;
        }

        // stopRecording must run before releaseCamera, because it calls camera.reconnect on the
        // still-open camera. The countdown and progress subscriptions are disposed by their
        // bindUntilEvent(PAUSE).
        stopRecording();
        releaseCamera();

        // Only downloads still in progress are paused. The load methods call reuse() on these same
        // tasks when onRestart or a retry starts them again.
        if (backgroundVideoTask != null && FileDownloadStatus.isIng(backgroundVideoTask.getStatus())) {
            backgroundVideoTask.pause();
        }
        if (moduleVideoTask != null && FileDownloadStatus.isIng(moduleVideoTask.getStatus())) {
            moduleVideoTask.pause();
        }
        if (backgroundPlayer != null) {
            try {
                // reset is wrapped so that an IllegalStateException from it does not stop the
                // release and nulling below.
                backgroundPlayer.reset();
            } catch (IllegalStateException stateException) {
                stateException.printStackTrace();
            }
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
        if (recordingPlayer != null) {
            try {
                recordingPlayer.reset();
            } catch (IllegalStateException stateException) {
                stateException.printStackTrace();
            }
            recordingPlayer.release();
            recordingPlayer = null;
        }

        // reset UI
        if (btnPublish.getVisibility() != View.VISIBLE) {
            // Before publish, the UI returns to its loading state with the front camera, matching
            // onRestart, which reloads the background video from the start. In the playback stage,
            // the UI is kept and onRestart only restarts the two loops.
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            cameraPreviewContainer.setVisibility(View.INVISIBLE);
            recordingProgressBar.setVisibility(View.GONE);
            recordingProgressBar.setProgress(0);
            btnStartRecord.setVisibility(View.GONE);
            btnGotoRecord.setVisibility(View.GONE);
            btnSwitchCamera.setVisibility(View.GONE);
            loadingAnimator.setVisibility(View.VISIBLE);
            loadingAnimator.setDisplayedChild(0);
            countDownText.setText("");
            countDownText.setVisibility(View.GONE);
        }
        // Brings the system bars back while the screen is paused; onResume hides them again.
        showSystemBars();
        super.onPause();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release. The field is nulled so the countdown
            // completion and openCamera see that no camera is held.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void prepareBackgroundPlayer() {
        // Asynchronous prepare; playback starts in the prepared callback, not here. Clearing the
        // completion listener removes the recording handoff that prepareModuleOncePlayer may have
        // installed on this same object.
        try {
            if (backgroundPlayer != null) {
                backgroundPlayer.reset();
            } else {
                backgroundPlayer = new MediaPlayer();
            }
            backgroundPlayer.setDataSource(backgroundVideoPath);
            backgroundPlayer.setSurface(backgroundSurface);
            backgroundPlayer.setLooping(true);
            backgroundPlayer.setOnCompletionListener(null);
            backgroundPlayer.setOnPreparedListener(mp -> {
                if (!isFinishing() && backgroundPlayer != null) {
                    backgroundPlayer.start();
                    // The go-to-record button is posted on the main looper to appear 300 ms after
                    // the loop starts.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> btnGotoRecord.setVisibility(View.VISIBLE), 300);
                }
            });
            backgroundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            backgroundPlayer.prepareAsync();
        } catch (Exception e) {
            // On failure the player is released and nulled; callers null-check it before starting.
            e.printStackTrace();
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
    }

    /**
     * Prepares synchronously, so callers can call start() right after it returns. Clearing both
     * listeners drops the once-player's completion handoff from the shared object.
     */
    private void prepareModulePlayer() {
        if (backgroundPlayer != null) {
            backgroundPlayer.reset();
        } else {
            backgroundPlayer = new MediaPlayer();
        }
        backgroundPlayer.setOnCompletionListener(null);
        backgroundPlayer.setOnPreparedListener(null);
        try {
            backgroundPlayer.setDataSource(moduleVideoPath);
            backgroundPlayer.setSurface(backgroundSurface);
            backgroundPlayer.setLooping(true);
            backgroundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            backgroundPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
    }

    /**
     * Looping is off, so completion fires after one play-through. That completion listener is the
     * normal point where recording stops and the playback stage begins.
     */
    private void prepareModuleOncePlayer() {
        if (backgroundPlayer != null) {
            backgroundPlayer.reset();
        } else {
            backgroundPlayer = new MediaPlayer();
        }
        backgroundPlayer.setOnCompletionListener(mp -> {
            if (!isFinishing() && backgroundPlayer != null) {
                // Order matters here. The recorder stops while the camera is still open, so
                // reconnect can succeed. The camera is released before the recording player takes
                // the preview texture. prepareModulePlayer then turns this same object into a
                // looping player and clears this listener.
                stopRecording();
                releaseCamera();
                prepareRecordingPlayer();
                prepareModulePlayer();
                backgroundPlayer.start();
                // prepareRecordingPlayer nulls the player on failure.
                if (recordingPlayer != null) {
                    recordingPlayer.start();
                }
                runOnUiThread(() -> {
                    // The publish button is shown last, and from then on it marks the playback
                    // stage.
                    btnPublish.setVisibility(View.VISIBLE);
                });
            }
        });
        backgroundPlayer.setOnPreparedListener(null);
        try {
            backgroundPlayer.setDataSource(moduleVideoPath);
            backgroundPlayer.setSurface(backgroundSurface);
            backgroundPlayer.setLooping(false);
            backgroundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            backgroundPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
    }

    private void prepareRecordingPlayer() {
        // Reuses or creates the player, then wraps cameraSurfaceTexture in a fresh Surface,
        // releasing the previous one. This needs the preview texture to have become available, and
        // recordedVideoPath to point at a finished file.
        if (recordingPlayer == null) {
            recordingPlayer = new MediaPlayer();
        } else {
            recordingPlayer.reset();
        }
        if (recordingSurface != null) {
            recordingSurface.release();
        }
        recordingSurface = new Surface(cameraSurfaceTexture);
        recordingPlayer.setOnCompletionListener(null);
        recordingPlayer.setOnPreparedListener(null);
        try {
            recordingPlayer.setDataSource(recordedVideoPath);
            recordingPlayer.setSurface(recordingSurface);
            recordingPlayer.setLooping(true);
            recordingPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            recordingPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            recordingPlayer.release();
            recordingPlayer = null;
        }
    }

    protected void onRootViewClick() {
        // Each tap on the root view toggles the back bar between shown and gone.
        backLayout.setVisibility(backLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    protected void onGotoRecordClick() {
        ButtonStateUtils.disableClickFor(btnGotoRecord, 1000);
        if (videoUnit != null) {
            QuavaNixTracker.trackGotoRecordClick(getPageName(), videoUnit.getId(), videoUnit.getName());
        }
        // Set before the request, so a pause during the permission flow keeps players, camera and
        // downloads as they are.
        pendingSettingsReturn = true;
        CameraPermissionRequester.requestCameraWithPermissionCheck(this);
    }

    protected void onStartRecordClick(View view) {
        ButtonStateUtils.disableClickFor(view, 1000);
        btnStartRecord.setVisibility(View.GONE);
        btnSwitchCamera.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);
        // intervalRange(0, 6, 0, 1 s) emits 0 to 5 one second apart, starting immediately. The
        // text therefore reads 5, 4, 3, 2, 1, 0, and completion arrives about 5 s after the tap. A
        // pause disposes the countdown.
        Observable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    countDownText.setText(String.valueOf(5 - aLong));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    // A null camera means the preview never started or was released by a pause, so
                    // no recording begins.
                    if (isFinishing() || camera == null) {
                        return;
                    }

                    countDownText.setVisibility(View.GONE);
                    if (isFinishing() || backgroundPlayer == null) {
                        return;
                    }
                    recordingProgressBar.setVisibility(View.VISIBLE);
                    // Whole seconds of the once-played module video; for example, 30500 ms gives
                    // 30 ticks. This bar is only a display, because recording ends on the player's
                    // completion, not when these ticks end.
                    int duration = backgroundPlayer.getDuration() / 1000;
                    Observable.intervalRange(0L, duration, 0L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.PAUSE))
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Example: duration 30 at tick 15 gives 50. The last tick, 29,
                                // gives 96, so the bar stays below 100 and is hidden on
                                // completion. The clamp caps the value at the bar's maximum.
                                int progress = (int) ((aLong * 1.0f) / (duration) * 100f);
                                if (progress > recordingProgressBar.getMax()) {
                                    progress = recordingProgressBar.getMax();
                                }
                                recordingProgressBar.setProgress(progress);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                                recordingProgressBar.setVisibility(View.GONE);
                            }
                        });
                    // The module video is started just before the recorder, so the recording
                    // length follows the playback.
                    backgroundPlayer.start();
                    startRecording();
                }
            });
    }

    private void startRecording() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        // Supported sizes are read before unlock, while this code still holds the camera lock.
        camera.enableShutterSound(false);
        List<Camera.Size> supportedVideoSizes = camera.getParameters().getSupportedVideoSizes();
        // unlock hands the camera to MediaRecorder; stopRecording takes it back with reconnect. No
        // audio source is set, so the file holds only video. The setter order follows
        // MediaRecorder's state machine: source, then output format, then file, size, bit rate and
        // encoder, then prepare.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // The path is derived from the unit id and assigned on every attempt. The recording
        // player, the thumbnail and the upload all read it later.
        recordedVideoPath = QuavaNixFileHelper.getRecordVideoPath(videoUnit.getId());
        mediaRecorder.setOutputFile(recordedVideoPath);
        if (supportedVideoSizes != null && supportedVideoSizes.size() > 0) {
            // CameraUtils picks a supported size for a 320×240 target. If it returns null, the
            // recorder keeps its default size.
            Camera.Size size = CameraUtils.getOptimalSize(supportedVideoSizes, 320, 240);
            if (size != null) {
                mediaRecorder.setVideoSize(size.width, size.height);
            }
        }
        // 512 × 512 = 262,144 bits per second.
        mediaRecorder.setVideoEncodingBitRate(512 * 512);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed prepare or start resets the recorder and reconnects the camera. The start
            // is still tracked below.
            stopRecording();
        }
        if (videoUnit != null) {
            QuavaNixTracker.trackStartRecording(getPageName(), videoUnit.getId(), videoUnit.getName(), cameraFacing);
        }
    }

    protected void stopRecording() {
        if (mediaRecorder != null) {
            try {
                // stop is caught on its own, so that when it throws (for instance if nothing was
                // recorded), reset and reconnect still run.
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaRecorder.reset();
                // reconnect re-acquires the camera that startRecording unlocked for the recorder,
                // so stopPreview and release in releaseCamera act on a locked camera.
                camera.reconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission helper after the base class handles it.
        CameraPermissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showCameraPermissionDialog() {
        // Cleared so that leaving for the settings screen runs the normal teardown in onPause.
        pendingSettingsReturn = false;
        DialogUtils.showConfirmDialog(this,
            getString(R.string.center_show_camera_permission_dialog_title),
            getString(R.string.center_show_camera_permission_dialog_msg),
            App.getContext().getString(R.string.go_to_settings),
            (dialog, which) -> {
                // The confirm button opens this app's settings page and dismisses the dialog.
                AppUserAgent.openAppSettings(this, R.string.center_show_camera_permission_dialog_msg);
                dialog.dismiss();
            });
    }

    void handlePermissionDenied() {
        // Clears the flag and then shows the settings dialog, which clears it again.
        pendingSettingsReturn = false;
        showCameraPermissionDialog();
    }

    /**
     * The argument is a facing constant passed through to openCamera. Returns true only if the
     * camera opened, was bound to the preview texture and started previewing; any exception yields
     * false.
     */
    private boolean startPreviewWithCamera(int cameraId) {
        if (openCamera(cameraId)) {
            try {
                camera.setPreviewTexture(cameraSurfaceTexture);
                camera.startPreview();
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    private boolean openCamera(int cameraFacing) {
        try {
            // Uses the texture size captured by the preview listener. These values are 0 if that
            // callback has not run yet.
            int cameraViewWidth = previewWidth;
            int cameraViewHeight = previewHeight;

            int id = CameraUtils.getCameraId(cameraFacing);
            // A negative id means no camera has this facing; in that case any current camera is
            // kept open.
            if (id < 0) {
                return false;
            }

            if (camera != null) {
                // The current camera is released before another is opened, which is how switching
                // facing works.
                releaseCamera();
            }
            camera = Camera.open(id);
            if (camera == null) {
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // The preview size is chosen against the view size. If no match is returned, the
            // camera's default preview size stays.
            Camera.Size cameraPreviewSize = CameraUtils.getOptimalSize(sizes, cameraViewWidth, cameraViewHeight);
            if (cameraPreviewSize != null) {
                parameters.setPreviewSize(cameraPreviewSize.width, cameraPreviewSize.height);
            }
            // The recording hint is set because this preview is used for MediaRecorder later.
            parameters.setRecordingHint(true);
            camera.setParameters(parameters);
            CameraUtils.setDisplayOrientation(this, id, camera);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    protected void onSwitchCameraClick(View view) {
        ButtonStateUtils.disableClickFor(view, 1000);
        // Toggles between front and back and restarts the preview. The toggled facing is kept even
        // when opening fails; the switch button is hidden once recording starts.
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        boolean result = startPreviewWithCamera(cameraFacing);
        if (!result) {
            ToastUtils.showError(getString(R.string.open_camera_failed));
        }
    }

    protected void onPublishClick(View view) {
        ButtonStateUtils.disableClickFor(view, 1000);

        // Three cases. If already uploaded with a key, that key is emitted directly. If no stored
        // uploadUrl exists, fresh thumbnail upload info is requested. Otherwise the stored info is
        // reused. The last two then write or reuse the file, upload it, set the flag and emit the
        // key.
        Observable<String> composedObservable = composedUploaded && !TextUtils.isEmpty(QuavaNixBackendService.getUploadedKey(composedUploadInfo)) ?
            Observable.just(QuavaNixBackendService.getUploadedKey(composedUploadInfo)) :
            (TextUtils.isEmpty((CharSequence) BaseJsonResponse.retrieveValueFromMeta(composedUploadInfo, "uploadUrl")) ?
                QuavaNixBackendService.getInstance().getThumbnailUploadInfo() :
                Observable.just(composedUploadInfo))
                .flatMap(new Function<BaseJsonResponse, Observable<File>>() {
                    @Override
                    public Observable<File> apply(@io.reactivex.annotations.NonNull BaseJsonResponse response) throws Exception {
                        // Stored so that a failed publish can be retried with the same upload
                        // info.
                        composedUploadInfo = response;
                        // An existing thumbnail file is reused, so a retry does not compose the
                        // frames again.
                        if (!TextUtils.isEmpty(composedFilePath) && new File(composedFilePath).exists()) {
                            return Observable.just(new File(composedFilePath));
                        }
                        return ThumbnailFileWriter.write(QuavaNixFileHelper.getThumbnailPath(videoUnit.getId()), composeThumbnail());
                    }
                })
                .flatMapCompletable(new Function<File, Completable>() {
                    @Override
                    public Completable apply(@io.reactivex.annotations.NonNull File file) throws Exception {
                        composedFilePath = file.getAbsolutePath();
                        // Uploads to the info's uploadUrl with its contentType; the emitted key
                        // comes from the same info afterwards.
                        return S3Uploader.upload((String) BaseJsonResponse.retrieveValueFromMeta(composedUploadInfo, "uploadUrl"),
                            composedFilePath,
                            (String) BaseJsonResponse.retrieveValueFromMeta(composedUploadInfo, "contentType"));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        composedUploaded = true;
                    }
                })
                .andThen(Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return QuavaNixBackendService.getUploadedKey(composedUploadInfo);
                    }
                }));

        // Same three-way choice as the thumbnail, but there is no file step: the recorded file at
        // recordedVideoPath is uploaded directly.
        Observable<String> recordingObservable = recordingUploaded && !TextUtils.isEmpty(QuavaNixBackendService.getUploadedKey(recordingUploadInfo)) ?
            Observable.just(QuavaNixBackendService.getUploadedKey(recordingUploadInfo)) :
            (TextUtils.isEmpty((CharSequence) BaseJsonResponse.retrieveValueFromMeta(recordingUploadInfo, "uploadUrl")) ?
                QuavaNixBackendService.getInstance().getVideoUploadInfo() :
                Observable.just(recordingUploadInfo))
                .flatMapCompletable(new Function<BaseJsonResponse, Completable>() {
                    @Override
                    public Completable apply(@io.reactivex.annotations.NonNull BaseJsonResponse response) throws Exception {
                        recordingUploadInfo = response;
                        return S3Uploader.upload((String) BaseJsonResponse.retrieveValueFromMeta(recordingUploadInfo, "uploadUrl"),
                            recordedVideoPath,
                            (String) BaseJsonResponse.retrieveValueFromMeta(recordingUploadInfo, "contentType"));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        recordingUploaded = true;
                    }
                })
                .andThen(Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return QuavaNixBackendService.getUploadedKey(recordingUploadInfo);
                    }
                }));

        // zip waits for one key from each upload and pairs them as recording first, thumbnail
        // second. An error from either upload ends the chain in onFailure, with whatever upload
        // state was already saved kept for the next tap.
        Observable.zip(recordingObservable, composedObservable, new BiFunction<String, String, Pair<String, String>>() {
            @Override
            public Pair<String, String> apply(@io.reactivex.annotations.NonNull String recordingZipId, @io.reactivex.annotations.NonNull String composedZipId) throws Exception {
                return new Pair<>(recordingZipId, composedZipId);
            }
        }).flatMap(new Function<Pair<String, String>, ObservableSource<WorkPublishResult>>() {
            @Override
            public ObservableSource<WorkPublishResult> apply(@io.reactivex.annotations.NonNull Pair<String, String> pair) throws Exception {
                // Registers the work under the unit id with the recording key and the thumbnail
                // key, in that order.
                return QuavaNixBackendService.getInstance()
                    .publishWork(videoUnit.getId(),
                        pair.first,
                        pair.second);
            }
        })
            .compose(RxHelper.withProgress(this, true, false))
            .subscribe(new BaseObserver<WorkPublishResult>(this) {
                @Override
                public void onSuccess(WorkPublishResult result) {
                    // On success the result is passed to the preview screen, and this activity
                    // finishes so that back does not return to it.
                    hideProgressDialog();
                    QuavaNixTracker.trackPublishSuccess(getPageName());
                    ToastUtils.showSuccess(getString(R.string.center_show_work_publish_success));
                    ActivityJumper jumper = getActivityJumper();
                    jumper.to(QuavaNixWorkPreviewActivity.class);
                    jumper.putExtra("key_work_publish_result", result);
                    jumper.jump();
                    finish();
                }

                @Override
                public void onFailure(ApiError error) {
                    // Upload info and flags are kept, so the next tap skips any upload that
                    // completed. Full-screen flags are reapplied before the error toast.
                    error.getThrowable().printStackTrace();
                    hideProgressDialog();
                    hideSystemBars();
                    ToastUtils.showError(getString(R.string.center_show_work_publish_failed));
                }
            });
        QuavaNixTracker.trackPublishClick(getPageName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Mirrors onPause. In the playback stage, both loops are rebuilt only if both textures are
        // available; otherwise the surface listeners rebuild them when the textures come back.
        // Before publish, the background stage starts again from its download.
        if (btnPublish.getVisibility() == View.VISIBLE) {
            if (textureViewBackgroundVideo.isAvailable() && textureViewCameraPreview.isAvailable()) {
                prepareModulePlayer();
                prepareRecordingPlayer();
                if (recordingPlayer != null) {
                    recordingPlayer.start();
                }
                if (backgroundPlayer != null) {
                    backgroundPlayer.start();
                }
            }
        } else {
            loadBackgroundVideo(videoUnit);
        }
    }

    protected void loadModuleVideo(final QuavaNixVideoUnit videoUnit) {
        loadingAnimator.setVisibility(View.VISIBLE);
        loadingAnimator.setDisplayedChild(0);
        // Both URLs are checked here, even though only the module URL is downloaded.
        if (videoUnit == null
            || TextUtils.isEmpty(videoUnit.getUrl())
            || TextUtils.isEmpty(videoUnit.getModuleUrl())) {
            ToastUtils.showError(getString(R.string.invalid_data));
            finish();
            return;
        }

        // Directory creation and the space check run on the IO thread. The result comes back on
        // the main thread and is dropped if the activity is destroyed first.
        Observable.fromCallable(() -> {
            QuavaNixFileHelper.createDirectories();
            return QuavaNixFileHelper.hasEnoughSpace();
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (!aBoolean) {
                        ToastUtils.showError(getString(R.string.insufficient_storage));
                        finish();
                        return;
                    }
                    List<BaseDownloadTask> moduleVideoTasks = new ArrayList<>();
                    // The task is created on the first load and reused on later loads, so a paused
                    // or failed download restarts from the same task.
                    if (moduleVideoTask == null) {
                        moduleVideoTask = FileDownloader.getImpl().create(videoUnit.getModuleUrl());
                    } else {
                        moduleVideoTask.reuse();
                    }
                    moduleVideoTasks.add(moduleVideoTask);
                    MultiFileDownloader.download(moduleVideoTasks, (mStatus, mData) ->
                    {
                        if (isFinishing()) {
                            return;
                        }
                        // Success requires a COMPLETED status and one path per task; any other
                        // report switches the loader to its failure child.
                        if (mStatus == MultiFileDownloader.Status.COMPLETED && mData != null && mData.size() == moduleVideoTasks.size()) {
                            moduleVideoPath = mData.get(0);
                            // 显示视频
                            loadingAnimator.setVisibility(View.GONE);
                            quavaNixVideoLayout.setVisibility(View.VISIBLE);
                            // 准备mp
                            prepareModuleOncePlayer();
                            // Playback is rewound to the start before recording. If seeking
                            // throws, the once-player is prepared again from scratch.
                            if (backgroundPlayer != null) {
                                try {
                                    backgroundPlayer.seekTo(0);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    prepareModuleOncePlayer();
                                }
                            }
                            // If the preview texture is not ready yet, its listener starts the
                            // camera when it becomes available.
                            cameraPreviewContainer.setVisibility(View.VISIBLE);
                            if (textureViewCameraPreview.isAvailable()) {
                                boolean result = startPreviewWithCamera(cameraFacing);
                                if (result) {
                                    btnStartRecord.setVisibility(View.VISIBLE);
                                    btnSwitchCamera.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showError(getString(R.string.open_camera_failed));
                                }
                            }
                        } else {
                            loadingAnimator.setDisplayedChild(1);
                        }
                    }, new File(DownloadPathUtils.getDownloadPath(getApplicationContext(), "/quavanix")));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    loadingAnimator.setDisplayedChild(1);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    protected void loadBackgroundVideo(final QuavaNixVideoUnit videoUnit) {
        loadingAnimator.setVisibility(View.VISIBLE);
        loadingAnimator.setDisplayedChild(0);
        // Both URLs are checked; a missing one ends the activity before any download starts.
        if (videoUnit == null
            || TextUtils.isEmpty(videoUnit.getUrl())
            || TextUtils.isEmpty(videoUnit.getModuleUrl())) {
            ToastUtils.showError(getString(R.string.invalid_data));
            finish();
            return;
        }

        Observable.fromCallable(() -> {
            QuavaNixFileHelper.createDirectories();
            return QuavaNixFileHelper.hasEnoughSpace();
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (!aBoolean) {
                        ToastUtils.showError(getString(R.string.insufficient_storage));
                        finish();
                        return;
                    }
                    List<BaseDownloadTask> backgroundVideoTasks = new ArrayList<>();
                    // Reused like the module task, which lets onPause pause it and a later load
                    // resume it.
                    if (backgroundVideoTask == null) {
                        backgroundVideoTask = FileDownloader.getImpl().create(videoUnit.getUrl());
                    } else {
                        backgroundVideoTask.reuse();
                    }
                    backgroundVideoTasks.add(backgroundVideoTask);
                    MultiFileDownloader.download(backgroundVideoTasks, (mStatus, mData) ->
                    {
                        if (isFinishing()) {
                            return;
                        }
                        if (mStatus == MultiFileDownloader.Status.COMPLETED && mData != null && mData.size() == backgroundVideoTasks.size()) {
                            loadingAnimator.setVisibility(View.GONE);
                            backgroundVideoPath = mData.get(0);
                            quavaNixVideoLayout.setVisibility(View.VISIBLE);
                            // 准备mp
                            if (textureViewBackgroundVideo.isAvailable()) {
                                prepareBackgroundPlayer();
                            }
                            // A reading record is sent once the background video is on disk.
                            submitReadingRecord(String.valueOf(videoUnit.getReadingStatisticsId()));
                        } else {
                            loadingAnimator.setDisplayedChild(1);
                        }
                    }, new File(DownloadPathUtils.getDownloadPath(getApplicationContext(), "/quavanix")));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    loadingAnimator.setDisplayedChild(1);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    protected void onRetryClick() {
        // With no background file, the background download is retried; otherwise the module
        // download is retried.
        if (TextUtils.isEmpty(backgroundVideoPath)) {
            loadBackgroundVideo(videoUnit);
        } else {
            if (TextUtils.isEmpty(moduleVideoPath)) {
                loadModuleVideo(videoUnit);
            } else {
                loadModuleVideo(videoUnit);
            }
        }
    }

    protected void resetRecordingState() {
        // Clears the permission flag, stops the background loop, hides the video and its button,
        // then starts the module download.
        pendingSettingsReturn = false;
        if (backgroundPlayer != null) {
            backgroundPlayer.reset();
        }
        quavaNixVideoLayout.setVisibility(View.GONE);
        btnGotoRecord.setVisibility(View.GONE);
        loadModuleVideo(videoUnit);
    }

    private void hideSystemBars() {
        // Sticky immersive mode: the bars are hidden and reappear only briefly when swiped in.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void showSystemBars() {
        // Keeps the layout flags, so content stays laid out as in full screen while the bars
        // become visible again.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void submitReadingRecord(String statisticId) {
        // An empty id skips the request. The response is ignored and disposed with the activity's
        // lifecycle.
        if (!TextUtils.isEmpty(statisticId)) {
            QuavaNixBackendService.getInstance().submitReadingRecord(statisticId, "DancingMusic")
                .compose(RxHelper.withLifecycle(this, false))
                .subscribe(EmptyObserver.create());
        }
    }

    // Draws a frame of the recorded video centered over a frame of the module video.
    @SneakyThrows
    private Bitmap composeThumbnail() {
        // One retriever is used for both files and released in finally. Failures other than the
        // duration parse propagate to the publish chain as errors.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(moduleVideoPath);
            long durationMs = 0;
            try {
                // Metadata duration is in milliseconds, and multiplying by 1000 gives
                // microseconds, the unit getFrameAtTime takes. A missing or unparsable duration
                // leaves 0.
                durationMs = Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 20,000,000 µs is 20 s. For example, a 45 s video gives the frame at 20 s, while a 12
            // s video (12,000,000 µs) gives the frame at 0.
            long position = durationMs >= 20000000 ? 20000000 : 0;

            Bitmap bitmapBgVideo = metadataRetriever.getFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            Canvas canvas = new Canvas(bitmapBgVideo);
            metadataRetriever.setDataSource(recordedVideoPath);
            durationMs = 0;
            try {
                durationMs = 1000 * Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                e.printStackTrace();
            }
            position = durationMs >= 20000000 ? 20000000 : 0;
            Bitmap bitmapRecordVideo = metadataRetriever.getFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // The recorded frame is centered on the module frame. For example, a 720×1280 module
            // frame and a 240×320 recorded frame give an offset of (240, 480).
            canvas.drawBitmap(bitmapRecordVideo, (bitmapBgVideo.getWidth() - bitmapRecordVideo.getWidth()) / 2f, (bitmapBgVideo.getHeight() - bitmapRecordVideo.getHeight()) / 2f, null);
            // Only the recorded frame is recycled; the module frame now holds the composite and is
            // returned to the caller.
            bitmapRecordVideo.recycle();
            return bitmapBgVideo;
        } finally {
            metadataRetriever.release();
        }
    }
}

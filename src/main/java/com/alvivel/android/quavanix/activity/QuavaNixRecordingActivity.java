/*
 * Runs a record-along screen: it downloads a reference clip and then a template clip, records the
 * camera while the template plays, then replays both and publishes the result. The reference clip
 * is downloaded first and loops on one TextureView until the user taps the play button. Retry then
 * downloads the template, opens the camera preview and waits for the countdown. When the template
 * finishes, recording stops, and the recorded clip and the template loop side by side until
 * publish. Whether the submit button is visible is the shared flag that tells the surface
 * listeners, onPause and onRestart which of the two phases the screen is in. Publishing uploads
 * the recording and a composite still image, then posts both remote URLs.
 */
package com.alvivel.android.quavanix.activity;

import app.base2.BaseBindingActivity;
import app.quavanix.binding.QuavaNixRecordingBinding;
import app.quavanix.binding.QuavaNixVideoBinding;
import com.alvivel.android.jsvideorecording.CameraHelper;
import app.base3.BaseNextObserver;
import repository.WorkRepository;
import storage.CenterShowStorage;
import tracking.CenterShowTracker;
import app.ui.Dialogs;
import app.ui.ViewUtils;
import app.upload.FileUploader;
import app.util.ImageUtil;
import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;
import app.util.AppSettingsUtils;
import app.util2.AppUtils;
import app.util.ToastUtils;
import app.util.VideoUtil;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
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

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.quavanix.model.WorkPublishResult;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.utils.Utils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the players, camera, recorder and upload caches as fields, and all of it is touched only
 * from the main thread or from Rx callbacks observed on it.
 */
public class QuavaNixRecordingActivity extends BaseBindingActivity<QuavaNixRecordingBinding> {

	protected ViewGroup videoRoot;
	/**
	 * Shows the reference clip or the template clip through previewSurface, which wraps its
	 * SurfaceTexture.
	 */
	private TextureView referenceTexture;
	/**
	 * Shows the live camera preview while recording is being set up, and the recorded clip
	 * afterwards through recordedSurface.
	 */
	protected TextureView cameraTexture;
	protected ViewGroup cameraContainer;
	protected Button startButton;
	protected Button playButton;
	protected Button submitButton;
	protected TextView countdownText;
	protected ImageView switchCameraButton;
	protected ProgressBar progressBar;
	protected ViewAnimator loadingAnimator;
	private MediaRecorder recorder;
	private Camera camera;
	/**
	 * Plays the reference clip, then the template clip, on previewSurface; each prepare method
	 * resets it and reuses it rather than creating a second player.
	 */
	private MediaPlayer playbackPlayer;
	/**
	 * Plays the recorded file in the review phase; it is set back to null whenever preparing
	 * fails.
	 */
	private MediaPlayer recordedPlayer;
	private Surface previewSurface;
	private Surface recordedSurface;
	/**
	 * Size of the camera TextureView when its surface became available; openCamera passes it to
	 * the preview size chooser.
	 */
	private int previewWidth;
	private int previewHeight;
	private SurfaceTexture cameraSurfaceTexture;
	private QuavaNixVideoUnit videoUnit;
	/**
	 * Local file of the downloaded reference clip; while it is empty, loadVideoUnit downloads the
	 * reference clip again.
	 */
	private String videoPath;
	private String moduleVideoPath;
	/**
	 * Output file set in startRecording and read later by the review player, the upload and the
	 * composite frame.
	 */
	private String recordedVideoPath;
	/**
	 * Cached response whose meta holds the upload URL and content type for the composite image; it
	 * is kept so a publish retry can reuse it instead of fetching again.
	 */
	private BaseJsonResponse videoResponse;
	private BaseJsonResponse recordingResponse;
	/**
	 * Download tasks are kept so onPause can pause a running download and a later load can call
	 * reuse() on the same task instead of creating a new one.
	 */
	private com.liulishuo.filedownloader.BaseDownloadTask referenceVideo;
	private com.liulishuo.filedownloader.BaseDownloadTask moduleVideo;
	private Alo7Dialog permissionDialog;
	/**
	 * The only permission checked before recording starts.
	 */
	private static final String[] cameraPermissions = new String[] {Manifest.permission.CAMERA};
	// 后置摄像头方向 rear-facing
	private final int backFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	// 前置摄像头方向 front-facing
	private final int frontFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
	// 摄像头方向
	private int cameraFacing = frontFacing;
	/**
	 * Set while the recording flow is entered, so that onPause skips all teardown; cleared by the
	 * permission dialogs and by retakeRecording.
	 */
	private boolean keepRecordingOnPause = false;
	/**
	 * Path of the saved composite JPEG, reused on a publish retry while the file still exists on
	 * disk.
	 */
	private String uploadedVideoPath;
	/**
	 * Upload-done flags let a retried publish skip an upload that already succeeded, as long as
	 * its cached response still gives a remote URL.
	 */
	private boolean referenceUploaded = false;
	private boolean recordingUploaded = false;

	@Override
	protected QuavaNixRecordingBinding createViewBinding() {
		return QuavaNixRecordingBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// View references are copied out of the nested video binding once, so later code does not
		// reach through the binding.
		QuavaNixVideoBinding videoBinding = binding.videoLayout;
		videoRoot = videoBinding.getRoot();
		referenceTexture = videoBinding.backgroundTextureView;
		cameraTexture = videoBinding.cameraTextureView;
		cameraContainer = videoBinding.cameraPreviewContainer;
		startButton = videoBinding.btnStartRecord;
		playButton = videoBinding.btnGotoRecord;
		submitButton = videoBinding.btnPublish;
		countdownText = videoBinding.countDownText;
		switchCameraButton = videoBinding.btnSwitchCamera;
		progressBar = binding.recordingProgress;
		loadingAnimator = binding.loadingAnimator;
		permissionDialog = new Alo7Dialog(this);

		// Button names and handlers do not match one to one: playButton starts the permission and
		// recording flow, and startButton starts the countdown.
		startButton.setOnClickListener(this::onCountdownClick);
		binding.getRoot().setOnClickListener(this::onInfoClick);
		binding.backLayout.setOnClickListener(this::onBackClick);
		binding.retryButton.setOnClickListener(this::onPlayClick);
		playButton.setOnClickListener(this::onRecordClick);				//record
		switchCameraButton.setOnClickListener(this::onSwitchCameraClick);//切换相机
		submitButton.setOnClickListener(this::onPublishClick);			//publish

		// The app bar is hidden and the window background cleared so that both video surfaces fill
		// the screen.
		clearWindowBackground();
		setAppBarVisibility(View.GONE);
		// The unit must carry both a reference URL and a template URL; otherwise
		// loadReferenceVideo shows an error and finishes the activity.
		videoUnit = getIntent().getParcelableExtra("key_video_unit");
		//本次获取参考视频,合成视频路径后续再请求相应权限
		loadReferenceVideo(videoUnit);

		playButton.setBackgroundResource(QuavaNixResources.getPrimaryButtonBackground());
		startButton.setBackgroundResource(QuavaNixResources.getOrangeButtonBackground());
		submitButton.setBackgroundResource(QuavaNixResources.getGreenButtonBackground());

		// Both TextureViews can become available before or after a download ends, so each listener
		// checks the phase and each download callback checks isAvailable(); whichever side comes
		// last starts playback.
		referenceTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
				// A fresh Surface is made for each new SurfaceTexture, and the one bound to the
				// old texture is released first.
				if(previewSurface != null) {// 释放上一次创建的Surface
					previewSurface.release();
				}
				previewSurface = new Surface(surface);
				// A visible submit button means review: the template loops. Otherwise the
				// reference player is prepared, which needs videoPath to have been downloaded.
				if(submitButton.getVisibility() == View.VISIBLE) {
					prepareLoopingModulePlayer();
					if(playbackPlayer != null) playbackPlayer.start();
				} else {
					prepareReferencePlayer();
				}
			}

			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
				// Returning true lets the TextureView release the SurfaceTexture itself once it is
				// destroyed.
				return true;
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {

			}
		});

		cameraTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
				cameraSurfaceTexture = surface;
				previewWidth = width;
				previewHeight = height;
				// In review the recorded file is drawn onto the camera texture instead of opening
				// the camera, so this one view serves as preview and as playback target.
				if(submitButton.getVisibility() == View.VISIBLE) {
					prepareRecordedPlayer();
					if(recordedPlayer != null) {
						recordedPlayer.start();
					}
				} else {
					// 打开摄像头，并通过cameraSurfaceTexture显示预览数据
					if (startCameraPreview(cameraFacing)) {
						startButton.setVisibility(View.VISIBLE);
						switchCameraButton.setVisibility(View.VISIBLE);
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
		// Surfaces and the camera texture are released here, not in onPause, because the review
		// phase reuses them on restart; the recorder is released only here, while stopRecorder
		// only resets it.
		if(previewSurface != null) {
			previewSurface.release();
		}
		if(recordedSurface != null) {
			recordedSurface.release();
		}
		if(cameraSurfaceTexture != null) {
			cameraSurfaceTexture.release();
		}
		if(recorder != null) {
			recorder.release();
			recorder = null;
		}
		super.onDestroy();
	}

	private void onInfoClick(View v) {
		toggleInfoPanel();
	}

	private void onPlayClick(View v) {
		loadVideoUnit();
	}

	private void onRecordClick(View v) {
		startRecordingWithPermission();
	}

	private void enterImmersiveMode() {
		binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	private void exitImmersiveMode() {
		binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are handed to ActivityHelper, which may call back into the
		// package-private permission dialog methods.
		ActivityHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		enterImmersiveMode();
	}

	@Override
	protected void onPause() {
		// While keepRecordingOnPause is set, the camera, players, downloads and UI are all left as
		// they are.
		if (keepRecordingOnPause) {
			super.onPause();
			return;
		}
		// The recorder is stopped before the camera is released because it holds the unlocked
		// camera.
		stopRecorder();
		releaseCamera();

		// Only running downloads are paused; completed or failed tasks are left alone so reuse()
		// can restart them later.
		if (referenceVideo != null) {
			if (FileDownloadStatus.isIng(referenceVideo.getStatus())) {
				referenceVideo.pause();
			}
		}

		if (moduleVideo != null) {
			if (FileDownloadStatus.isIng(moduleVideo.getStatus())) {
				moduleVideo.pause();
			}
		}

		if (playbackPlayer != null) {
			try {
				// reset can throw IllegalStateException in some player states; it is caught so
				// that release and clearing the field still happen.
				playbackPlayer.reset();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			playbackPlayer.release();
			playbackPlayer = null;
		}

		if (recordedPlayer != null) {
			try {
				recordedPlayer.reset();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			recordedPlayer.release();
			recordedPlayer = null;
		}

		// Outside review, the screen is put back to its loading state with the front camera,
		// because onRestart will download the reference clip again from the start.
		if (submitButton.getVisibility() != View.VISIBLE) {
			cameraFacing = frontFacing;
			cameraContainer.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.GONE);
			progressBar.setProgress(0);
			startButton.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			switchCameraButton.setVisibility(View.GONE);
			loadingAnimator.setVisibility(View.VISIBLE);
			loadingAnimator.setDisplayedChild(0);
			countdownText.setText("");
			countdownText.setVisibility(View.GONE);
		}

		exitImmersiveMode();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// In review both players are rebuilt only if both textures still exist; if not, the
		// surface listeners rebuild them when the textures come back.
		if(submitButton.getVisibility() == View.VISIBLE) {
			if(referenceTexture.isAvailable() && cameraTexture.isAvailable()) {
				prepareLoopingModulePlayer();
				prepareRecordedPlayer();
				if(recordedPlayer != null) {
					recordedPlayer.start();
				}
				if(playbackPlayer != null) {
					playbackPlayer.start();
				}
			}
		} else {
			// Before review, the flow always restarts from the reference clip after the activity
			// comes back.
			loadReferenceVideo(videoUnit);
		}
	}

	/**
	 * 加载视频，参考视频已下载则加载模板视频
	 */
	protected void loadVideoUnit() {
		// Downloads the reference clip while none is on disk, and the template clip in every other
		// case; both later branches call the same method.
		if(TextUtils.isEmpty(videoPath)) {
			loadReferenceVideo(videoUnit);
		} else if(TextUtils.isEmpty(moduleVideoPath)) {
			loadModuleVideo(videoUnit);
		} else {
			loadModuleVideo(videoUnit);
		}
	}

	private boolean openCamera(int facing) {
		try {
			// findCameraId gives a negative id when no camera faces that way, and then nothing is
			// opened.
			int cameraId = CameraHelper.findCameraId(facing);
			if (cameraId < 0) {
				return false;
			}
			// Only one camera can be open, so the previous one is released before opening, which
			// is how switching cameras works.
			if (camera != null) {
				releaseCamera();
			}
			camera = Camera.open(cameraId);
			if (camera == null) {
				return false;
			}
			Camera.Parameters p = camera.getParameters();
			// 尝试获取最佳的摄像头分辨率
			Camera.Size size = CameraHelper.chooseBestPreviewSize(p.getSupportedPreviewSizes(), previewWidth, previewHeight);
			if (size != null) {
				p.setPreviewSize(size.width, size.height);
			}
			// The recording hint asks the camera to set itself up for video, since startRecording
			// uses this same camera object later.
			p.setRecordingHint(true);
			camera.setParameters(p);
			CameraHelper.setCameraDisplayOrientation(this, cameraId, camera);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean startCameraPreview(int facing){
		if(openCamera(facing)) {
			try {
				// Needs cameraSurfaceTexture, so it only works once the camera TextureView has
				// reported it is available.
				camera.setPreviewTexture(cameraSurfaceTexture);
				camera.startPreview();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	private void releaseCamera() {
		if(camera != null){
			// The preview is stopped before release, and the field is cleared so later null
			// checks, such as in the countdown, see that no camera is open.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Prepares asynchronously; onReferencePrepared starts the loop and shows the play button once
	 * preparing ends.
	 */
	private void prepareReferencePlayer() {
		try {
			if (playbackPlayer != null) {
				// reset puts the player back into its idle state, which setDataSource needs before
				// it can be called again.
				playbackPlayer.reset();
			} else {
				playbackPlayer = new MediaPlayer();
			}
			playbackPlayer.setDataSource(videoPath);
			playbackPlayer.setSurface(previewSurface);
			playbackPlayer.setLooping(true);
			playbackPlayer.setOnCompletionListener(null);
			playbackPlayer.setOnPreparedListener(this::onReferencePrepared);
			playbackPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
			playbackPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// A failure leaves playbackPlayer null, which the callback and every other user check
			// before using it.
			playbackPlayer.release();
			playbackPlayer = null;
		}
	}

	// 循环播放模板视频
	private void prepareLoopingModulePlayer() {
		// Prepares synchronously, so the caller can call start right after; both listeners are
		// cleared so an earlier completion callback cannot fire during review.
		if (playbackPlayer != null) {
			playbackPlayer.reset();
		} else {
			playbackPlayer = new MediaPlayer();
		}
		playbackPlayer.setOnCompletionListener(null);
		playbackPlayer.setOnPreparedListener(null);
		try {
			playbackPlayer.setDataSource(moduleVideoPath);
			playbackPlayer.setSurface(previewSurface);
			playbackPlayer.setLooping(true);
			playbackPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
			playbackPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			playbackPlayer.release();
			playbackPlayer = null;
		}
	}

	// 模板视频只播放一次，播放完成后展示录制结果
	private void prepareModulePlayback() {
		// Clears looping and sets onPlaybackCompleted, so the end of one template playback is what
		// stops the recording.
		if (playbackPlayer != null) {
			playbackPlayer.reset();
		} else {
			playbackPlayer = new MediaPlayer();
		}
		playbackPlayer.setOnCompletionListener(this::onPlaybackCompleted);
		playbackPlayer.setOnPreparedListener(null);
		try {
			playbackPlayer.setDataSource(moduleVideoPath);
			playbackPlayer.setSurface(previewSurface);
			playbackPlayer.setLooping(false);
			playbackPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
			playbackPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			playbackPlayer.release();
			playbackPlayer = null;
		}
	}

	private void prepareRecordedPlayer() {
		if(recordedPlayer == null) {
			recordedPlayer = new MediaPlayer();
		} else {
			recordedPlayer.reset();
		}
		// Each call makes a new Surface from the current camera texture, so the player always
		// draws to the live texture after a restart.
		if(recordedSurface != null) {
			recordedSurface.release();
		}
		recordedSurface = new Surface(cameraSurfaceTexture);
		recordedPlayer.setOnCompletionListener(null);
		recordedPlayer.setOnPreparedListener(null);
		try {
			recordedPlayer.setDataSource(recordedVideoPath);
			recordedPlayer.setSurface(recordedSurface);
			recordedPlayer.setLooping(true);
			recordedPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
			// On failure the player is released and the field cleared, which is why callers check
			// it for null.
			recordedPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			recordedPlayer.release();
			recordedPlayer = null;
		}
	}

	/**
	 * Either branch ends in beginRecording; when the permission is missing, a rationale dialog
	 * comes first and its confirm button calls beginRecording.
	 */
	protected void startRecordingWithPermission() {
		if (!permissions.dispatcher.PermissionUtils.hasSelfPermissions(this, cameraPermissions)) {
			showCameraPermissionRationale();
		} else {
			beginRecording();
		}
	}

	private void onReferencePrepared(MediaPlayer mp) {
		if (!isFinishing() && playbackPlayer != null) {
			playbackPlayer.start();
			// The play button is shown 300 ms after the loop starts, on the main looper.
			new Handler(Looper.getMainLooper()).postDelayed(this::showPlayButton, 300);
		}
	}

	private void onPlaybackCompleted(MediaPlayer mp) {
		if (!isFinishing() && playbackPlayer != null) {
			// The recorder has to stop before the camera is released, and the camera must be free
			// before the recorded file plays on the camera texture.
			stopRecorder();
			releaseCamera();
			prepareRecordedPlayer();
			prepareLoopingModulePlayer();
			playbackPlayer.start();
			if (recordedPlayer != null) {
				recordedPlayer.start();
			}
			// The completion callback may not run on the UI thread, so the submit button, and with
			// it the review phase, is switched on through runOnUiThread.
			runOnUiThread(this::showSubmitButton);
		}
	}

	protected void beginRecording() {
		// The play button is disabled for 1000 ms so a double tap does not start the flow twice.
		ViewUtils.disableClickFor(playButton, 1000);

		if (videoUnit != null) {
			CenterShowTracker.trackRecordingClick(getPageName(), videoUnit.getId(), videoUnit.getName());
		}

		// Set before setupRecordingScreen so that any pause it causes does not tear down the
		// screen.
		keepRecordingOnPause = true;
		ActivityHelper.setupRecordingScreen(this);
	}

	private static Boolean checkRecordingStorage() {
		// Refreshes storage state before reading it; it runs on the io scheduler in both loaders.
		CenterShowStorage.refresh();
		return CenterShowStorage.isStorageReady();
	}

	private static Boolean checkModuleStorage() {
		CenterShowStorage.refresh();
		return CenterShowStorage.isStorageReady();
	}

	protected void loadReferenceVideo(QuavaNixVideoUnit videoUnit) {
		loadingAnimator.setVisibility(View.VISIBLE);
		loadingAnimator.setDisplayedChild(0);
		// Both URLs are required even though only the reference URL is downloaded here, so a unit
		// with no template is rejected before any download starts.
		if (videoUnit != null && !TextUtils.isEmpty(videoUnit.getUrl()) && !TextUtils.isEmpty(videoUnit.getModuleUrl())) {
			Observable.fromCallable(QuavaNixRecordingActivity::checkRecordingStorage)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(new Observer<Boolean>() {
						public void onStorageChecked(Boolean ready) {
							if (!ready) {
								ToastUtils.showError(getString(com.alvivel.android.library.R.string.insufficient_storage));
								finish();
								return;
							}

							List<com.liulishuo.filedownloader.BaseDownloadTask> files = new ArrayList<>();
							if (referenceVideo == null) {
								referenceVideo = FileDownloader.getImpl().create(videoUnit.getUrl());
							} else {
								referenceVideo.reuse();
							}

							files.add(referenceVideo);
							// The paths list must have one entry per task; with the single task
							// here, paths.get(0) is the reference file.
							MultiFileDownloader.downloadTasksToDirectory(files, (status, paths) -> {
								// Check whether activity is still running to prevent crashes
								if (isFinishing()) {
									return;
								}

								if (status == MultiFileDownloader.Status.COMPLETED && paths != null && paths.size() == files.size()) {
									loadingAnimator.setVisibility(View.GONE);
									videoPath = paths.get(0);
									videoRoot.setVisibility(View.VISIBLE);
									// If the texture is not ready yet, its listener calls
									// prepareReferencePlayer once it becomes available.
									if (referenceTexture.isAvailable()) {
										prepareReferencePlayer();
									}
									downloadMusic(String.valueOf(videoUnit.getReadingStatisticsId()));
								} else {
									// On failure the loading animator moves to its second child,
									// while the first child is the loading state set at the start.
									loadingAnimator.setDisplayedChild(1);
								}
							}, AppUtils.getDiskCacheDir(getApplicationContext(), "/quavanix"));
						}

						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean value) {
							onStorageChecked(value);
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
		} else {
			ToastUtils.showError(getString(com.alvivel.android.library.R.string.invalid_data));
			finish();
		}
	}

	protected void loadModuleVideo(QuavaNixVideoUnit videoUnit) {
		loadingAnimator.setVisibility(View.VISIBLE);
		loadingAnimator.setDisplayedChild(0);
		if (videoUnit != null && !TextUtils.isEmpty(videoUnit.getUrl()) && !TextUtils.isEmpty(videoUnit.getModuleUrl())) {

			Observable.fromCallable(QuavaNixRecordingActivity::checkModuleStorage)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(
							new Observer<Boolean>() {
								public void onStorageChecked(Boolean ready) {
									if (!ready) {
										ToastUtils.showError(getString(com.alvivel.android.library.R.string.insufficient_storage));
										finish();
										return;
									}
									List<com.liulishuo.filedownloader.BaseDownloadTask> files = new ArrayList<>();
									if (moduleVideo == null) {
										moduleVideo = FileDownloader.getImpl().create(videoUnit.getModuleUrl());
									} else {
										moduleVideo.reuse();
									}

									files.add(moduleVideo);

									// Same download flow as the reference clip, but the finished
									// path sets moduleVideoPath, which the review phase and
									// createCompositeFrame read.
									MultiFileDownloader.downloadTasksToDirectory(files, (status, paths) -> {
										// Check whether activity is still running to prevent crashes
										if (isFinishing()) {
											return;
										}

										if (status == MultiFileDownloader.Status.COMPLETED && paths != null && paths.size() == files.size()) {
											moduleVideoPath = paths.get(0);
											loadingAnimator.setVisibility(View.GONE);
											videoRoot.setVisibility(View.VISIBLE);
											// The template is prepared but not started; the
											// countdown starts it, so recording and template
											// playback begin together.
											prepareModulePlayback();
											if(playbackPlayer != null) {
												try {
													// The seek rewinds a reused player; if seeking
													// throws, the player is prepared a second time
													// instead.
													playbackPlayer.seekTo(0);
												} catch (Exception e) {
													e.printStackTrace();
													prepareModulePlayback();
												}
											}
											cameraContainer.setVisibility(View.VISIBLE);
											// If the camera texture is not ready, its listener
											// opens the preview once it becomes available, since
											// submit is still hidden then.
											if(cameraTexture.isAvailable()) {
												// 打开摄像头，并通过cameraSurfaceTexture显示预览数据
												if(startCameraPreview(cameraFacing)) {
													startButton.setVisibility(View.VISIBLE);
													switchCameraButton.setVisibility(View.VISIBLE);
												} else {
													ToastUtils.showError(getString(R.string.open_camera_failed));
												}
											}
										} else {
											loadingAnimator.setDisplayedChild(1);
										}
									}, AppUtils.getDiskCacheDir(getApplicationContext(), "/quavanix"));
								}

								@Override
								public void onSubscribe(Disposable d) {

								}

								@Override
								public void onNext(Boolean ready) {
									onStorageChecked(ready);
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
		} else {
			ToastUtils.showError(getString(com.alvivel.android.library.R.string.invalid_data));
			finish();
		}
	}

	private void downloadMusic(String id) {
		// Skipped for an empty id; the response goes to a generic observer, so the result is not
		// used on this screen.
		if (!TextUtils.isEmpty(id)) {
			WorkRepository.getInstance().downloadFile(id, "DancingMusic").compose(LoadingTransformer.withLoading(this, false)).subscribe(ResponseObserverFactory.create());
		}
	}

	protected void onCountdownClick(View v) {
		ViewUtils.disableClickFor(v, 1000);

		startButton.setVisibility(View.GONE);
		switchCameraButton.setVisibility(View.GONE);
		countdownText.setVisibility(View.VISIBLE);
		// Emits 0 through 5 at once and then once per second, so the text reads 5, 4, 3, 2, 1, 0
		// and completes about five seconds after the tap.
		Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Long value) {
						onTick(value);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onComplete() {
						// If the camera failed to open, the countdown text stays on screen and
						// nothing is recorded.
						if (isFinishing() || camera == null) {
							return;
						}
						countdownText.setVisibility(View.GONE);

						if (isFinishing() || playbackPlayer == null) {
							return;
						}
						progressBar.setVisibility(View.VISIBLE);

						// The bar steps once per whole second of template length; for 30500 ms
						// that is 30 steps, values 0 to 29.
						int progressDuration = playbackPlayer.getDuration() / 1000;
						Observable.intervalRange(0, progressDuration, 0, 1, TimeUnit.SECONDS)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.compose(bindUntilEvent(ActivityEvent.PAUSE))
								.subscribe(new Observer<Long>() {
									@Override
									public void onSubscribe(Disposable d) {

									}

									@Override
									public void onNext(Long value) {
										onProgress(value);
									}

									@Override
									public void onError(Throwable e) {
										e.printStackTrace();
									}

									@Override
									public void onComplete() {
										progressBar.setVisibility(View.GONE);
									}

									public void onProgress(Long value) {
										// For 30 steps, value 15 gives 15 / 30 * 100 = 50 percent;
										// the last value, 29, gives 96 percent, and the cap at the
										// bar maximum keeps it in range.
										int i = (int)(value * 1.0f / progressDuration * 100);
										i = i > progressBar.getMax() ? progressBar.getMax() : i;
										progressBar.setProgress(i);
									}
								});
						// The template starts just before the recorder; onPlaybackCompleted ends
						// the recording when the template ends.
						playbackPlayer.start();
						startRecording();
					}

					public void onTick(Long value) {
						countdownText.setText(String.valueOf(5 - value));
					}
				});
	}

	protected void onSwitchCameraClick(View v) {
		ViewUtils.disableClickFor(v, 1000);
		// The new facing is stored before the preview is reopened and stays stored even when
		// opening fails; onPause resets it to the front camera outside review.
		cameraFacing = (cameraFacing == frontFacing) ? backFacing : frontFacing;
		if(!startCameraPreview(cameraFacing)){
			ToastUtils.showError(getString(R.string.open_camera_failed));
		}
	}

	protected void toggleInfoPanel() {
		binding.backLayout.setVisibility(binding.backLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
	}

	protected void onBackClick(View v) {
		ViewUtils.disableClickFor(v, 1000);

		if (progressBar != null) {
			// Logs the recording progress percent shown at the moment of leaving.
			CenterShowTracker.trackBackClick(getPageName(), progressBar.getProgress());
		}
		onBackPressed();
	}

	private void showPlayButton() {
		playButton.setVisibility(View.VISIBLE);
	}

	private void showSubmitButton() {
		submitButton.setVisibility(View.VISIBLE);
	}

	void showCameraPermissionDialog() {
		// Clears the keep flag so the next onPause tears down the camera and players again.
		keepRecordingOnPause = false;
		Dialogs.showMessageWithListener(this,
				getString(R.string.center_show_camera_permission_dialog_title),
				getString(R.string.center_show_camera_permission_dialog_msg),
				Utils.getContext().getString(R.string.go_to_settings),
				this::onOpenSettingsClick);
	}

	void handleCameraPermissionDenied() {
		keepRecordingOnPause = false;
		showCameraPermissionDialog();
	}

	private void showCameraPermissionRationale() {
		permissionDialog.setTitleText(getString(R.string.show_requests_permission))
				.setMessage(getString(R.string.camera_for_show))
				.setMiddleButton(getString(R.string.permission_confirm), this::onPermissionDialogConfirm).show();
	}

	private void onOpenSettingsClick(DialogInterface d, int which) {
		AppSettingsUtils.openAppSettings(this, R.string.center_show_camera_permission_dialog_msg);
		d.dismiss();
	}

	private void onPermissionDialogConfirm(DialogInterface d, int which) {
		// Confirming the rationale goes straight to beginRecording; the permission itself is
		// checked again only through ActivityHelper's result handling.
		beginRecording();
		permissionDialog.dismiss();
	}

	private void startRecording() {
		if(recorder == null) {
			recorder = new MediaRecorder();
		}
		// Parameters are read before unlock, because after unlock the camera belongs to the
		// recorder.
		camera.enableShutterSound(false);
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
		// The camera has to be unlocked before MediaRecorder.setCamera can use it.
		camera.unlock();
		recorder.setCamera(camera);
		// MediaRecorder needs this order: video source, then output format, then output file,
		// size, bitrate and encoder.
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		// The output path depends on the unit id, so each new take of a unit uses the same
		// recording path.
		recordedVideoPath = CenterShowStorage.getRecordingPath(videoUnit.getId());
		recorder.setOutputFile(recordedVideoPath); // 设置视频文件输出的路径

		int bitrate = 0;
		if (videoSizes != null && videoSizes.size() > 0) {
			// Chooses the supported video size closest to 320 x 240 and estimates the bitrate from
			// that size.
			Camera.Size targetSize = CameraHelper.chooseBestPreviewSize(videoSizes, 320, 240);
			if (targetSize != null) {
				recorder.setVideoSize(targetSize.width, targetSize.height);
				bitrate = VideoUtil.estimateBitmapBytes(targetSize.width, targetSize.height);
			}
		}

		// fall back to the bitrate for 320x240
		if (bitrate == 0) {
			bitrate = VideoUtil.estimateBitmapBytes(320, 240);
		}
		recorder.setVideoEncodingBitRate(bitrate);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

		// The hint is taken from the display orientation of the camera that is facing the current
		// way, so the file plays upright.
		int orientation = CameraHelper.getDisplayOrientation(this, CameraHelper.findCameraId(cameraFacing));
		recorder.setOrientationHint(orientation);

		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// If prepare or start throws, the recorder is stopped and reset, the template keeps
			// playing, and the tracking call below still runs.
			stopRecorder();
		}

		if (videoUnit != null) {
			CenterShowTracker.trackRecordingStart(getPageName(), videoUnit.getId(), videoUnit.getName(), cameraFacing);
		}
	}

	protected void stopRecorder() {
		if (recorder != null) {
			try {
				// stop throws when recording never started or captured no data; it is ignored so
				// that reset still runs.
				recorder.stop();
			} catch (Exception ignored) {
				// Ignored
			}
			try {
				// reset returns the recorder to its initial state, so startRecording can reuse the
				// same instance for the next take.
				recorder.reset();
			} catch (Exception ignored) {
				// Ignored
			}
		}
	}

	protected void retakeRecording() {
		// Clears the keep flag and hides the video area before loading the template again, which
		// reopens the camera preview.
		keepRecordingOnPause = false;
		if(playbackPlayer != null) {
			playbackPlayer.reset();
		}
		videoRoot.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
		loadModuleVideo(videoUnit);
	}

	protected void onPublishClick(View v) {
		ViewUtils.disableClickFor(v, 1000);

        // Builds two independent upload chains and zips them, so publishWork runs only after both
        // the recording URL and the composite image URL are known.
        Observable<String> recordingInfoObservable;
        if (recordingUploaded && !TextUtils.isEmpty(WorkRepository.extractRemoteUrl(recordingResponse))) {
            recordingInfoObservable = Observable.just(WorkRepository.extractRemoteUrl(recordingResponse));
        } else {
            // Uses the cached upload URL when there is one, and fetches a new one otherwise; the
            // response is stored so a retry after a failed upload does not need to fetch it again.
            recordingInfoObservable = (TextUtils.isEmpty(BaseJsonResponse.retrieveValueFromMeta(recordingResponse, "uploadUrl")) ?
                    WorkRepository.getInstance().fetchRecordingUploadUrl() :
                    Observable.just(recordingResponse))
                    .flatMapCompletable((response) -> {
                        recordingResponse = response;
                        return FileUploader.uploadFile(
                                BaseJsonResponse.retrieveValueFromMeta(recordingResponse, "uploadUrl"),
                                recordedVideoPath,
                                BaseJsonResponse.retrieveValueFromMeta(recordingResponse, "contentType"));
                    })
                    .doOnComplete(() -> recordingUploaded = true)
                    .andThen(Observable.fromCallable(() -> WorkRepository.extractRemoteUrl(recordingResponse)));
        }

        Observable<String> referenceInfoObservable;
        if (referenceUploaded && !TextUtils.isEmpty(WorkRepository.extractRemoteUrl(videoResponse))) {
            referenceInfoObservable = Observable.just(WorkRepository.extractRemoteUrl(videoResponse));
        } else {
            Observable<BaseJsonResponse> reference = TextUtils.isEmpty(BaseJsonResponse.retrieveValueFromMeta(videoResponse, "uploadUrl")) ?
                    WorkRepository.getInstance().fetchReferenceUploadUrl() :
                    Observable.just(videoResponse);
            referenceInfoObservable = reference.flatMap(response -> {
                videoResponse = response;
                Observable<File> file;
                // The composite JPEG is made again only when it has no path yet or its file is
                // gone, so a retry uploads the same image.
                if (TextUtils.isEmpty(uploadedVideoPath) || !new File(uploadedVideoPath).exists()) {
                    file = ImageUtil.saveJpeg(CenterShowStorage.getCompositePath(videoUnit.getId()), createCompositeFrame());
                } else {
                    file = Observable.just(new File(uploadedVideoPath));
                }

                return file;
            }).flatMapCompletable((file) -> {
                uploadedVideoPath = file.getAbsolutePath();
                return FileUploader.uploadFile(
                        BaseJsonResponse.retrieveValueFromMeta(videoResponse, "uploadUrl"),
                        uploadedVideoPath,
                        BaseJsonResponse.retrieveValueFromMeta(videoResponse, "contentType"));
            })
                    .doOnComplete(() -> referenceUploaded = true)
                    .andThen(Observable.fromCallable(() -> WorkRepository.extractRemoteUrl(videoResponse)));
        }

        // zip pairs the first value of each chain; pair.first is the recording URL and pair.second
        // is the composite image URL.
        Observable
                .zip(recordingInfoObservable, referenceInfoObservable, Pair::new)
                .flatMap((pair) -> WorkRepository.getInstance().publishWork(videoUnit.getId(), pair.first, pair.second))
                .compose(LoadingTransformer.withLoading(this, true, false))
                .subscribe(new BaseNextObserver<WorkPublishResult>(this) {
                    @Override
                    public void onNextValue(WorkPublishResult result) {
                        dismissLoading();
                        CenterShowTracker.trackPublishSuccess(getPageName());
                        ToastUtils.showSuccess(getString(R.string.center_show_work_publish_success));
                        getStatusBarConfig()
                                .setTargetClass(QuavaNixWorkPreviewActivity.class)
                                .putSerializable("key_work_publish_result", result)
                                .start();
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        exception.getThrowable().printStackTrace();
                        dismissLoading();
                        // The loading UI may have left immersive mode, so it is entered again
                        // after a failure.
                        enterImmersiveMode();
                        ToastUtils.showError(getString(R.string.center_show_work_publish_failed));
                    }
                });

		// Runs right after subscribing, before any upload has finished, so this logs every tap,
		// not every success.
		CenterShowTracker.trackPublishClick(getPageName());
	}

    private Bitmap createCompositeFrame() {
        // One retriever is used for both files: first the template frame, then the recorded frame
        // after setDataSource is called again.
        MediaMetadataRetriever info = new MediaMetadataRetriever();
        try {
            info.setDataSource(moduleVideoPath);
            long duration = 0;
            try {
                // Duration metadata is in milliseconds; multiplying by 1000 gives microseconds,
                // the unit getFrameAtTime expects, and a parse failure leaves 0.
                duration = Long.valueOf(info.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 20,000,000 microseconds is 20 s: a 35000 ms clip takes its frame near 20 s, while a
            // 12000 ms clip takes its first frame.
            long position = duration >= 20000000L ? 20000000L : 0;
            Bitmap templateBitmap = info.getFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // The template frame is the canvas, so the recorded frame is painted onto the same
            // bitmap that is returned.
            Canvas canvas = new Canvas(templateBitmap);
            info.setDataSource(recordedVideoPath);
            try {
                duration = Long.valueOf(info.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
                duration = 0;
            }
            position = duration >= 20000000L ? 20000000L : 0;
            Bitmap bitmap = info.getFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // Centers the recorded frame: with a 640 x 480 template and a 320 x 240 recording it
            // is drawn at (160, 120).
            canvas.drawBitmap(bitmap, (templateBitmap.getWidth() - bitmap.getWidth()) / 2.0f, (templateBitmap.getHeight() - bitmap.getHeight()) / 2.0f, null);
            bitmap.recycle();
            return templateBitmap;
        } finally {
            try {
                // Released in finally, so the retriever is freed even when reading a frame throws.
                info.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Runs the device check shown before entering a classroom: it previews the local camera through
 * TKRoomManager, gauges microphone input by recording to a scratch file with MediaRecorder and
 * polling its amplitude, and shows the volume level reported by VolumeMonitor. Each onResume
 * re-checks camera and microphone permissions, starts whichever is granted and builds a fresh
 * VolumeMonitor. The OK button sets enteringRoom and opens a one-to-one or one-to-many classroom,
 * while the back key sets exiting. onDestroy reads these two flags to decide whether the room
 * session is left and destroyed. Portrait and landscape use separate meter panels, and both are
 * always updated together.
 */
package com.zalnotra.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.classroomsdk.manage.WBSession;
import com.zalnotra.R;
import com.zalnotra.room.ClassroomPrefs;
import com.zalnotra.room.RoomSessionHelper;
import com.zalnotra.room.AppLifecycleManager;
import com.zalnotra.tools.DeviceUtils;
import com.zalnotra.tools.VolumeMonitor;
import com.zalnotra.ui.view.DeviceTestingVolumeView;
import com.velmeren.room.TKNotificationCenter;
import com.velmeren.room.TKRoomManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.tkwebrtc.EglBase;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

/**
 * 设备检测
 */

public class DeviceTestingActivity extends Activity implements VolumeMonitor.VolumeListener {

	private Button okButton;
	/**
	 * exiting is set only by the back key and enteringRoom only by the OK button; onDestroy checks
	 * enteringRoom first. cameraEnabled stops checkCameraPermission from starting the preview
	 * again on every resume.
	 */
	private boolean exiting, enteringRoom,cameraEnabled;//正在退出  进入房间，摄像头是否开启
	/**
	 * Toggled by previewImage and saved as "isPreview"; nothing else in this class reads it.
	 */
	private boolean previewEnabled=true;//视频预览是否开启

	private ImageView videoBackImage;
	private SurfaceViewRenderer surfaceRenderer;
	private ImageView cameraStateImage;
	private TextView cameraStateText;
	private DeviceTestingVolumeView volumeView,volumeViewLand;
	private ImageView microphoneStateImage,microphoneStateImageLand;
	private TextView microphoneStateText,microphoneStateLandText;
	private SeekBar voiceSeekBar,voiceSeekBarLand;
	private ImageView voiceImage,voiceImageLand,previewImage;
	private TextView voiceText,voiceTextLand;
	private RelativeLayout speakerLandLayout;
	private LinearLayout speakerLayout,topLayout;
	private View dividerView;
	/**
	 * Taken from okButton in onCreate after initViews, then given a new width by both layout
	 * methods.
	 */
	private LinearLayout.LayoutParams okButtonLayoutParams;

	private VolumeMonitor volumeMonitor;

	private MediaRecorder mediaRecorder;
	private EglBase baseContext;
	/**
	 * Delay in milliseconds between two microphone level polls.
	 */
	private final int DELAY_TIME = 700;
	/**
	 * The raw amplitude is divided by this before the log scale; for example, 6000 / 600 gives a
	 * ratio of 10.
	 */
	private final int DIVIDER = 600;
	/**
	 * Scratch recording file under external storage; it is set as a side effect of hasRecordFile.
	 */
	private File mRecodeFile;
	private int mVolume = 0;
	/**
	 * Drives the polling loop; onDestroy removes its callbacks before setting it to null.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Each run polls once, and updateMicStatus posts it again while a recorder exists.
	 */
	private Runnable mUpdateMicStatusTimer = new Runnable() {
		@Override
		public void run() {
			updateMicStatus();
		}
	};

	/**
	 * Keeps the portrait and landscape microphone views in step. Enabling starts recording, which
	 * also starts the level polling; disabling stops the recorder and clears both meters to 0.
	 */
	private void updateMicrophoneUi(boolean enabled) {
		if (enabled) {
			startRecording();
			if (mediaRecorder == null) {
				updateMicrophoneUi(false);
				return;
			}
			microphoneStateImage.setVisibility(View.GONE);
			microphoneStateImageLand.setVisibility(View.GONE);
			microphoneStateText.setText(R.string.microphone_preview_describe);
			microphoneStateLandText.setText(R.string.microphone_preview_describe);
			microphoneStateText.setTextColor(getResources().getColor(R.color.color_camera_preview_enable));
			microphoneStateLandText.setTextColor(getResources().getColor(R.color.color_camera_preview_enable));
		} else {
			stopRecording();
			// 更新显示音量图片
			volumeView.setIndex(0);
			volumeViewLand.setIndex(0);
			microphoneStateImage.setVisibility(View.VISIBLE);
			microphoneStateImageLand.setVisibility(View.VISIBLE);
			microphoneStateText.setText(R.string.microphone_preview_describe_disable);
			microphoneStateLandText.setText(R.string.microphone_preview_describe_disable);
			microphoneStateText.setTextColor(getResources().getColor(R.color.color_camera_preview_disable));
			microphoneStateLandText.setTextColor(getResources().getColor(R.color.color_camera_preview_disable));

		}
	}

	/**
	 * Does nothing once releaseCameraPreview has set the renderer to null, so the preview cannot
	 * restart after the OK button or teardown.
	 */
	private void startCameraPreview() {
		//打开自己的视频
		if(surfaceRenderer == null){
			return;
		}
		cameraEnabled=true;
		surfaceRenderer.setVisibility(View.VISIBLE);
		videoBackImage.setVisibility(View.GONE);
		cameraStateImage.setImageResource(R.drawable.tk_device_camera_enable);
		cameraStateText.setText(R.string.camera_preview_enable);
		cameraStateText.setTextColor(getResources().getColor(R.color.color_camera_preview_enable));
		// Marks the local user with publishstate 1 before local video is played into the renderer.
		TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().peerId,
				TKRoomManager.getInstance().getMySelf().peerId,"publishstate",1);
		// Playback is queued on the UI thread so that it runs after the visibility change above.
		surfaceRenderer.post(new Runnable() {
			@Override
			public void run() {
				TKRoomManager.getInstance().playVideo("",surfaceRenderer, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
			}
		});
	}

	/**
	 * Binds every view and wires the two buttons; the renderer must be given an EGL context here
	 * before playVideo can draw into it.
	 */
	private void  initViews(){
		videoBackImage=(ImageView)findViewById(R.id.img_video_back);
		surfaceRenderer = (SurfaceViewRenderer) findViewById(R.id.surfaceViewRenderer);
		baseContext = EglBase.create();
		surfaceRenderer.init(baseContext.getEglBaseContext(), null);
		cameraStateImage = (ImageView) findViewById(R.id.iv_camera_state);
		cameraStateText = (TextView) findViewById(R.id.tv_camera_state);
		volumeView = (DeviceTestingVolumeView) findViewById(R.id.volume);
		volumeViewLand = (DeviceTestingVolumeView) findViewById(R.id.volume_land);
		microphoneStateImage = (ImageView) findViewById(R.id.iv_microphone_state);
		microphoneStateText = (TextView) findViewById(R.id.tv_microphone_state);
		microphoneStateImageLand = (ImageView) findViewById(R.id.iv_microphone_state_land);
		microphoneStateLandText = (TextView) findViewById(R.id.tv_microphone_state_land);


		voiceImage=(ImageView)findViewById(R.id.img_testing_voice);
		voiceImageLand=(ImageView)findViewById(R.id.img_testing_voice_land);
		voiceSeekBar=(SeekBar)findViewById(R.id.seek_testing_voice);
		voiceSeekBarLand=(SeekBar)findViewById(R.id.seek_testing_voice_land);
		// The seek bars only display a value: updateVolumeLevel drives them in the 0–100 range set
		// below.
		voiceSeekBar.setEnabled(false);
		voiceSeekBarLand.setEnabled(false);
		voiceText = (TextView) findViewById(R.id.tv_seek_testing_voice);
		voiceTextLand = (TextView) findViewById(R.id.tv_seek_testing_voice_land);
		okButton = (Button) findViewById(R.id.txt_testing_ok);
		previewImage=(ImageView)findViewById(R.id.iv_judge_preview);


		speakerLandLayout = (RelativeLayout) findViewById(R.id.ll_microphone_speaker_land);
		speakerLayout = (LinearLayout) findViewById(R.id.ll_microphone_speaker);
		dividerView = findViewById(R.id.divider_view);
		topLayout = (LinearLayout) findViewById(R.id.ll_layout_top);


		//默认为0
		volumeView.setIndex(0);
		volumeViewLand.setIndex(0);


		voiceSeekBar.setMax(100);
		voiceSeekBarLand.setMax(100);

		// Flips the preview flag and its icon, then saves the new value.
		previewImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(previewEnabled){
					previewImage.setImageResource(R.drawable.tk_video_preview_disable);
				}else{
					previewImage.setImageResource(R.drawable.tk_video_preview_enable);
				}
				previewEnabled=!previewEnabled;
				SharedPreferences sharePreferencesRoomNuber = getSharedPreferences("RoomNuberAndNick", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharePreferencesRoomNuber.edit();
				//保存是否预览
				editor.putBoolean("isPreview",previewEnabled);
				// commit writes synchronously, so the value is stored before the click handler
				// returns.
				editor.commit();
			}
		});


		// enteringRoom makes onDestroy skip the room teardown, and disabling the button ignores
		// repeat taps while the new activity starts.
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enteringRoom=true;
				okButton.setClickable(false);
				Intent mainIntent = null;
				// Room type 0 without the one-to-many layout preference opens OneToOneActivity;
				// every other case opens OneToManyActivity.
				if(RoomSessionHelper.getInstance().getRoomType() == 0 && !ClassroomPrefs.isOneToManyLayout()){
					mainIntent = new Intent(DeviceTestingActivity.this, OneToOneActivity.class);
				}else{
					mainIntent = new Intent(DeviceTestingActivity.this, OneToManyActivity.class);
				}
				startActivity(mainIntent);
				// The local preview is released before finishing, so the classroom screen does not
				// share this renderer.
				releaseCameraPreview();
				TKNotificationCenter.getInstance().postNotificationName(1024);
				DeviceTestingActivity.this.finish();
			}
		});
	}


	/**
	 * Also assigns mRecodeFile, which startRecording relies on before it calls createNewFile.
	 */
	private boolean hasRecordFile() {
		mRecodeFile = new File(Environment.getExternalStorageDirectory() + "/recorder");
		return mRecodeFile.exists();
	}

	/**
	 * After the renderer is set to null, startCameraPreview and showPortraitLayout skip it;
	 * unPlayVideo runs on every call.
	 */
	private void releaseCameraPreview(){
		if (surfaceRenderer != null){
			surfaceRenderer.release();
			surfaceRenderer = null;
		}
		TKRoomManager.getInstance().unPlayVideo(TKRoomManager.getInstance().getMySelf().peerId);
	}

	/**
	 * Only checks the permission and never requests it. Below API 23 permissions are granted at
	 * install, so the microphone is always enabled there.
	 */
	private void checkMicrophonePermission(){
		List<String> permissions = new ArrayList<>();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if(checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
				permissions.add(Manifest.permission.RECORD_AUDIO);
			}
			if(permissions.size() > 0){
				updateMicrophoneUi(false);
			}else{
				updateMicrophoneUi(true);
			}
		}else{
			updateMicrophoneUi(true);
		}
	}

	/**
	 * A denied permission shows the placeholder image and disabled text. A granted one starts the
	 * preview once, guarded by cameraEnabled.
	 */
	private void checkCameraPermission(){
		List<String> permissions = new ArrayList<>();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
				permissions.add(Manifest.permission.CAMERA);
			}
			if(permissions.size() > 0){
				surfaceRenderer.setVisibility(View.INVISIBLE);
				videoBackImage.setVisibility(View.VISIBLE);
				cameraStateImage.setImageResource(R.drawable.tk_device_camera_disable);
				cameraStateText.setText(R.string.camera_preview_disable);
				cameraStateText.setTextColor(getResources().getColor(R.color.color_camera_preview_disable));
			}else{
				if(!cameraEnabled){
					startCameraPreview();
				}
			}
		}else {
			if(!cameraEnabled){
				startCameraPreview();
			}
		}
	}

	// 设置横屏布局
	private void showLandscapeLayout() {

		// On tablets the OK button width becomes 380/600 of the top layout width, so a width of
		// 1200 gives 760. The change is posted so the width is read after layout.
		speakerLandLayout.setVisibility(View.VISIBLE);
		speakerLayout.setVisibility(View.GONE);
		if (DeviceUtils.isTablet(DeviceTestingActivity.this)) {
			dividerView.setVisibility(View.VISIBLE);
			topLayout.post(new Runnable() {
				@Override
				public void run() {
					okButtonLayoutParams.width = topLayout.getWidth() * 380 / 600;
					okButton.setLayoutParams(okButtonLayoutParams);
				}
			});
		}
	}

	// 设置竖屏布局
	private void showPortraitLayout() {

		// The OK button is sized to the renderer's measured width after layout; this is skipped if
		// the renderer was released.
		speakerLandLayout.setVisibility(View.GONE);
		speakerLayout.setVisibility(View.VISIBLE);
		dividerView.setVisibility(View.GONE);
		if (surfaceRenderer != null) {
			surfaceRenderer.post(new Runnable() {
				@Override
				public void run() {
					okButtonLayoutParams.width = surfaceRenderer.getWidth();
					okButton.setLayoutParams(okButtonLayoutParams);
				}
			});
		}
	}

	/**
	 * Converts the monitor's volume to a whole percent. For example, a volume of 7 and a maximum
	 * of 15 gives 700 / 15 = 46 after integer division, shown as "46%". The icon changes only when
	 * the percent is exactly 0.
	 */
	private void updateVolumeLevel(int volume) {
		int progress = (volume * 100) / volumeMonitor.getMaxVolume();
		if (progress == 0) {
			voiceImage.setImageResource(R.drawable.tk_device_testing_icon_yinliang_no);
			voiceImageLand.setImageResource(R.drawable.tk_device_testing_icon_yinliang_no);
		} else {
			voiceImage.setImageResource(R.drawable.tk_device_testing_icon_yinliang);
			voiceImageLand.setImageResource(R.drawable.tk_device_testing_icon_yinliang);
		}

		voiceSeekBar.setProgress(progress);
		voiceSeekBarLand.setProgress(progress);
		voiceText.setText(progress + "%");
		voiceTextLand.setText(progress + "%");


	}

	/**
	 * Continues only while a recorder exists, so stopRecording setting mediaRecorder to null ends
	 * the loop at the next tick.
	 */
	private void updateMicStatus() {
		if (mediaRecorder != null) {
			// getMaxAmplitude returns the peak since the previous call. A peak of 6000 gives a
			// ratio of 10, so mVolume = 20 * log10(10) = 20.
			int ratio = mediaRecorder.getMaxAmplitude() / DIVIDER;
			if (ratio > 1) {
				mVolume = (int) (20 * Math.log10(ratio));
			} else {
				mVolume = 0;
			}
			int level = mVolume;
			// Levels above 15 are scaled to two thirds, so 20 becomes 13; ratios of 1 or less give
			// level 0.
			if(level > 15){
				level = level * 2/3;
			}
			volumeView.setIndex(level);
			volumeViewLand.setIndex(level);
			mHandler.postDelayed(mUpdateMicStatusTimer, DELAY_TIME);
		}
	}
	/**
	 * Switches the meter panels to match the new orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			showLandscapeLayout();
		} else {
			showPortraitLayout();
		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or the window rejects it.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tk_activity_device_testing);
		initViews();
		// Read after initViews because okButton is only found there; the layout calls below depend
		// on it.
		okButtonLayoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
		//如果是横屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			showLandscapeLayout();
		}else{
			showPortraitLayout();
		}
	}

	/**
	 * Stops the volume monitor, the polling and the recorder in every case. The full room teardown
	 * runs only when the back key set exiting; finishing through the OK button only restores the
	 * button.
	 */
	@Override
	protected void onDestroy() {
		volumeMonitor.stop();
		mHandler.removeCallbacks(mUpdateMicStatusTimer);
		mHandler = null;
		stopRecording();
		if(enteringRoom){
			enteringRoom = false;
			okButton.setClickable(true);
		}else if(exiting){
			//清除掉本地视频
			releaseCameraPreview();
			//关闭连接
			TKRoomManager.getInstance().leaveRoom();
			// Clears the room observer before the lifecycle, whiteboard and room manager are
			// released, with destroy called last.
			TKRoomManager.getInstance().registerRoomObserver(null);

			AppLifecycleManager.getInstance().resetState();
			AppLifecycleManager.getInstance().release();
			WBSession.getInstance().onRelease();
			TKRoomManager.getInstance().destroy();
		}
		if (baseContext != null) {
			baseContext.release();
			baseContext = null;
		}
		super.onDestroy();
	}

	/** 按键*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Sets exiting so that onDestroy leaves and destroys the room, and consumes the key.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			exiting = true;
			finish();
		    return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		mHandler.removeCallbacks(mUpdateMicStatusTimer);
		stopRecording();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Permissions are checked again on every resume, so a permission granted in settings takes
		// effect on return. A new VolumeMonitor is built and the current level is shown right
		// away.
		super.onResume();
		//查看有无相机麦克风权限
		checkCameraPermission();
		checkMicrophonePermission();
		if (volumeMonitor != null) {
			volumeMonitor.stop();
		}
		volumeMonitor=new VolumeMonitor(this);
		volumeMonitor.setVolumeListener(this);
		volumeMonitor.start();
		int volume = volumeMonitor.getCurrentVolume();
		updateVolumeLevel(volume);
	}

	@Override
	public void onVolumeChanged(int volume) {
		updateVolumeLevel(volume);
	}

	/**
	 * Reuses an existing recorder or creates one. The calls follow the order MediaRecorder
	 * requires: source, format, encoder, output file, prepare, start. Recording stops itself after
	 * 10 * 60 * 1000 = 600000 ms. An IOException or RuntimeException releases the recorder
	 * through stopRecording, and the level polling then never starts.
	 */
	public void startRecording() {
		if (mediaRecorder == null) {
			mediaRecorder = new MediaRecorder();
		}
		try {
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			if (hasRecordFile()) {
				mRecodeFile.delete();
			}
			mRecodeFile.createNewFile();
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			mediaRecorder.setOutputFile(mRecodeFile.getAbsolutePath());
			mediaRecorder.setMaxDuration(10 * 60 * 1000);
			mediaRecorder.prepare();
			mediaRecorder.start();
			// Takes the first level reading at once; after that the handler repeats it every
			// DELAY_TIME.
			updateMicStatus();
		} catch (IOException e) {
			stopRecording();
		} catch (RuntimeException e){
			stopRecording();
		}
	}

	/**
	 * 停止采集音频
	 */
	public void stopRecording() {
		// Deletes the scratch file first. stop can throw if the recorder never started, so it is
		// wrapped, and reset and release still run before the field is set to null.
		if (hasRecordFile()) {
			mRecodeFile.delete();
		}
		if (mediaRecorder != null) {
			try {
				mediaRecorder.setOnErrorListener(null);
				mediaRecorder.setOnInfoListener(null);
				mediaRecorder.setPreviewDisplay(null);
				mediaRecorder.stop();
			} catch (Exception e) {
			}
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}
}

/*
 * Adds hold-to-talk voice input to a web view screen. The page reports its state through an
 * EventBus WebResult that shows or hides the controls and supplies the message and talk uuids. A
 * long press checks microphone permission, records AAC audio with MediaRecorder into a temp file,
 * and installs a touch listener that tracks whether the finger stays on the button. Releasing on
 * the button after more than one second uploads the file, while releasing elsewhere or cancelling
 * discards it. A 20 second timer finishes and uploads unaided, and the upload result goes back to
 * the page through jsApi.
 */
package com.alvivel.android.student.studyplan.activity;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.web.WebResult;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.rxpermissions.RxPermissionRequester;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.AitalkRecordHelper;
import com.alvivel.android.student.model.UploadAitalkRecord;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.android.utils.Utils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.base3.BaseNextObserver;

import util.StorageUtil;
import com.alvivel.android.student.util.ToastUtil;


import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AITalkActivity extends UniversalWebViewActivity {
    private ConstraintLayout contentLayout;
    private LottieAnimationView micAnimation;
    private ImageView micBackground;
    private ImageButton talkButton;
    private LottieAnimationView recordingAnimation;
    private TextView cancelHintText;
    private TextView recordingHintText;
    private ImageView cancelIcon;
    private TextView holdHintText;
    protected RxPermissionRequester permissionHelper;
    private Alo7Dialog dialog;
    private MediaRecorder mediaRecorder;
    private String aiTalkUuid;
    private Vibrator vibrator;
    /**
     * Set in beginRecording; finishRecording measures recordDuration from it.
     */
    private long pressStartTime;
    /**
     * Tracks whether the recording animation is running: loadRecordingAnimation sets it and
     * stopRecordingAnimation clears it, independent of MediaRecorder.
     */
    private boolean recording = false;
    /**
     * Runs the 20 second timeout on the main thread, where the activity is created.
     */
    private Handler longPressHandler = new Handler();
    private Runnable longPressRunnable;
    /**
     * Milliseconds from pressStartTime to finishRecording; the UP handler compares it with 1000 to
     * choose upload or delete.
     */
    private long recordDuration;
    private String userMessageUuid;
    /**
     * Static, so the file is shared by every instance of this screen; deleteRecordFile deletes it
     * and sets it back to null.
     */
    private static File recordFile;
    /**
     * Set when no recording is running for the current press, because the 20 s timeout has
     * already finished and uploaded or recording has not started, so the touch UP event that
     * follows must not finish it.
     */
    private boolean longPressTriggered=false;
    /**
     * Whether the finger that started the current long press is still down.
     */
    private boolean pressHeld = false;

    /**
     * Flags the study plan task list for a refresh before leaving.
     */
    @Override
    public void onBackPressed() {
        StudyPlanTaskListActivity.setNeedRefresh(true);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules closing, so the setup below still runs for an empty URL.
        if (StringUtils.isEmpty(sourceUrl)) {
            finish();
        }
        EdgeToEdgeUtil.applyEdgeToEdge(this);
        EdgeToEdgeUtil.applyBottomPadding(this, R.id.bottomContentLayout);

        setAppBarVisibility(View.GONE);

        dialog = new Alo7Dialog(this);
        permissionHelper = new RxPermissionRequester(this);
        contentLayout = findViewById(R.id.contentLayout);
        // The controls start hidden until a successful state event from the page reveals them.
        contentLayout.setVisibility(View.GONE);
        talkButton = findViewById(R.id.talkButton);
        recordingAnimation = findViewById(R.id.recording_animation);
        recordingHintText = findViewById(R.id.recordingHintText);
        cancelHintText = findViewById(R.id.cancelHintText);
        cancelIcon=findViewById(R.id.cancelIcon);
        holdHintText = findViewById(R.id.hintText);
        micAnimation = findViewById(R.id.mic_animation);
        micBackground = findViewById(R.id.mic_background);
        micAnimation.setVisibility(View.GONE);
        micBackground.setVisibility(View.GONE);
        cancelHintText.setVisibility(View.GONE);
        recordingHintText.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        holdHintText.setVisibility(View.GONE);
        jsApi.registerAiTalkSetState();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A long press starts one recording gesture. Both flags are set, so the touch listener
        // ignores moves and releases until beginRecording clears longPressTriggered. The listener
        // stays attached to the button for the rest of this gesture and removes itself on UP or
        // CANCEL.
        talkButton.setOnLongClickListener(v -> {
            longPressTriggered = true;
            pressHeld = true;
            checkRecordPermission();
            vibrate();
            v.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent e) {
                            // Bounds are checked in screen coordinates with inclusive edges; for a
                            // button at x 100 with width 200, rawX from 100 to 300 counts as
                            // inside.
                            int[] location = new int[2];
                            talkButton.getLocationOnScreen(location);
                            boolean isWithinX =
                                    (e.getRawX() >= location[0]
                                            && e.getRawX() <= location[0] + talkButton.getWidth());
                            boolean isWithinY =
                                    (e.getRawY() >= location[1]
                                            && e.getRawY() <= location[1] + talkButton.getHeight());
                            boolean isWithinButtonBounds = isWithinX && isWithinY;

                            switch (e.getAction()) {
                                case MotionEvent.ACTION_MOVE:
                                    // Moves only update the hint once beginRecording has run for
                                    // this press; the event is consumed either way.
                                    if (!longPressTriggered) {
                                        // Update hint text based on finger position
                                        if (isWithinButtonBounds) {
                                            showRecordingHint();
                                        } else {
                                            showCancelHint();
                                        }
                                        if (!recording) {
                                            loadRecordingAnimation();
                                        }
                                    }
                                    return true;
                                case MotionEvent.ACTION_UP:
                                    v.setOnTouchListener(null);
                                    pressHeld = false;
                                    // With a recording running, finishRecording stops it and sets
                                    // recordDuration. Released on the button, a 1500 ms take is
                                    // uploaded and an 800 ms take is deleted after the too-short
                                    // toast; a release off the button discards the take whatever
                                    // its length.
                                    if (!longPressTriggered) {
                                        finishRecording();
                                        if (isWithinButtonBounds) {
                                            if (recordDuration > 1000) {
                                                uploadRecord();
                                            } else {
                                                deleteRecordFile();
                                            }
                                        } else {
                                            showHoldHint();
                                            deleteRecordFile();
                                        }
                                        stopRecordingAnimation();
                                    }
                                    return true;
                                // A cancelled gesture, such as one taken over by a parent view,
                                // discards any running take.
                                case MotionEvent.ACTION_CANCEL:
                                    v.setOnTouchListener(null);
                                    pressHeld = false;
                                    if (!longPressTriggered) {
                                        finishRecording();
                                        showHoldHint();
                                        deleteRecordFile();
                                        stopRecordingAnimation();
                                    }
                                    return true;
                            }
                            return false;
                        }
                    });
            // Consuming the long click keeps a normal click from firing on release.
            return true; // indicate long click handled
        });
    }

    /**
     * Delivered on the main thread, and only while registered between onResume and onPause.
     * success shows or hides the controls; message and data overwrite the stored uuids only when
     * non-null, so earlier values survive an event that omits them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAITalkStateEvent(WebResult teacherCardResult) {
        contentLayout.setVisibility(
                teacherCardResult.success ? View.VISIBLE : View.GONE);
        holdHintText.setVisibility(teacherCardResult.success ? View.VISIBLE : View.GONE);
        if (teacherCardResult.message != null) {
            userMessageUuid = teacherCardResult.message;
        }
        if (teacherCardResult.data != null) {
            aiTalkUuid = teacherCardResult.data;
        }
    }

    /**
     * Removes the 20 second timeout if one was armed; removing a runnable that already ran or was
     * never posted has no effect.
     */
    private void cancelPendingLongPress() {
        if (longPressRunnable != null) {
            longPressHandler.removeCallbacks(longPressRunnable);
        }
    }

    /**
     * With permission already granted, recording starts at once while the finger is down;
     * otherwise a guide dialog asks first.
     */
    private void checkRecordPermission() {
        boolean isGranted =
                permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO);
        // Without permission, this press records only if the finger is still down after the user
        // confirms the dialog and grants the request.
        if (!isGranted) {
            dialog.setTitleText(getString(R.string.title_record_permission_guide))
                    .setMessage(getString(R.string.message_record_permission_guide))
                    .setMiddleButton(
                            getString(R.string.title_permission_confirm),
                            (dialogInterface, which) -> {
                                // The request is bound to the activity's DESTROY event, so its
                                // result is dropped once the screen is gone; a denial only shows a
                                // toast, and an error only closes the dialog.
                                permissionHelper
                                        .request(Manifest.permission.RECORD_AUDIO)
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(
                                                isGranted1 -> {
                                                    dialog.dismiss();
                                                    if (isGranted1) {
                                                        if (pressHeld) {
                                                            beginRecording();
                                                        }
                                                    } else {
                                                        ToastUtil.show(
                                                                getString(R.string.toast_grant_record_permission));
                                                    }
                                                },
                                                throwable -> {
                                                    dialog.dismiss();
                                                });
                            })
                    .show();
        } else {
            beginRecording();
        }
    }

    /**
     * Cancel state, shown while the finger has moved off the button.
     */
    private void showCancelHint() {
        holdHintText.setVisibility(View.GONE);
        recordingHintText.setVisibility(View.GONE);
        cancelHintText.setVisibility(View.VISIBLE);
        cancelIcon.setVisibility(View.VISIBLE);
        talkButton.setImageDrawable(getDrawable(R.drawable.ic_ai_talk_button_cancel));
    }

    /**
     * Idle state: only the hold hint is visible and the button shows its start drawable.
     */
    private void showHoldHint() {
        holdHintText.setVisibility(View.VISIBLE);
        recordingHintText.setVisibility(View.GONE);
        cancelHintText.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        talkButton.setImageDrawable(getDrawable(R.drawable.ic_ai_talk_button_start));
    }

    /**
     * The flag is set before the composition loads, so repeated moves do not restart it. Old
     * listeners are removed first so each press attaches exactly one, and playback starts in
     * playRecordingAnimation once loaded.
     */
    private void loadRecordingAnimation() {
        if (!recording) {
            recording = true;
            recordingAnimation.setAnimation("ai_talk_recording2.json");
            recordingAnimation.removeAllLottieOnCompositionLoadedListener();
            recordingAnimation.addLottieOnCompositionLoadedListener(this::playRecordingAnimation);
        }
    }

    /**
     * Recording state: same button drawable as the cancel state, but with the recording hint
     * instead of the cancel hint and icon.
     */
    private void showRecordingHint() {
        recordingHintText.setVisibility(View.VISIBLE);
        holdHintText.setVisibility(View.GONE);
        cancelHintText.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        talkButton.setImageDrawable(getDrawable(R.drawable.ic_ai_talk_button_cancel));
    }

    /**
     * Hides and disables the talk button during upload so no new press can start until resetToIdle
     * restores it.
     */
    private void showProcessingState() {
        micAnimation.setVisibility(View.VISIBLE);
        micBackground.setVisibility(View.VISIBLE);
        micAnimation.playAnimation();
        recordingHintText.setVisibility(View.GONE);
        cancelHintText.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        talkButton.setEnabled(false);
        talkButton.setVisibility(View.GONE);
    }

    /**
     * Arms a 20000 ms cap on each recording. When it fires, longPressTriggered is set so the later
     * UP skips its own finish, and the take is uploaded wherever the finger is.
     */
    private void scheduleLongPress() {
        longPressRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        longPressTriggered = true;
                        finishRecording();
                        uploadRecord();
                        showHoldHint();
                        stopRecordingAnimation();
                    }
                };
        longPressHandler.postDelayed(longPressRunnable, 20000);
    }

    private void playRecordingAnimation(LottieComposition composition) {
        recordingAnimation.setVisibility(View.VISIBLE);
        recordingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        recordingAnimation.playAnimation();
    }

    /**
     * MediaRecorder calls must run in this order: source, output format, encoder, output file,
     * prepare, start. Any IOException or RuntimeException on the way releases the recorder and
     * deletes the file, leaving mediaRecorder null so stopRecorder skips it.
     */
    private void startRecorder() {
        try {
            // Without a storage directory, no new file is created here.
            if (getRecordDir() != null) {
                recordFile = File.createTempFile("record_", ".wav", new File(getRecordDir()));
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath()); // Use absolute path here
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            deleteRecordFile();
        }
    }

    private void stopRecordingAnimation() {
        if (recording) {
            recording = false;
            recordingAnimation.cancelAnimation();
            recordingAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
     * right after start; the file is then deleted, but the recorder is still released. The page is
     * told recording stopped even when no recorder existed.
     */
    private void stopRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
                deleteRecordFile();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        jsApi.stopAiTalkRecord();
    }

    /**
     * Clearing longPressTriggered is what lets the touch listener act on later moves and on
     * release; the timer is armed last, after the recorder has started.
     */
    private void beginRecording() {
        pressStartTime = System.currentTimeMillis();
        longPressTriggered = false;
        if (!recording) {
            loadRecordingAnimation();
        }
        showRecordingHint();
        jsApi.startAiTalkRecord();
        startRecorder();
        scheduleLongPress();
    }

    /**
     * Cancels the timeout first so it cannot fire after a manual finish. Example: a press at 10000
     * ms released at 10600 ms gives 600, which shows the too-short toast and resets to the hold
     * hint.
     */
    private void finishRecording() {
        cancelPendingLongPress();
        recordDuration = System.currentTimeMillis() - pressStartTime;
        if (recordDuration < 1000) {
            ToastUtil.show(getString(R.string.toast_record_too_short));
            showHoldHint();
        }
        stopRecorder();
    }

    /**
     * On Android 12 (S) and later this uses the predefined click effect; earlier versions get a
     * 100 ms one-shot at default amplitude.
     */
    private void vibrate() {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                vibrator.vibrate(
                        VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
    }

    /**
     * Returns null when StorageUtil gives no aitalk directory.
     */
    public static String getRecordDir() {
        File file = StorageUtil.getStorageDir(Utils.getApp(), "/aitalk");
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Shows the processing state, then uploads the file with the stored uuids on an IO thread and
     * handles the result on the main thread; with no file on disk it resets straight away.
     */
    private void uploadRecord() {
        // 显示处理动画
        showProcessingState();
        if (recordFile != null && recordFile.exists()) {
            try {
                AitalkRecordHelper.getInstance()
                        .uploadAitalkRecord(userMessageUuid, aiTalkUuid, recordFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new BaseNextObserver<UploadAitalkRecord>(this) {
                                    @Override
                                    public void onNextValue(UploadAitalkRecord uploadAitalkRecord) {
                                        // Resetting first also deletes the uploaded file.
                                        resetToIdle();
                                        if (uploadAitalkRecord != null) {
                                            Map<String, Object> resultMap = new HashMap<>();

                                            // These locals shadow the fields, which keep their
                                            // values. Missing values are sent as the text null,
                                            // e.g. {ai_talk_uuid: a1, user_message_uuid: null,
                                            // assistant_messages: [{uuid: m1}]}.
                                            String aiTalkUuid =
                                                    uploadAitalkRecord.getAiTalkUuid() != null
                                                            ? uploadAitalkRecord.getAiTalkUuid()
                                                            : "null";
                                            resultMap.put("ai_talk_uuid", aiTalkUuid);

                                            String userMessageUuid =
                                                    uploadAitalkRecord.getUserMessageUuid() != null
                                                            ? uploadAitalkRecord.getUserMessageUuid()
                                                            : "null";
                                            resultMap.put("user_message_uuid", userMessageUuid);

                                            List<Map<String, String>> assistantMessagesList = new ArrayList<>();
                                            if (uploadAitalkRecord.getAssistantMessages() != null) {
                                                for (UploadAitalkRecord.AssistantMessage message :
                                                        uploadAitalkRecord.getAssistantMessages()) {
                                                    Map<String, String> messageMap = new HashMap<>();
                                                    messageMap.put(
                                                            "uuid",
                                                            message.getUuid() != null ? message.getUuid() : "null");
                                                    assistantMessagesList.add(messageMap);
                                                }
                                            }
                                            resultMap.put("assistant_messages", assistantMessagesList);

                                            jsApi.sendAiTalkVoiceStatus(true, resultMap);
                                        }
                                    }

                                    @Override
                                    public void onFailure(ApiException e) {
                                        super.onFailure(e);
                                        resetToIdle();
                                        // The page receives false plus the error data from the
                                        // ApiException.
                                        jsApi.sendAiTalkVoiceStatus(false, e.getErrorData());
                                    }
                                });
            } catch (Exception e) {
            }
        } else {
            resetToIdle();
        }
    }

    /**
     * Returns the screen to idle after an upload attempt: the processing animation stops, the
     * button comes back enabled, and the recorded file is deleted.
     */
    private void resetToIdle() {
        micAnimation.cancelAnimation();
        micAnimation.setVisibility(View.GONE);
        micBackground.setVisibility(View.GONE);
        talkButton.setVisibility(View.VISIBLE);
        talkButton.setEnabled(true);
        // 重置提示文本
        showHoldHint();
        stopRecordingAnimation();
        deleteRecordFile();
    }

    /**
     * Clearing the static reference makes repeated calls harmless; the delete result is not
     * checked.
     */
    private void deleteRecordFile() {
        if (recordFile != null) {
            recordFile.delete();
            recordFile = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_talk;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
    }

    /**
     * Unregistering here pairs with registering in onResume, so state events from the page arrive
     * only while the screen is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        StudyPlanTaskListActivity.setNeedRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancels the timeout and releases a still-open recorder without stopping it; the temp file is
     * deleted only in that case.
     */
    @Override
    protected void onDestroy() {
        cancelPendingLongPress();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
            deleteRecordFile();
        }
        super.onDestroy();
    }


}

/*
 * Bottom-sheet dialog that records microphone audio to an AAC file and hands the file path to a
 * RecordListener. Record-button taps walk a small state machine (IDLE, RECORDING, FINISH): the
 * first tap starts MediaRecorder and a once-a-second timer runnable on the shared Handler, a later
 * tap stops and reports the path, and reaching MAX_RECORD_TIME stops recording so the next tap
 * reports it. Errors go to onError with -1 (setup failed), -2 (no RECORD_AUDIO permission) or -3
 * (recorder error), and the dialog is then dismissed. Dismissal releases any recorder and removes
 * the timer.
 */
package com.alvivel.android.student.customtask.dialog;

import logging.ErrorLogger;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

import util.StorageUtil;

public class VoiceRecordDialog extends BottomSheetDialog implements View.OnClickListener {
    
    public interface RecordListener {
        void onFinished(String path);

        void onError(int errCode);
    }
    
    private static final int IDLE = 1;
    
    private static final int RECORDING = 2;
    
    private static final int FINISH = 3;
    
    /**
     * 10 minutes in milliseconds (10 × 60 × 1000 = 600,000); used both as the recorder's max
     * duration and as the timer's cutoff.
     */
    private final static int MAX_RECORD_TIME = 10 * 60 * 1000;
    
    private int state = IDLE;
    
    private MediaRecorder recorder;
    
    private LottieAnimationView animationView;
    
    private LottieAnimationView secondAnimationView;
    
    private TextView timerText;
    
    private ImageView recordButton;
    
    private TextView statusText;
    
    private String outputPath;
    
    private long recordStartTime;
    
    private Handler handler;
    
    private StringBuilder timeBuilder;
    
    private Formatter timeFormatter;
    
    private RecordListener listener;
    
    /**
     * The layout must be set before bindViews looks up views, and bindViews must run before
     * setupListeners, whose resetViews writes into those views. Private, so instances come through
     * create().
     */
    private VoiceRecordDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_voice_record);
        bindViews();
        setupListeners();
    }
    
    /**
     * Runs on the Handler once per second while recording, re-posting itself until the elapsed
     * time reaches MAX_RECORD_TIME, then stopping the recording without notifying the listener.
     * The shown time is clamped, so an elapsed 600,400 ms still reads 10:00.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long recordTime = System.currentTimeMillis() - recordStartTime;
            if(recordTime < MAX_RECORD_TIME) {
                handler.postDelayed(this, 1000);
            } else {
                stopRecording();
            }
            timerText.setText(formatElapsed(recordTime >= MAX_RECORD_TIME ? MAX_RECORD_TIME : recordTime));
        }
    };
    
    public static VoiceRecordDialog create(Context context) {
        return new VoiceRecordDialog(context, R.style.RoundCornerDialog);
    }
    
    /**
     * Names the file after the current time in milliseconds with an .aac extension, matching the
     * AAC_ADTS output format set in startRecording.
     */
    private String createOutputPath(Context context) {
        return getRecordDir(context) + System.currentTimeMillis() + ".aac";
    }
    
    private String getRecordDir(Context context) {
        File saveFile = StorageUtil.getStorageDir(context, "/record");
        if (saveFile == null) {
            return null;
        }
        return saveFile.getAbsolutePath() + "/";
    }
    
    private void setupListeners() {
        timeBuilder = new StringBuilder();
        // The formatter writes into timeBuilder, which formatElapsed empties before each use so
        // results don't pile up.
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        handler = new Handler();
        resetViews();
        
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Releasing here covers every exit, including the error paths that call dismiss(),
                // so the microphone isn't held after the dialog closes; removing the callback
                // stops the timer from touching views afterwards.
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                }
                handler.removeCallbacks(timerRunnable);
            }
        });
        
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP){
                    // nothing extra is done when the back key is released
                }
                // Returning false leaves the back key to the dialog's default handling.
                return false;
            }
        });
        
    }
    
    public interface RecordAction {
    }
    
    private void bindViews() {
        animationView = findViewById(R.id.first_animation_view);
        secondAnimationView = findViewById(R.id.second_animation_view);
        recordButton = findViewById(R.id.record_button);
        timerText = findViewById(R.id.record_timer);
        statusText = findViewById(R.id.record_status);
        FrameLayout outsideFrame = findViewById(R.id.outside_frame);
        
        recordButton.setOnClickListener(this);
        outsideFrame.setOnClickListener(this);
        // Touches outside don't dismiss the dialog by themselves; outside_frame's click goes
        // through onClick, so an active recording is stopped first.
        setCanceledOnTouchOutside(false);
        
        loadAnimation(animationView, R.raw.voice_record_1);
        loadAnimation(secondAnimationView, R.raw.voice_record_2);
    }
    
    private static void logError(Throwable throwable) {
        ErrorLogger.log(throwable.getMessage());
    }
    
    private void startAnimation(LottieAnimationView lottieAnimationView) {
        try {
            // Skips a view that is already running, so a second call doesn't restart it from the
            // beginning.
            if(!lottieAnimationView.isAnimating()) {
                lottieAnimationView.playAnimation();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    private void loadAnimation(LottieAnimationView lottieAnimationView, @RawRes int lottieRes) {
        // Loads asynchronously: the composition is set only when loading completes, with a repeat
        // count of Integer.MAX_VALUE so it loops for as long as it plays; a failure is only logged
        // and leaves the view without an animation.
        LottieCompositionFactory.fromRawRes(getContext(), lottieRes).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                onLoaded((LottieComposition) result);
            }

            private void onLoaded(LottieComposition composition) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                lottieAnimationView.setComposition(composition);
            }
        }).addFailureListener(throwable -> logError(throwable));
    }
    
    /**
     * Restores the idle look: animations stopped and hidden, timer at 00:00, start icon and start
     * hint.
     */
    private void resetViews() {
        resetAnimation(animationView);
        resetAnimation(secondAnimationView);
        animationView.setVisibility(View.INVISIBLE);
        secondAnimationView.setVisibility(View.INVISIBLE);
        timerText.setText(formatElapsed(0));
        recordButton.setImageResource(R.drawable.ic_record_start);
        statusText.setText(getContext().getString(R.string.record_tips));
    }
    
    /**
     * Used when the timer hits the limit; state becomes FINISH, so the next record-button tap
     * reports outputPath and dismisses instead of starting over.
     */
    private void stopRecording() {
        if (recorder != null) {
            recorder.stop();
        }
        handler.removeCallbacks(timerRunnable);
        resetAnimation(animationView);
        resetAnimation(secondAnimationView);
        state = FINISH;
    }
    
    private void showRecordingState() {
        animationView.setVisibility(View.VISIBLE);
        secondAnimationView.setVisibility(View.VISIBLE);
        startAnimation(animationView);
        startAnimation(secondAnimationView);
        recordButton.setImageResource(R.drawable.ic_recording);
        statusText.setText(getContext().getString(R.string.stop_record_tips));
        recordStartTime = System.currentTimeMillis();
        // Removing first ensures only one timer chain runs even if this is called again.
        handler.removeCallbacks(timerRunnable);
        handler.post(timerRunnable);
        state = RECORDING;
    }
    
    private void startRecording() {
        outputPath = createOutputPath(getContext());
        // Reuses an existing recorder after reset(), which returns it to the initial state that
        // the setters below need.
        if (recorder == null) {
            recorder = new MediaRecorder();
        } else {
            recorder.reset();
        }
        
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            try {
                // Source, format, encoder, max duration, output file, prepare and start are set in
                // the order MediaRecorder requires.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setMaxDuration(MAX_RECORD_TIME); //最长录制10分钟
                recorder.setOutputFile(outputPath);
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(-1);
                }
                dismiss();
            }
            // Registered after start, this reports failures during recording to the listener as -3
            // and closes the dialog.
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (listener != null) {
                        listener.onError(-3);
                    }
                    dismiss();
                }
            });
        } else {
            if (listener != null) {
                listener.onError(-2);
            }
            dismiss();
        }
    }
    
    private void resetAnimation(LottieAnimationView lottieAnimationView) {
        try{
            // Only a running animation is cancelled and rewound to frame 0; an idle one is left as
            // it is.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setFrame(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    private String formatElapsed(long elapsedMillis) {
        // Rounds to the nearest second before splitting: 59,600 ms gives 60 s and prints 01:00,
        // while 3,661,000 ms prints 1:01:01 because the hour form is used only when hours exceed
        // zero.
        long elapsedTime = Math.round(elapsedMillis / 1000.0f);
        long seconds = elapsedTime % 60;
        long minutes = (elapsedTime / 60) % 60;
        long hours = elapsedTime / 3600;
        timeBuilder.setLength(0);
        if (hours > 0) {
            return timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
    
    public VoiceRecordDialog setListener(RecordListener listener) {
        this.listener = listener;
        return this;
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.record_button) {
            if (state == RECORDING) { //  stop record
                // For example, a tap 1,500 ms after start does nothing and recording continues.
                if (System.currentTimeMillis() - recordStartTime < 2000) { // record less than 2 seconds, ignore
                    return;
                }
                handler.removeCallbacks(timerRunnable);
                recorder.stop();
                state = FINISH;
                if (listener != null) {
                    listener.onFinished(outputPath);
                }
                dismiss();
            } else if (state == FINISH) { // finish record
                if (listener != null) {
                    listener.onFinished(outputPath);
                }
                dismiss();
            } else { // start record
                state = IDLE;
                startRecording();
                showRecordingState();
            }
        } else if (v.getId() == R.id.outside_frame) {
            if (state == RECORDING) {
                // stop() throws a RuntimeException when no valid data was recorded, for example
                // right after start, so it is caught here; the partial file is never reported to
                // the listener.
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    logError(e);
                }
                state = FINISH;
            } else if (state == IDLE) {
                dismiss();
            }
            dismiss();
        }
    }
}

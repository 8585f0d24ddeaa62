/*
 * Records audio into a file through an engine relay. start prepares the file, attaches a volume
 * listener, asks the engine to record and then runs a countdown that ends the recording. Every
 * exit path (stop, a start failure, the countdown) goes through finish. finish cancels the
 * countdown, stops the engine, detaches the listener and reports the outcome to the callback on
 * the main thread. The recording flag is the shared state that lets finish act once: after it is
 * cleared, later calls only cancel the timer.
 */
package audio.recording;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import audio.CountdownTimer;
import engine.EngineCallbackRelay;
import engine.VolumeListener;

import java.io.File;
import java.io.IOException;

public class AgoraAudioRecorder implements AudioRecorder {
    private static final String TAG = "AgoraAudioRecorder";

    private EngineCallbackRelay engine;
    private boolean recording = false;
    private String filePath;
    private RecordCallback callback;
    private VolumeListener volumeListener;

    public AgoraAudioRecorder(EngineCallbackRelay engine) {
        if (engine == null) {
            throw new IllegalArgumentException("agora engine is null");
        }
        this.engine = engine;
    }

    /**
     * Ends a recording with a result: a null ex reports onFinish with the current filePath, and a
     * non-null ex reports onError. The timer is cancelled even when nothing is recording, so a
     * stray countdown cannot outlive the recorder.
     */
    private void finish(final Throwable ex) {
        CountdownTimer.cancelTimer();
        if (!recording) {
            return;
        }

        // The flag is cleared before any engine work, so a second finish call (for example a
        // countdown tick racing a stop) returns early and the callback fires only once.
        recording = false;
        engine.stopRecording();
        if (volumeListener != null) {
            engine.removeCallback(volumeListener);
        }
        volumeListener = null;

        if (callback == null) {
            return;
        }

        // Callback delivery is posted to the main looper, so callers on the timer or engine thread
        // never run RecordCallback code directly.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (ex == null) {
                    callback.onFinish(filePath);
                } else {
                    callback.onError(ex);
                }
            }
        });
    }

    @Override
    public void stop() {
        // The guard makes stop a no-op when idle, so no onFinish is reported for a recording that
        // never started.
        if (!recording) {
            return;
        }

        finish(null);
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void start(String filePath, int fixedDuration, RecordCallback callback) {
        // The flag is set before the file is prepared so that finish, called on a file-creation
        // failure, passes its guard and reports the error through the callback.
        recording = true;
        this.filePath = filePath;
        this.callback = callback;

        File file = new File(filePath);
        // An existing file is deleted and not recreated. A missing file instead gets its parent
        // directories and an empty file. Either way, the engine writes to the path afterwards.
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                finish(e);
                return;
            }
        }

        // onStart is reported only after the file step succeeds, so a createNewFile failure yields
        // onError without a preceding onStart.
        if (this.callback != null) {
            this.callback.onStart();
        }

        // The listener is registered before startRecording so that early volume events are not
        // missed. finish removes it on every exit.
        volumeListener = new RecordingVolumeListener();
        engine.addCallback(volumeListener);
        try {
            // If startRecording throws, finish reports the error and the countdown below is not
            // started.
            engine.startRecording(filePath);
        } catch (Exception e) {
            Log.e(TAG, "start record occur exception");
            finish(e);
            return;
        }

        // The duration is divided by 100 before it reaches the timer, so 30000 becomes 300. Each
        // tick reports millisUntilFinished / 100.0f as progress, so a tick of 100 gives 1.0f. When
        // a tick reports exactly 100, finish ends the recording, and the progress call for that
        // tick still follows.
        CountdownTimer.startTimer(fixedDuration / 100, new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished == 100) {
                    Log.e(TAG, "Reached maximum bytes should recorded");
                    finish(null);
                }
                if (AgoraAudioRecorder.this.callback != null) {
                    AgoraAudioRecorder.this.callback.onProgress(millisUntilFinished / 100.0f);
                }
            }
        });
    }

    /**
     * A new Handler on the main looper is made per call. The method is protected so that a
     * subclass can choose another delivery thread.
     */
    protected void runOnMain(Runnable runnable) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    /**
     * Scales the engine volume by 255, so 255 gives 1.0f and 51 gives 0.2f. The second argument is
     * always 0. Events that arrive after finish cleared the flag are dropped.
     */
    private class RecordingVolumeListener implements VolumeListener {
        @Override
        public void onVolume(int volume) {
            if (!isRecording()) {
                return;
            }

            if (callback != null) {
                callback.onVolume(volume / 255.0f, 0);
            }
        }
    }
}

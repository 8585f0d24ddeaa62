package checker;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds out whether the microphone can really be recorded from, which some systems don't tell
 * through the permission state: a short test recording is made on a worker thread, and the
 * callback hears on the main thread whether it gave any audio.
 */
public final class RecordPermissionChecker {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private static final int SAMPLE_RATE = 44100;

    private RecordPermissionChecker() {
    }

    /**
     * Records for up to durationMs; the answer is granted once the recorder delivers audio.
     */
    public static void check(Activity activity, Callback callback, int durationMs) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean granted = canRecord(durationMs);
            main.post(() -> {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            });
        }, "record-permission-check").start();
    }

    private static boolean canRecord(int durationMs) {
        AudioRecord recorder = null;
        try {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize <= 0) {
                return false;
            }
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            recorder.startRecording();
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[bufferSize];
            long end = System.currentTimeMillis() + durationMs;
            do {
                if (recorder.read(buffer, 0, buffer.length) > 0) {
                    return true;
                }
            } while (System.currentTimeMillis() < end);
            return false;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (IllegalStateException ignored) {
                    // not started
                }
                recorder.release();
            }
        }
    }
}

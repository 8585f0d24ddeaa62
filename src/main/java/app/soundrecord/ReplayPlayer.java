/*
 * Streams a raw PCM file to an AudioTrack, reading it buffer by buffer on a worker thread started
 * by start. The worker and the callers share playing, which ends the read loop, and bytePosition,
 * the byte offset into the file. pause, stop and seekTo clear playing and briefly wait for the
 * worker, so a following start resumes from the byte offset the worker reached. Listener calls are
 * posted through mainHandler.
 */
package app.soundrecord;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Replays a raw PCM recording (the format it was recorded in: sample rate, bits per sample and
 * channel count) through an AudioTrack on a background thread. It can be paused, moved and started
 * again from where it stands. Listener calls arrive on the main thread.
 */
public class ReplayPlayer {

    private final String path;
    private final int sampleRate;
    private final int channelCount;
    private final int bytesPerFrame;
    private final int encoding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean playing;
    /**
     * This byte offset is written by the worker as it plays and by the callers while no worker
     * runs, hence volatile.
     */
    private volatile long bytePosition;
    private Thread thread;
    private ReplayListener replayListener;

    public ReplayPlayer(String path, int sampleRate, int bitsPerSample, int channelCount) {
        this.path = path;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        // This is bytes per frame, one sample for each channel; for example, 16-bit stereo gives 2
        // * 2 = 4.
        this.bytesPerFrame = (bitsPerSample == 8 ? 1 : 2) * channelCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Plays from the current position to the end of the file.
     */
    public synchronized void start(final ReplayListener listener) {
        // A start while playing is ignored, and the earlier listener stays.
        if (playing) {
            return;
        }
        final File file = new File(path);
        final long length = file.length();
        final int channelMask = channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The buffer is at least one frame long, even if the reported minimum is smaller.
        final int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding), bytesPerFrame);
        playing = true;
        replayListener = listener;
        if (listener != null) {
            final float duration = toMillis(length);
            final float position = toMillis(bytePosition);
            mainHandler.post(() -> listener.onPrepared(duration, position));
        }
        thread = new Thread(() -> {
            AudioTrack track = null;
            boolean finished = false;
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask, encoding, bufferSize, AudioTrack.MODE_STREAM);
                track.play();
                if (listener != null) {
                    mainHandler.post(listener::onStart);
                }
                in.seek(bytePosition);
                byte[] buffer = new byte[bufferSize];
                int read;
                // The loop ends at end of file or when a pause clears playing; the position
                // advances only by bytes handed to the track.
                while (playing && (read = in.read(buffer)) > 0) {
                    track.write(buffer, 0, read);
                    bytePosition += read;
                }
                // Only a run that reached end of file while still playing counts as finished; a
                // paused run keeps its position.
                finished = playing;
            } catch (final IOException | RuntimeException e) {
                if (listener != null) {
                    mainHandler.post(() -> listener.onError(e));
                }
            } finally {
                if (track != null) {
                    try {
                        track.stop();
                    } catch (IllegalStateException ignored) {
                        // the track never started
                    }
                    track.release();
                }
                // Cleared in finally, so after an error isPlaying is false and start can run
                // again.
                playing = false;
            }
            if (finished) {
                // After a full play the next start begins from the beginning.
                bytePosition = 0;
                if (listener != null) {
                    mainHandler.post(listener::onComplete);
                }
            }
        }, "ReplayPlayer");
        thread.start();
    }

    /**
     * Stops playing and keeps the position.
     */
    public synchronized void pause() {
        playing = false;
        // The wait for the worker is capped at 500 ms.
        joinThread();
    }

    /**
     * Stops playing and goes back to the start.
     */
    public synchronized void stop() {
        pause();
        bytePosition = 0;
    }

    public synchronized void reset() {
        stop();
    }

    /**
     * Moves to the given time in milliseconds; a running replay goes on from there.
     */
    public synchronized void seekTo(int millis) {
        // The frame count is truncated before it is multiplied, so the offset is frame-aligned:
        // 1500 ms at 44100 Hz with 4-byte frames gives 66150 frames and 264600 bytes.
        long target = (long) millis * sampleRate / 1000 * bytesPerFrame;
        long length = new File(path).length();
        // Clamps to the last whole frame; a 10-byte file with 4-byte frames caps the target at 8.
        target = Math.max(0, Math.min(target, length - length % bytesPerFrame));
        if (playing) {
            // The old worker stops first, so the new one seeks to the target.
            pause();
            bytePosition = target;
            start(replayListener);
        } else {
            bytePosition = target;
        }
    }

    private float toMillis(long bytes) {
        // 176400 bytes at 44100 Hz with 4-byte frames give 1000 ms.
        return bytes * 1000f / (sampleRate * (float) bytesPerFrame);
    }

    private void joinThread() {
        Thread t = thread;
        // A thread never joins itself.
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the join cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    public interface ReplayListener {
        void onPrepared(float duration, float position);

        void onComplete();

        void onStart();

        void onError(Throwable throwable);
    }
}

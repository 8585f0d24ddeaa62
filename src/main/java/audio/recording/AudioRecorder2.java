/*
 * Records PCM audio from the default input source into a file on a background thread, reporting
 * start, level, progress, finish and error events to a RecordCallback on the main thread.
 * startRecordingTo prepares the output file and an AudioRecord, then starts a thread that waits
 * the given delay. That thread reads raw sample bytes in chunks and appends them until the byte
 * budget for the requested duration is reached or recording is cleared. The volatile recording
 * flag is shared by that thread, stop and stopWithError, which releases the AudioRecord and
 * delivers at most one finish or error report per run. A position listener checks about 300 ms in
 * that the file holds data, treating an empty file as missing record permission.
 */
package audio.recording;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.alvivel.aoc.recording.exception.InitializationException;
import com.alvivel.aoc.recording.exception.RecordPermissionDeniedException;

import audio.AudioUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class AudioRecorder2 implements AudioRecorder {
    protected final String tag = getClass().getSimpleName();
    private AudioRecord audioRecord;
    private int bufferSize;
    /**
     * Set by the record thread once it begins and cleared only in stopWithError; the read loop
     * runs while it holds, and clearing it makes the finish or error report happen once per run.
     */
    private volatile boolean recording = false;
    /**
     * Reset at each start, so a stop from an earlier run does not end the next one.
     */
    private volatile boolean stopRequested = false;
    private FileOutputStream outputStream;
    private RecordCallback callback;

    private int sampleRate;
    private int channelConfig;
    private int audioFormat;
    /**
     * Despite the name, counts milliseconds of periodic notifications: each notification adds 100.
     */
    private int bytesWritten = 0;

    private Thread recordThread;
    /**
     * Static, so the cap set by initBufferSize is shared by every instance and can only shrink:
     * each constructor keeps the smaller of the current value and half its own buffer size.
     */
    private static int maxReadSize = 1024;

    private int channels = 2;
    private int bitsPerSample = 16;
    /**
     * Set once the position listener has made its file check, so the check runs once per
     * recording.
     */
    private boolean finished = false;
    private String outputPath = null;


    /**
     * Rejects sample sizes other than 8 or 16 bits before deriving the channel mask and PCM
     * encoding through AudioUtils, then sizes the buffer from them.
     */
    public AudioRecorder2(int sampleRate, int bitsPerSample, int channels) {
        if (bitsPerSample != 8 && bitsPerSample != 16) {
            throw new IllegalArgumentException("Currently only 8 Bit or 16 Bit sample size is supported!");
        }
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
        this.channelConfig = AudioUtils.getInputChannelConfig(channels);
        this.audioFormat = AudioUtils.toPcmEncoding(this.bitsPerSample);
        initBufferSize();
    }

    /**
     * Stop and release each get their own try, so a failed stop, as on a recorder already stopped
     * or released by an earlier call, does not skip the release; stopWithError calls this on every
     * stop.
     */
    protected void releaseAudioRecord() {
        try {
            audioRecord.stop();
        } catch (Exception e) {
            Log.d(tag, "Exception might be occurred when multiple call to tryStopMediaRecorder, no action needed");
            e.printStackTrace();
        }
        try {
            audioRecord.release();
        } catch (Exception e) {
            Log.d(tag, "Exception might be occurred when multiple call to tryStopMediaRecorder, no action needed");
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // A stop before the record thread has set the flag is remembered here, and the thread
        // checks it right after setting the flag, so it does not go on to record.
        stopRequested = true;
        // With no active run there is nothing to report; otherwise a null error makes
        // stopWithError post onFinish.
        if (!recording) return;
        stopWithError(null);
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void start(String outputPath, int durationMillis, RecordCallback callback) {
        // Uses a fixed 200 ms delay before the record thread starts reading.
        startRecordingTo(outputPath, durationMillis, 200, callback);
    }

    /**
     * Computes the buffer size and caps the read size to half of it.
     */
    protected void initBufferSize() {
        // getMinBufferSize returns a negative error code for unsupported parameters, which the
        // check below catches after doubling.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        bufferSize = minBufferSize * 2;
        // fall back to 200 ms of audio when no minimum buffer size is available
        if (bufferSize <= 0) {
            // For 16000 Hz, one channel and 16 bits this gives 16000 × 0.2 × 1 × 16 / 8 = 6400
            // bytes.
            bufferSize = (int) (sampleRate * 0.2f * channels * bitsPerSample / 8);
        }
        // A 6400-byte buffer keeps the 1024 cap, while a 1000-byte buffer lowers it to 500, so a
        // single read never asks for more than half the buffer.
        maxReadSize = bufferSize / 2 > maxReadSize ? maxReadSize : bufferSize / 2;
    }

    protected void setupPositionListener(int durationMillis) {
        // A period of a tenth of the sample rate in frames fires about every 100 ms, e.g. every
        // 1600 frames at 16000 Hz.
        audioRecord.setPositionNotificationPeriod(audioRecord.getSampleRate() / 10);
        audioRecord.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioRecord recorder) {
            }

            @Override
            public void onPeriodicNotification(AudioRecord recorder) {
                if (finished) return;
                bytesWritten += 100;

                // The third notification, about 300 ms in, triggers the one-time check; the flush
                // pushes buffered bytes to the file so its length reflects them.
                if (bytesWritten >= 300) {
                    // after a short while, an empty output file means nothing could be recorded
                    try {
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finished = true;
                    if (!isFileReady(outputPath)) {
                        // Reported as a permission failure; stopWithError only posts it if the run
                        // is still recording.
                        stopWithError(new RecordPermissionDeniedException("No record permission"));
                    }
                }
            }
        });
    }

    /**
     * Builds the thread without starting it; startRecordingTo calls start right after.
     */
    protected void startRecordThread(int durationMillis, int delayMillis) {
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // During this delay recording is still false, so isRecording returns false and
                    // stop only sets stopRequested.
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                byte[] byteBuffer = new byte[bufferSize];
                // Byte budget for the duration: 5000 ms at 16000 Hz, one channel, 16 bits gives
                // 5000 × 16000 / 1000 × 1 × 16 / 8 = 160000 bytes; the long cast keeps the product
                // from overflowing int for long durations.
                long totalBytes = (long) durationMillis * sampleRate / 1000 * channels * bitsPerSample / 8;

                // Set before stopRequested is read here, while stop sets stopRequested before
                // reading recording, so with both volatile a racing stop is seen by at least one
                // side.
                recording = true;

                if (callback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart();
                        }
                    });
                }
                // This clears recording, so the read loop below does not run.
                if (stopRequested) stopWithError(null);
                try {
                    audioRecord.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reported as an error because recording is already true; the stream is closed
                    // here since this path returns before the cleanup at the end.
                    stopWithError(e);
                    try {
                        outputStream.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    return;
                }
                Log.e(tag, "startRecording");
                long total = 0;
                // Ends when stop or stopWithError clears recording, on a negative read result,
                // which is an error code, or once the byte budget is reached.
                while (recording) {
                    if (audioRecord == null) continue;
                    // Reads at most maxReadSize bytes into the start of the buffer, so only the
                    // first bytesRead bytes are valid.
                    int bytesRead = audioRecord.read(byteBuffer, 0, maxReadSize);
                    if (bytesRead < 0) {
                        break;
                    }
                    if (bytesRead == 0) continue;
                    try {
                        outputStream.write(byteBuffer, 0, bytesRead);
                        total += bytesRead;
                        if (callback != null) {
                            // Levels are measured over just the bytes read in this call.
                            final byte[] readBytes = Arrays.copyOf(byteBuffer, bytesRead);
                            final Pair<Float, Float> levels = bitsPerSample == 16 ? AudioUtils.measureLevel16Bit(readBytes) : AudioUtils.measureLevel8Bit(readBytes);
                            // Fraction of the budget written so far, clamped to 1 when posted,
                            // e.g. 40000 of 160000 bytes gives 0.25.
                            final float progress = 1.f * total / totalBytes;
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onVolume(levels.first, levels.second);
                                    callback.onProgress(progress > 1 ? 1 : progress);
                                }
                            });
                        }
                        if (total < totalBytes) continue;
                        Log.e(tag, "Reached maximum bytes should recorded");
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed write ends the run with an error report; recording is then
                        // false, so the loop exits.
                        stopWithError(e);
                    }
                }
                Log.e(tag, "recordThread end");
                // Releases the AudioRecord and, if no earlier stop did so, posts onFinish; this
                // happens before the stream is flushed and closed.
                stopWithError(null);
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public boolean isSupported() {
        try {
            // dirty trick to check if AudioRecord is supported
            AudioRecord testRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig, audioFormat, bufferSize);
            int testState = testRecord.getState();
            testRecord.release();
            if (testState == AudioRecord.STATE_INITIALIZED) {
                return true;
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    protected boolean isFileReady(String fileName) {
        boolean isReady;
        File file = null;
        try {
            file = new File(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ready only when the file exists and already holds at least one byte.
        isReady = file != null && file.exists() && file.length() > 0;
        return isReady;
    }

    protected void runOnMainThread(Runnable runnable) {
        // Each call makes a new Handler on the main looper; callbacks are posted, so they run
        // later, in post order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void notifyError(final Throwable error) {
        // Reads callback once, so the posted runnable uses the callback current now even if a
        // later start replaces the field.
        final RecordCallback cb = callback;
        if (cb == null) return;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cb.onError(error);
            }
        });
    }

    /**
     * @param delayMillis    start recording delay millis
     */
    public void startRecordingTo(String outputPath, int durationMillis, int delayMillis, final RecordCallback callback) {
        // Per-run state is reset before any early return, so a failed start leaves no stale stop
        // request or file check.
        this.callback = callback;
        this.outputPath = outputPath;
        finished = false;
        bytesWritten = 0;
        stopRequested = false;
        // prepare file output
        File file = new File(outputPath);
        // An existing file is deleted and then recreated by the FileOutputStream below; a missing
        // one gets its parent directories and an empty file.
        if (file.exists()) {
            file.delete();
        } else {
            File parent = file.getParentFile();
            parent.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                stopWithError(e);
                // stopWithError only reports while a run is still recording, so the failure is
                // also sent straight to the callback here.
                notifyError(e);
                return;
            }
        }
        try {
            outputStream = new FileOutputStream(outputPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            stopWithError(e);
            notifyError(e);
            return;
        }

        // Built on the calling thread with the buffer size from initBufferSize.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig, audioFormat, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            // With no callback, an initialization failure is silent.
            audioRecord.release();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (this.callback == null) return;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AudioRecorder2.this.callback.onError(new InitializationException("AudioRecord initialize failed, maybe sampleRate " + sampleRate + " is not supported on this device?"));
                }
            });
            return;
        }

        // The listener is set before the thread starts, so its periodic check covers the run from
        // the start.
        setupPositionListener(durationMillis);
        startRecordThread(durationMillis, delayMillis);
        recordThread.start();
    }

    /**
     * Always releases the AudioRecord, but only a call made while recording is true clears it and
     * posts onFinish for a null error or onError otherwise, so repeated stops report once.
     */
    protected void stopWithError(final Throwable error) {
        releaseAudioRecord();
        if (!recording) return;

        recording = false;
        if (callback == null) return;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onFinish(outputPath);
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}

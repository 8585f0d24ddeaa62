/*
 * Captures microphone PCM through AudioRecord into a file on a background thread and reports to a
 * RecordListener on the main thread. startRecording opens the file and the AudioRecord, installs a
 * position listener and starts the thread. The thread waits the delay, writes read chunks to the
 * file, posts progress and level callbacks, and stops at the byte budget for durationMs.
 * finishRecording is reached from the thread, stopRecording or the permission check; it releases
 * the recorder and reports onFinished or onError once, guarded by the volatile recording flag. A
 * file still empty about 300 ms after capture starts is reported as denied record permission.
 */
package app.soundrecord;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.alvivel.aoc.recording.exception.InitializationException;
import com.alvivel.aoc.recording.exception.RecordPermissionDeniedException;

import app.audio.AudioUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Recorder录音封装类
 */
public class RecordEngine {
    protected final String tag = getClass().getSimpleName();
    /**
     * recording is set by the capture thread and cleared in finishRecording, and volatile lets
     * other threads see the change. stopRequested keeps a stop that arrives before the thread has
     * set recording.
     */
    protected volatile boolean recording = false;
    protected volatile boolean stopRequested = false;
    protected int bufferSize;
    protected int sampleRate;
    protected int channels = 2;
    protected int bitsPerSample = 16;
    protected int channelConfig;
    protected int audioFormat;
    /**
     * This is static, so the cap applied in computeBufferSize also lowers it for every later
     * instance in the process.
     */
    protected static int readChunkSize = 1024;
    /**
     * finished and progressMs serve only the permission check in the position listener, and
     * progressMs counts 100 ms notifications.
     */
    protected boolean finished = false;
    protected int progressMs = 0;
    protected String outputPath = null;
    protected Thread recordThread;
    protected AudioRecord recorder;
    /**
     * These flags choose which per-chunk callbacks are posted: progress through onVolume, levels
     * through onSpectrum, and raw copies for a BufferCallback.
     */
    protected boolean reportVolume = true;
    protected boolean reportSpectrum = true;
    protected boolean deliverBuffers = false;
    protected FileOutputStream outputStream;
    protected RecordListener callback;

    /**
     * Only 8-bit and 16-bit samples are accepted. Channel count and bit depth are mapped by
     * AudioUtils to the AudioRecord channel mask and PCM encoding before the buffer is sized.
     */
    public RecordEngine(int sampleRate, int bitsPerSample, int channels) {
        if (bitsPerSample != 8 && bitsPerSample != 16) {
            throw new IllegalArgumentException("Currently only 8 Bit or 16 Bit sample size is supported!");
        }
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
        this.channelConfig = AudioUtils.channelMaskIn(this.channels);
        this.audioFormat = AudioUtils.toPcmEncoding(this.bitsPerSample);
        computeBufferSize();
    }

    protected void computeBufferSize() {
        // Uses twice the platform minimum. getMinBufferSize returns a negative error code for
        // unsupported parameters, and the check below catches that.
        bufferSize = 2 * AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        if (bufferSize <= 0) {
            // For example, 16000 Hz, 1 channel and 16 bit give 0.2 * 16000 * 1 * 16 / 8 = 6400
            // bytes.
            bufferSize = (int) (0.20f  // about 200ms buffer
                    * sampleRate * channels * bitsPerSample / 8f);
        }

        // Keeps each read at most half the buffer. A 6400-byte buffer leaves 1024 unchanged, while
        // a 1000-byte buffer would cut it to 500.
        readChunkSize = Math.min(readChunkSize, bufferSize / 2);
    }

    protected void installPositionListener(final int durationMs) {
        finished = false;
        progressMs = 0;
        // sampleRate / 10 frames between notifications is 100 ms, so each notification adds 100 to
        // progressMs.
        recorder.setPositionNotificationPeriod(recorder.getSampleRate() / 10);
        recorder.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
            @Override
            public void onPeriodicNotification(AudioRecord recorder) {
                if (finished) {
                    return;
                }
                progressMs += 100;
                if (progressMs >= 300) {
                    try {
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // finished is set before the test, so the empty-file check runs at most once
                    // per recording.
                    finished = true;
                    if (!hasRecordedData(outputPath)) {
                        Exception exception = new RecordPermissionDeniedException("No record permission");
                        finishRecording(exception);
                    }
                }
            }

            @Override
            public void onMarkerReached(AudioRecord recorder) {
                // do nothing
            }
        });
    }

    /**
     * Builds the capture thread without starting it; startRecording starts it. The thread owns
     * reading and writing and closes outputStream when it ends.
     */
    protected void createRecordThread(final int durationMs, final int delay) {
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The delay runs before recording is set, so a stopRecording during the delay is
                // remembered and honoured right after the flag is set. An interrupt only cuts the
                // sleep short.
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                final byte[] buffer = new byte[bufferSize];
                long bytesRecorded = 0;
                // Converts the duration to bytes. For example, 60000 ms at 16000 Hz mono 16-bit
                // gives 60000 * 16000 / 1000 * 1 * 16 / 8 = 1920000. The long arithmetic keeps
                // large products from overflowing int.
                final long bytesToRecord = (long) durationMs * sampleRate / 1000L * channels * (bitsPerSample) / 8L;

                // Must be set before the stopRequested check, because finishRecording posts
                // nothing unless recording is true.
                recording = true;

                if (callback != null) {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStarted();
                        }
                    });
                }

                if (stopRequested) finishRecording(null);
                try {
                    // On a start failure the file is closed here before returning, since the
                    // cleanup at the end of run is skipped.
                    recorder.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRecording(e);
                    try {
                        outputStream.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    return;
                }
                try {
                    // The loop ends when finishRecording clears recording, on a read error, or at
                    // the byte budget.
                    while (recording) {
                        if (recorder == null) {
                            continue;
                        }

                        // A negative result is an AudioRecord error code and ends the loop, while
                        // 0 means no data yet.
                        final int read = recorder.read(buffer, 0, readChunkSize);
                        if (read < 0) {
                            break;
                        } else if (read == 0) {
                            continue;
                        }

                        outputStream.write(buffer, 0, read);
                        bytesRecorded += read;

                        if (callback != null && (deliverBuffers || reportVolume || reportSpectrum)) {
                            // The chunk is copied because buffer is reused by the next read while
                            // the posted runnable runs later on the main thread.
                            final byte[] readBytes = Arrays.copyOf(buffer, read);
                            final Pair<Float, Float> levels = reportSpectrum ? bitsPerSample == 16
                                    ? AudioUtils.computeLevels16(readBytes)
                                    : AudioUtils.computeLevels8(readBytes) : null;
                            // The fraction of the target
                            // bytes written so far. For example, 160000 of 320000 gives 0.5. It is
                            // capped at 1 when delivered.
                            final float progress = reportVolume ? 1.0f * bytesRecorded / bytesToRecord : 0;
                            final byte[] data = deliverBuffers ? readBytes : null;
                            postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (data != null && callback instanceof BufferCallback) {
                                        ((BufferCallback) callback).onRecordBuffer(data, 0, read);
                                    }
                                    if (reportSpectrum) {
                                        callback.onSpectrum(levels.first, levels.second);
                                    }
                                    if (reportVolume) {
                                        callback.onVolume(Math.min(progress, 1.0f));
                                    }
                                }
                            });
                        }

                        // Stops once the duration budget is reached, at which point progress has
                        // reached 1.
                        if (bytesRecorded >= bytesToRecord) {
                            Log.e(tag, "Reached maximum bytes should recorded");
                            break;
                        }
                    }

                    // Also reached after a stop from another thread. finishRecording only posts
                    // when recording is still true, so a stop that was already reported is not
                    // repeated.
                    finishRecording(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRecording(e);
                }

                // The file is flushed and closed on this thread, however the loop ended.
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


    /**
     * Opens a test AudioRecord with this engine's settings and releases it at once. Only
     * STATE_INITIALIZED counts as available.
     */
    public boolean isAvailable() {
        try {
            AudioRecord testRecord = new AudioRecord(
                    MediaRecorder.AudioSource.DEFAULT,
                    sampleRate,
                    channelConfig,
                    audioFormat,
                    bufferSize
            );

            // An unsupported configuration either yields
            // another state or throws IllegalArgumentException.
            int state = testRecord.getState();
            testRecord.release();
            if (AudioRecord.STATE_INITIALIZED == state) {
                return true;
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Returns true only for an existing file of at least one byte. A null path makes the File
     * constructor throw, which is caught and gives false.
     */
    protected boolean hasRecordedData(String path) {
        File recordedFile = null;
        try {
            recordedFile = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recordedFile != null && recordedFile.exists()) {
            return recordedFile.length() > 0;
        }
        return false;
    }

    /**
     * The main looper runs every posted callback on the main thread, whichever thread calls this.
     */
    protected void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * delay is the time in milliseconds the thread sleeps before capturing. Listener callbacks
     * arrive on the main thread.
     */
    public void startRecording(final String outputPath, final int durationMs, final int delay,
                               final RecordListener callback) {
        this.callback = callback;
        this.outputPath = outputPath;
        stopRequested = false;
        // An existing file is deleted, and the FileOutputStream below creates it again empty.
        // Otherwise the parent directories and the file are made first.
        File recordingFile = new File(outputPath);
        if (recordingFile.exists()) {
            recordingFile.delete();
        } else {
            recordingFile.getParentFile().mkdirs();
            try {
                recordingFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // recording is set to true only so that finishRecording will post the error.
                recording = true;
                finishRecording(e);
                return;
            }
        }
        try {
            outputStream = new FileOutputStream(outputPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            recording = true;
            finishRecording(e);
            return;
        }
        recorder = new AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                sampleRate,
                channelConfig,
                audioFormat,
                bufferSize
        );
        // 1 is AudioRecord.STATE_INITIALIZED. On failure the recorder is released, the stream is
        // closed and InitializationException is posted, without calling finishRecording.
        if (1 != recorder.getState()) {
            recorder.release();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null == callback) {
                return;
            }
            postToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new InitializationException("AudioRecord initialize failed, maybe sampleRate " + sampleRate + " is not supported on this device?"));
                }
            });
        } else {
            installPositionListener(durationMs);
            createRecordThread(durationMs, delay);
            recordThread.start();
        }
    }

    /**
     * Uses a fixed 200 ms delay before capture starts.
     */
    public void startRecordingDefault(String path, int duration, RecordListener callback) {
        startRecording(path, duration, 200, callback);
    }

    /**
     * stopRequested is set first, so the thread still sees a stop that comes before it sets
     * recording. Otherwise finishing happens on the caller's thread, and the capture loop exits
     * once it sees recording false.
     */
    public void stopRecording() {
        stopRequested = true;
        if (!recording)
            return;
        finishRecording(null);
    }

    /**
     * releaseRecorder runs on every call, but only the call that finds recording true posts a
     * callback, so each recording reports once. A null error gives onFinished with the output
     * path, and any other gives onError.
     */
    protected void finishRecording(final Throwable error) {
        releaseRecorder();

        if (!recording) return;
        recording = false;
        if (callback == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (null == error) {
                    callback.onFinished(outputPath);
                } else {
                    callback.onError(error);
                }
            }
        });
    }


    public void setDeliverBuffers(boolean deliverBuffers) {
        this.deliverBuffers = deliverBuffers;
    }

    public void setReportVolume(boolean reportVolume) {
        this.reportVolume = reportVolume;
    }

    public void setReportSpectrum(boolean reportSpectrum) {
        this.reportSpectrum = reportSpectrum;
    }

    /**
     * Stop and release are tried separately and their exceptions are swallowed, because this runs
     * on every finishRecording call, including on a recorder that is already stopped or released.
     */
    protected void releaseRecorder() {
        try {
            recorder.stop();
        } catch (Exception e) {
            Log.d(tag, "Exception might be occurred when multiple call to tryStopMediaRecorder, no action needed");
            e.printStackTrace();
        }
        try {
            recorder.release();
        } catch (Exception e) {
            Log.d(tag, "Exception might be occurred when multiple call to tryStopMediaRecorder, no action needed");
            e.printStackTrace();
        }
    }


    /**
     * Every callback is posted to the main thread. onVolume receives the recording progress from 0
     * to 1, and onSpectrum receives the two level values from AudioUtils.
     */
    public interface RecordListener {
        /**
         * 录音初始化完成的回调
         */
        void onStarted();

        /**
         * 录音输出进度的回调
         */
        void onVolume(float progress);

        /**
         * 录音可视化数据的回调
         */
        void onSpectrum(float left, float right);

        /**
         * 录音结束的回调
         */
        void onFinished(String file);

        /**
         * 录音出错的回调
         */
        void onError(Throwable error);
    }

    /**
     * Also receives a copy of each raw chunk when deliverBuffers is set. start is passed as 0 and
     * the third argument is the number of bytes read.
     */
    public interface BufferCallback extends RecordListener {
        /**
         * 录音输出的原始数据buffer回调
         */
        void onRecordBuffer(byte[] buffer, int start, int end);
    }
}

/*
 * Records 16-bit mono microphone audio on a background thread and turns the latest chunk into a
 * loudness level from 0 to 100. The constructor probes the device to pick a sample rate and sizes
 * the buffers. start() builds the AudioRecord and launches a read loop that keeps overwriting one
 * shared byte buffer. getVolume() can be polled from another thread and measures whatever that
 * buffer holds at the time. stop() lowers the loop's flag, releases the recorder and drops the
 * buffer.
 */
package com.alvivel.android.asc.web;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

final class AudioVolumeRecorder {
    protected final String tag = this.getClass().getSimpleName();
    protected AudioRecord recorder;
    protected volatile boolean recording = false;
    protected int sampleRate = 16000;
    protected int channelConfig = AudioFormat.CHANNEL_IN_MONO;//单声道
    protected int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    protected int channelCount = 1;//单声道
    protected int bitsPerSample = 16;//每个样本的位数
    protected int bufferSizeBytes;
    /**
     * Size of each read and of the shared buffer; it is static, so a cap applied by one instance
     * stays lowered for every later instance.
     */
    protected static int bufferSize = 1024;//每次读取的字节数

    /**
     * Written by the record thread and read by getVolume on other threads; it is null before the
     * first run and after stop.
     */
    private volatile byte[] buffer;

    protected Thread recordThread;

    public AudioVolumeRecorder() {
        if (!isRecorderAvailable()) {
            sampleRate = 44100;//有的设备不支持16k采样率
        }

        initBufferSize();
    }

    protected void initBufferSize() {
        bufferSizeBytes = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2;
        // At 16000 Hz the fallback is 16000 × 0.2 × 1 × 16 / 8 = 6400 bytes; at 44100 Hz it is
        // 17640.
        if (bufferSizeBytes <= 0) {
            // 如果设备不支持该音频输入配置 getMinBufferSize会返回错误码-2
            // 按200毫秒的数据量估算
            bufferSizeBytes = (int) (sampleRate * 0.2f * channelCount *
                    bitsPerSample / 8.0f);
        }

        // Caps the read chunk at half the recorder buffer: with bufferSizeBytes 1280 the chunk
        // drops from 1024 to 640, and with 6400 it stays 1024.
        bufferSize = bufferSize > bufferSizeBytes / 2 ? bufferSizeBytes / 2 : bufferSize;
    }

    public int getVolume() {
        if (buffer == null) {
            return 0;
        }

        float vol = 0;
        try {
            vol = calculateVolume(buffer);
        } catch (Exception e) {
            //ignore
        }

        //音量信号比较大的时候 比如你对着麦克说话时,波形比较密集 均方根较大,就会返回一个比较大的值
        //在静音情况下，波形较为平坦 均方根较小，返回的就是一个较小的值
        int r_volume = (int) (vol * 100);

        // calculateVolume already yields 0 to 1, so this clamp is a guard; 0.2 maps to about 20.
        return r_volume > 100 ? 100 : r_volume < 0 ? 0 : r_volume;
    }

    /**
     * Takes the RMS of the samples about their median, divides by 32767 and multiplies by 10, so
     * any RMS at or above a tenth of full scale reads as 1; an RMS of 655 gives 0.1999, which
     * rounds to 0.2.
     */
    protected static float calculateVolume(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return 0.0f;
        }
        final short[] buff = toShortArray(buffer);
        float rms = 0;
        // The median serves as the waveform's centre, so a constant offset does not count as
        // loudness.
        short mean = median(buff);
        for (int i = 0; i < buff.length; i++) {
            float diff = buff[i] - mean;
            rms += diff * diff / buff.length;
        }
        rms = (float) (Math.sqrt(rms) / 32767);
        float r = rms * 10;
        if (r > 1) {
            r = 1;
        } else if (r < 0) {
            r = 0;
        }
        return new BigDecimal(r).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    protected static short median(short[] arr) {
        if (arr == null || arr.length == 0) {
            return 0;
        }
        // Sorts a copy so the caller's array keeps its order; for even lengths the upper middle
        // element is taken, for example index 2 of 4.
        short[] sorted = Arrays.copyOf(arr, arr.length);
        Arrays.sort(sorted);
        return sorted[sorted.length / 2];
    }

    protected static short[] toShortArray(byte[] buffer) {
        if (buffer == null) {
            return null;
        } else if (buffer.length == 0) {
            return new short[0];
        }
        // Two bytes per sample in native byte order: 1024 bytes give 512 samples, and an odd
        // trailing byte is dropped.
        short[] shorts = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer).order(ByteOrder.nativeOrder()).asShortBuffer().get(shorts);
        return shorts;
    }

    protected void createRecordThread() {
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (buffer == null) {
                    buffer = new byte[bufferSize];
                }
                recording = true;
                try {
                    recorder.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    stop();
                    return;
                }
                try {
                    while (recording) {
                        // stop() running on another thread nulls both fields while this loop runs,
                        // so they are rechecked on each pass.
                        if (recorder == null || buffer == null) {
                            break;
                        }
                        int bytesRead = recorder.read(buffer, 0, buffer.length);
                        // A negative count is an error code; zeroing the buffer makes getVolume
                        // report silence once the loop ends.
                        if (bytesRead < 0) {
                            Arrays.fill(buffer, (byte) 0);
                            break;
                        }
                        if (bytesRead == 0) {
                            Arrays.fill(buffer, (byte) 0);
                        }
                    }
                    stop();
                } catch (Exception e) {
                    stop();
                }
            }
        });
    }

    /**
     * Builds a throwaway recorder at the current rate; it counts only if its state is 1, which is
     * AudioRecord.STATE_INITIALIZED.
     */
    protected boolean isRecorderAvailable() {
        boolean result = false;
        try {
            // Probes with the platform minimum buffer size, since bufferSizeBytes is still 0 when
            // called from the constructor before initBufferSize.
            AudioRecord mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    audioFormat, AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat));
            if (1 == mRecorder.getState()) {
                result = true;
            }
            mRecorder.release();
        } catch (IllegalArgumentException e) {
        }

        return result;
    }

    public void start() {
        if (recording) {
            return;
        }

        if (recorder == null && AudioRecord.STATE_INITIALIZED != (recorder = new AudioRecord(
                MediaRecorder.AudioSource.MIC, sampleRate,
                channelConfig, audioFormat,
                bufferSizeBytes)).getState()) {
            Log.e(tag, "AudioRecord initialize failed, maybe sampleRate " + sampleRate + " is not supported on this device?");
            recorder = null;
            return;
        }

        // A new thread is started only when none exists or the last one has finished, so a
        // repeated call does not add a second reader.
        if ((recordThread == null || recordThread.getState() == Thread.State.TERMINATED)) {
            createRecordThread();
            recordThread.start();
        }
    }

    public void stop() {
        // Stop is ignored only when neither recording nor holding a recorder, so a recorder created
        // in start() whose thread has not yet set the flag is still released.
        if (!recording && recorder == null) {
            return;
        }

        recording = false;
        release();
        // Once the buffer is dropped, getVolume returns 0, and the next record thread allocates a
        // fresh one.
        buffer = null;
        recordThread = null;
    }

    /**
     * Stop and release are tried separately so a failure in one still runs the other; any
     * exception, including a null recorder, is swallowed.
     */
    protected void release() {
        try {
            recorder.stop();
        } catch (Exception ignore) {

        }
        try {
            recorder.release();
        } catch (Exception ignore) {

        }

        recorder = null;
    }
}

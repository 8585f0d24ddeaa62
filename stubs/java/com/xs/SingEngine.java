/*
 * Stand-in for the SingSound (先声) speech-evaluation engine (com.xs.SingEngine with its native
 * core com.tt.SSound), which no registry serves. It keeps only the members the app calls:
 * configuration, recording from the microphone (AudioRecord) or from audio the app feeds in or a
 * PCM file, playback of the last recording, and an evaluation result in the engine's JSON shape
 * ({"result": {"overall", "integrity", "accuracy", "fluency": {"overall"}, "details": []}}).
 * It scores no pronunciation: "overall" is the share of 20 ms frames that hold voice (not
 * silence), 0-100. Callbacks run on the calling thread or on the recording thread.
 */
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import app.offline.EvalResult;

import com.constraint.CoreProvideTypeEnum;
import com.xs.impl.EvalReturnRequestIdCallback;
import com.xs.impl.OnRealTimeResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class SingEngine {
    private static final int SAMPLE_RATE = 16000;
    private static final int ERROR_NO_ENGINE = 70001;
    private static final int ERROR_AUDIO = 70002;

    private final Context context;
    private OnRealTimeResultListener listener;
    private EvalReturnRequestIdCallback requestIdCallback;
    /**
     * The core type is stored but nothing here reads it, so cloud and native sessions behave
     * alike; the real engine chooses its evaluation core by this setting.
     */
    private CoreProvideTypeEnum serverType = CoreProvideTypeEnum.CLOUD;
    private JSONObject initCfg;
    private JSONObject startCfg;
    private String warrantId;
    private boolean created;
    private boolean logEnabled;

    private volatile boolean recording;
    private Thread recordThread;
    private ByteArrayOutputStream fedAudio;
    private String requestId;
    private File lastWav;
    private MediaPlayer player;

    private SingEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    public void setListener(OnRealTimeResultListener listener) {
        this.listener = listener;
    }

    public void setEvalReturnRequestIdCallback(EvalReturnRequestIdCallback callback) {
        this.requestIdCallback = callback;
    }

    public void setServerType(CoreProvideTypeEnum type) {
        this.serverType = type;
    }

    public void setLogEnable(long enable) {
        // The log switches only set a flag that nothing reads, so no log is written either way.
        this.logEnabled = enable != 0;
    }

    public void switchLog(boolean console, boolean file) {
        this.logEnabled = console || file;
    }

    /**
     * Ignored here: no voice activity detection runs, so onFrontVadTimeOut and onBackVadTimeOut
     * are never reported.
     */
    public void setOpenVad(boolean open, String resource) {
    }

    public void setAuthInfo(String warrantId, long expireAt) {
        // The expiry is dropped, and the warrant id is stored but never checked or sent.
        this.warrantId = warrantId;
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }

    public void setNewCfg(JSONObject cfg) {
        this.initCfg = cfg;
    }

    public void createEngine() {
        // Readiness depends only on setNewCfg having been called; no app key, secret key or server
        // is checked, unlike the real engine.
        created = initCfg != null;
        if (listener == null) {
            return;
        }
        if (created) {
            listener.onReady();
        } else {
            listener.onEnd(error(ERROR_NO_ENGINE, "engine not configured"));
        }
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        JSONObject audio = new JSONObject().put("audioType", "wav").put("sampleRate", SAMPLE_RATE)
                .put("channel", 1).put("sampleBytes", 2);
        return new JSONObject().put("app", new JSONObject().put("userId", userId))
                .put("audio", audio).put("request", request);
    }

    public void setStartCfg(JSONObject cfg) {
        this.startCfg = cfg;
    }

    public String getVersionName() {
        // A fixed name instead of the SDK's version string.
        return "stand-in";
    }

    public String getWavPath() {
        File dir = new File(context.getFilesDir(), "singsound");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Records from the microphone until stop(). */
    public void start() {
        if (!begin()) {
            return;
        }
        final int sampleRate = sampleRate();
        final int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (RuntimeException e) {
            recording = false;
            listener.onEnd(error(ERROR_AUDIO, "microphone unavailable: " + e.getMessage()));
            return;
        }
        final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        fedAudio = pcm;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[size];
                while (recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n > 0) {
                        pcm.write(buffer, 0, n);
                        if (listener != null) {
                            listener.onRecordingBuffer(buffer, n);
                            listener.onUpdateVolume(volume(buffer, n));
                        }
                    }
                }
                record.stop();
                record.release();
            }
        }, "SingEngine-record");
        recordThread.start();
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join(2000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        finish(fedAudio.toByteArray());
    }

    public void cancel() {
        recording = false;
        recordThread = null;
        fedAudio = null;
    }

    /** Starts a session whose audio the app feeds with ssoundFeedWithCustomAudio. */
    public void startWithCustomAudio() {
        if (begin()) {
            fedAudio = new ByteArrayOutputStream();
        }
    }

    public void ssoundFeedWithCustomAudio(byte[] audio, int length) {
        ByteArrayOutputStream out = fedAudio;
        if (recording && out != null) {
            out.write(audio, 0, length);
        }
    }

    public void stopWithCustomAudio() {
        if (recording && fedAudio != null) {
            recording = false;
            finish(fedAudio.toByteArray());
        }
    }

    public void cancelWithCustomAudio() {
        cancel();
    }

    /** Evaluates a 16-bit mono PCM file. */
    public void startWithPCM(String path) {
        if (!begin()) {
            return;
        }
        recording = false;
        try {
            finish(read(new File(path)));
        } catch (IOException e) {
            listener.onEnd(error(ERROR_AUDIO, "cannot read " + path));
        }
    }

    public void playback() {
        if (lastWav != null) {
            playback(lastWav.getAbsolutePath());
        }
    }

    public void playback(String path) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(getWavPath(), path);
        }
        releasePlayer();
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onPlayCompeleted();
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            releasePlayer();
        }
    }

    public void deleteSafe() {
        cancel();
        releasePlayer();
        created = false;
        listener = null;
        requestIdCallback = null;
    }

    private boolean begin() {
        if (listener == null) {
            return false;
        }
        if (!created) {
            listener.onEnd(error(ERROR_NO_ENGINE, "engine not created"));
            return false;
        }
        requestId = UUID.randomUUID().toString().replace("-", "");
        recording = true;
        if (requestIdCallback != null) {
            requestIdCallback.onGetEvalRequestId(requestId);
        }
        listener.onBegin();
        return true;
    }

    private void finish(byte[] pcm) {
        OnRealTimeResultListener l = listener;
        if (l == null) {
            return;
        }
        l.onRecordStop();
        try {
            lastWav = new File(getWavPath(), requestId + ".wav");
            writeWav(lastWav, pcm, sampleRate());
            l.onResult(evaluate(pcm));
            l.onEnd(error(0, ""));
        } catch (IOException | JSONException e) {
            l.onEnd(error(ERROR_AUDIO, e.getMessage()));
        }
    }

    private JSONObject evaluate(byte[] pcm) throws JSONException {
        // Unlike the real engine's pronunciation scores, the score is just the voiced share of 20
        // ms frames. At 16 kHz a frame is 16000 / 50 * 2 = 640 bytes, and it counts as voiced when
        // its volume exceeds 10, that is, when its RMS is above about -54 dBFS. Example: 40 voiced
        // frames out of 50 give an overall score of 80. A trailing part shorter than one frame is
        // not counted.
        int frame = sampleRate() / 50 * 2;
        int frames = 0;
        int voiced = 0;
        for (int off = 0; off + frame <= pcm.length; off += frame) {
            frames++;
            if (volume(slice(pcm, off, frame), frame) > 10) {
                voiced++;
            }
        }
        int overall = frames == 0 ? 0 : Math.round(voiced * 100f / frames);
        JSONObject request = startCfg == null ? null : startCfg.optJSONObject("request");
        // Integrity, accuracy and fluency all repeat the overall score, and the details array is
        // always empty, so there are no per-word results.
        JSONObject result = new JSONObject().put("overall", overall).put("integrity", overall)
                .put("accuracy", overall).put("fluency", new JSONObject().put("overall", overall))
                .put("details", new JSONArray());
        return new JSONObject().put("recordId", requestId)
                .put("refText", request == null ? "" : request.optString("refText"))
                .put("result", result);
    }

    private int sampleRate() {
        JSONObject audio = startCfg == null ? null : startCfg.optJSONObject("audio");
        return audio == null ? SAMPLE_RATE : audio.optInt("sampleRate", SAMPLE_RATE);
    }

    /** Loudness 0-100 of 16-bit little-endian samples, from their RMS in dB over -60 dBFS. */
    private static int volume(byte[] pcm, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (long) s * s;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        double db = 20 * Math.log10(Math.sqrt((double) sum / samples) / 32768.0);
        return (int) Math.max(0, Math.min(100, (db + 60) * 100 / 60));
    }

    private static byte[] slice(byte[] data, int off, int len) {
        byte[] out = new byte[len];
        System.arraycopy(data, off, out, 0, len);
        return out;
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void writeWav(File file, byte[] pcm, int sampleRate) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] header = new byte[44];
            put(header, 0, "RIFF");
            putInt(header, 4, 36 + pcm.length);
            put(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1;
            header[22] = 1;
            putInt(header, 24, sampleRate);
            putInt(header, 28, sampleRate * 2);
            header[32] = 2;
            header[34] = 16;
            put(header, 36, "data");
            putInt(header, 40, pcm.length);
            out.write(header);
            out.write(pcm);
        }
    }

    private static void put(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }

    private static EvalResult error(int code, String message) {
        EvalResult result = new EvalResult();
        result.setCode(code);
        result.setMessage(message);
        return result;
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

/*
 * Manages recording sessions keyed by random UUID ids. Each startRecording call creates a fresh
 * RecordEngine that writes raw PCM to <id>.pcm under the output directory, and it remembers that
 * path in filePaths. The same map later drives playback through AudioPlayer, WAV or AAC export
 * through AudioUtils, and deletion. Instances come from Builder, whose build() resolves the output
 * directory and, unless keepFiles is set, empties it. Sample rate, bit depth and channel count are
 * shared by recording, playback and export, so they must stay the same between recording a file
 * and reading it back.
 */
package app.soundrecord;

import android.content.Context;

import app.audio.AudioUtils;
import audio.recording.AudioPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 录音管理类
 */
public class AudioRecorder {
    private AudioPlayer encoder;
    private RecordEngine recorder;
    /**
     * Maps each recording id to the path of its raw PCM file. Entries are added when a recording
     * starts and removed only by deleteRecording.
     */
    private final HashMap<String, String> filePaths;
    private final Context context;
    /**
     * The format defaults are 16000 Hz, 16-bit and mono, and bitrate is used only for AAC export.
     * Of these, only sampleRate can be changed, through the Builder.
     */
    private int sampleRate = 16000;
    private int bitDepth = 16;
    private int channelCount = 1;
    private int bitrate = 32000;
    private boolean keepFiles = false;
    /**
     * Set by Builder.build(), and the path helpers assume it is non-null, so they must not run
     * before build.
     */
    private File outputDir;

    private AudioRecorder(Context context) {
        this.context = context;
        filePaths = new HashMap<>();
    }

    private void checkId(String id) {
    }

    /**
     * Deletes a directory's contents depth-first before the directory itself, since File.delete
     * fails on a non-empty directory.
     */
    private static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Files for an id sit side by side in outputDir. For example, id abc gives
     * <outputDir>/abc.pcm, abc.wav and abc.aac.
     */
    private String buildPath(String id, String extension) {
        return outputDir.getAbsolutePath() + File.separator + id + extension;
    }

    private String aacPath(String id) {
        return buildPath(id, ".aac");
    }

    private String wavPath(String id) {
        return buildPath(id, ".wav");
    }

    private String pcmPath(String id) {
        return buildPath(id, ".pcm");
    }

    public static String getVersion() {
        return "4.0.4";
    }

    /**
     * This removes the recorded file and any exported wav and aac, and forgets the id.
     */
    public void deleteRecording(String id) {
        if (filePaths.containsKey(id)) {
            // The stored path is the PCM file, so the wav and aac paths are rebuilt from the id.
            // An unknown id does nothing.
            File voice = new File(filePaths.get(id));
            if (voice.exists()) {
                voice.delete();
            }
            File wav = new File(wavPath(id));
            if (wav.exists()) {
                wav.delete();
            }
            File aac = new File(aacPath(id));
            if (aac.exists()) {
                aac.delete();
            }
            filePaths.remove(id);
        }
    }

    /**
     * Stops any active recording or playback and drops both references. Recorded files and the
     * filePaths map are kept, so ids stay usable for export afterwards.
     */
    public void release() {
        if (null != recorder) {
            if (recorder.isRecording()) {
                recorder.stopRecording();
            }
            recorder = null;
        }
        if (null != encoder) {
            if (encoder.isPlaying()) {
                encoder.stop();
            }
            encoder = null;
        }
    }

    public Context getContext() {
        if (this.context == null) {
            throw new IllegalStateException("RecordingHandler not initialized");
        }
        return this.context;
    }

    /**
     * Encodes the id's PCM file to <id>.aac with the current format and bitrate and returns that
     * path. An unknown id or an encoding failure yields an empty string, not null.
     */
    public String exportAac(String id) {
        checkId(id);
        if (filePaths.containsKey(id)) {
            String pcm = filePaths.get(id);
            String aac = buildPath(id, ".aac");
            try {
                AudioUtils.encodePcmToAac(pcm, aac, sampleRate, bitDepth, channelCount, bitrate);
                return aac;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Writes <id>.wav from the id's PCM file with the current format and returns its path. An
     * unknown id or a conversion failure returns an empty string.
     */
    public String exportWav(String id) {
        checkId(id);
        if (filePaths.containsKey(id)) {
            String pcm = filePaths.get(id);
            String wav = buildPath(id, ".wav");
            try {
                AudioUtils.pcmToWav(pcm, wav, sampleRate, bitDepth, channelCount);
                return wav;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Probes the device with a throwaway RecordEngine built from the current format, leaving the
     * active recorder untouched.
     */
    public boolean isRecordingSupported() {
        RecordEngine recorder = new RecordEngine(sampleRate, bitDepth, channelCount);
        return recorder.isAvailable();
    }

    public String getFilePath(String id) {
        return filePaths.get(id);
    }

    /**
     * Reverse lookup by a linear scan of the map. A null path matches only an entry whose value is
     * null, and with no match the method returns null.
     */
    public String getIdForPath(String path) {
        for (Map.Entry entry : filePaths.entrySet()) {
            if (path == null) {
                if (entry.getValue() == null) {
                    return (String) entry.getKey();
                }
            } else if (path.equals(entry.getValue())) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    /**
     * The id is generated first, so it is returned even when startup fails, and the failure then
     * reaches listener.onError. Only one engine is held, so any previous one is stopped. maxLength
     * is passed as the duration in milliseconds, and the engine waits 200 ms before capturing.
     */
    public String startRecording(int maxLength, RecordEngine.RecordListener listener) {
        String id = UUID.randomUUID().toString();
        if (recorder != null) {
            recorder.stopRecording();
        }
        try {
            recorder = new RecordEngine(sampleRate, bitDepth, channelCount);
            String pcm = pcmPath(id);
            // The path is stored before the engine starts, so the id still resolves if recording
            // later reports an error.
            filePaths.put(id, pcm);
            recorder.startRecordingDefault(pcm, maxLength, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError(e);
        }

        return id;
    }

    public void startPlaying(String id, AudioPlayer.PlaybackListener callback) {
        // Only one player is held, so the current playback is stopped before it is replaced.
        // Errors from creating or starting the player go to callback.onError.
        if (encoder != null) encoder.stop();

        checkId(id);
        try {
            encoder = new AudioPlayer(filePaths.get(id), sampleRate, bitDepth, channelCount);
            encoder.play(callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) callback.onError(e);
        }
    }

    /**
     * Stops whichever recording is current. The engine reports the end through the listener given
     * to startRecording.
     */
    public void stopRecording(String id) {
        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    public void stopPlaying(String id) {
        if (encoder != null) encoder.stop();
    }


    /**
     * The constructor creates the instance, the with methods set fields on it, and build()
     * prepares the output directory and returns it.
     */
    public static class Builder {
        AudioRecorder instance;

        public Builder(Context context) {
            if (instance == null) {
                synchronized (AudioRecorder.class) {
                    if (instance == null) {
                        // Holding the application context keeps the recorder from retaining an
                        // activity.
                        instance = new AudioRecorder(context.getApplicationContext());
                    }
                }
            }
        }

        public AudioRecorder build() {
            // Falls back to a "recording" folder under the app's internal files directory.
            if (null == instance.outputDir || instance.outputDir.length() == 0) {
                instance.outputDir = new File(instance.getContext()
                        .getFilesDir(), "recording");
            }
            // A missing directory is created, so build must run before any recording is started.
            if (!instance.outputDir.exists()) {
                instance.outputDir.mkdirs();
            } else if (!instance.keepFiles) {
                // Unless keepFiles is set, an existing output directory is emptied on build, so
                // files from earlier sessions are removed.
                for (File f : instance.outputDir.listFiles()) {
                    deleteRecursively(f);
                }
            }

            return instance;
        }

        /**
         * Takes effect only if called before build(), since the cleanup happens there.
         */
        public Builder withKeepFiles(boolean keepFiles) {
            instance.keepFiles = keepFiles;
            return this;
        }

        /**
         * Sets the rate used for recording, playback and export. Call it before recording starts.
         */
        public Builder withSampleRate(int rate) {
            instance.sampleRate = rate;
            return this;
        }
    }
}

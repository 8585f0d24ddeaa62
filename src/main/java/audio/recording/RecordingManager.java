/*
 * Coordinates recordings identified by random UUID strings, keeping a map from each id to the file
 * its recorder writes under one output directory, with at most one current recorder and one
 * current player. startRecording stops any current recorder, creates an AudioRecorder2 from the
 * manager's sample fields when none is set, and stores the path before starting. Later calls look
 * files up by id for playback, conversion through AudioUtils and deletion. Instances come from the
 * nested Builder, whose build sets up the output directory and empties it.
 */
package audio.recording;

import android.content.Context;

import audio.AudioUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RecordingManager {
    private final Context context;
    /**
     * Raw map from id to file path; entries are added in startRecording and removed only in
     * delete.
     */
    private final HashMap pathsById;
    private AudioRecorder recorder;
    private AudioPlayer player;
    private File outputDir;
    private int sampleRate = 16000;
    private int bitsPerSample = 16;
    private int channels = 1;
    /**
     * Used only as the bit rate for AAC conversion.
     */
    private int bitrate = 32000;
    private boolean aac = false;

    private RecordingManager(Context context) {
        this.context = context;
        pathsById = new HashMap();
    }

    private void validateId(String id) {
    }

    /**
     * Children are deleted before their directory, since File.delete cannot remove a directory
     * that still has entries.
     */
    private static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            for (File c : file.listFiles()) {
                deleteRecursively(c);
            }
        }
        file.delete();
    }

    private String buildPath(String id, String extension) {
        return outputDir.getAbsolutePath() + File.separator + id + extension;
    }

    private String aacPath(String id) {
        return buildPath(id, ".aac");
    }

    private String wavPath(String id) {
        return buildPath(id, ".wav");
    }

    public static String getVersion() {
        return "4.0.0.0";
    }

    /**
     * Besides the recorded file, also removes any converted .wav and .aac files for the id;
     * unknown ids are ignored.
     */
    public void delete(String id) {
        if (pathsById.containsKey(id)) {
            File file = new File((String) pathsById.get(id));
            if (file.exists()) {
                file.delete();
            }
            file = new File(wavPath(id));
            if (file.exists()) {
                file.delete();
            }
            file = new File(aacPath(id));
            if (file.exists()) {
                file.delete();
            }
            pathsById.remove(id);
        }
    }

    /**
     * Stops active work before dropping the references, so the next startRecording builds a fresh
     * AudioRecorder2.
     */
    public void release() {
        if (recorder != null) {
            if (recorder.isRecording()) {
                recorder.stop();
            }
            recorder = null;
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player = null;
        }
    }

    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RecordingHandler not initialized");
        }
        return context;
    }

    /**
     * Returns the output path, or an empty string for an unknown id or a failed encode; the input
     * is read with the manager's sample rate, sample size and channel count.
     */
    public String convertToAac(String id) {
        validateId(id);
        if (!pathsById.containsKey(id)) {
            return "";
        }
        String inputFile = (String) pathsById.get(id);
        String outputFile = buildPath(id, ".aac");

        try {
            AudioUtils.encodePcmToAac(inputFile, outputFile, sampleRate, bitsPerSample, channels, bitrate);
            return outputFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same contract as convertToAac: the output path on success, an empty string otherwise.
     */
    public String convertToWav(String id) {
        validateId(id);
        if (!pathsById.containsKey(id)) {
            return "";
        }
        String inputFile = (String) pathsById.get(id);
        String outputFile = buildPath(id, ".wav");
        try {
            AudioUtils.encodeFile(inputFile, outputFile, sampleRate, bitsPerSample, channels);
            return outputFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Probes with a throwaway AudioRecorder2 built from the current sample fields.
     */
    public boolean isSupported() {
        AudioRecorder2 audioRecorder = new AudioRecorder2(sampleRate, bitsPerSample, channels);
        return audioRecorder.isSupported();
    }

    public String getPath(String id) {
        return (String) pathsById.get(id);
    }

    /**
     * Linear scan returning the first id whose path equals the argument, with null matching null;
     * returns null when none match.
     */
    public String findIdByPath(String path) {
        for (Map.Entry<String, String> entry : ((HashMap<String, String>) pathsById).entrySet()) {
            if (path == null ? entry.getValue() == null : path.equals(entry.getValue()))
                return entry.getKey();
        }
        return null;
    }

    public void setRecorder(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public boolean isAac() {
        // The extension chosen in startRecording follows the current recorder's class, not the aac
        // field.
        return recorder instanceof AgoraAudioRecorder;
    }

    public String startRecording(int maxDurationMilliseconds, RecordCallback callback) {
        // A fresh id is returned even when starting fails, so the caller can still look up or
        // delete its path.
        String id = UUID.randomUUID().toString();
        if (recorder != null) {
            recorder.stop();
        }
        String path;
        try {
            if (recorder == null) {
                recorder = new AudioRecorder2(sampleRate, bitsPerSample, channels);
            }
            if (isAac()) {
                path = aacPath(id);
            } else {
                path = wavPath(id);
            }
            // Stored before start, so the id resolves even if start throws.
            pathsById.put(id, path);
            recorder.start(path, maxDurationMilliseconds, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Called directly on the calling thread, unlike the callbacks posted by
                // AudioRecorder2.
                callback.onError(e);
            }
        }
        return id;
    }

    public void startPlayback(String id, AudioPlayer.PlaybackListener callback) {
        if (player != null) {
            player.stop();
        }
        validateId(id);
        try {
            // An unknown id passes a null path to AudioPlayer; any exception goes to the
            // listener's onError.
            player = new AudioPlayer((String) pathsById.get(id), sampleRate, bitsPerSample, channels);
            player.play(callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public void stopRecording(String id) {
        // Stops the current recorder whatever id is passed.
        if (recorder != null) {
            recorder.stop();
        }
    }

    public void stopPlayback(String id) {
        if (player != null) {
            player.stop();
        }
    }

    public static class Builder {
        RecordingManager audioRecordingManager;

        /**
         * Each Builder wraps the application context, not the caller's, in its own new manager,
         * since the field starts null in every Builder.
         */
        public Builder(Context context) {
            if (audioRecordingManager == null) {
                synchronized (RecordingManager.class) {
                    if (audioRecordingManager == null) {
                        audioRecordingManager = new RecordingManager(context.getApplicationContext());
                    }
                }
            }
        }

        public RecordingManager build() {
            // Falls back to a recording directory under the app's private files directory.
            if (audioRecordingManager.outputDir == null || audioRecordingManager.outputDir.length() == 0) {
                audioRecordingManager.outputDir = new File(audioRecordingManager.getContext().getFilesDir(), "recording");
            }
            // Creates the directory when absent; otherwise deletes everything in it, so files from
            // an earlier manager do not survive a build.
            if (!audioRecordingManager.outputDir.exists()) {
                audioRecordingManager.outputDir.mkdirs();
            } else {
                File[] files = audioRecordingManager.outputDir.listFiles();
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
            return audioRecordingManager;
        }

        public Builder setAac(boolean aac) {
            audioRecordingManager.aac = aac;
            return this;
        }

        /**
         * Applies directly to the manager; a recorder created later in startRecording and later
         * conversions use the new rate.
         */
        public Builder setSampleRate(int sampleRate) {
            audioRecordingManager.sampleRate = sampleRate;
            return this;
        }
    }
}

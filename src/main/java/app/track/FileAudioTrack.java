package app.track;

import app.model.AudioTrack;

/**
 * A PCM file to be copied into a joined recording.
 */
public class FileAudioTrack extends AudioTrack {
    private final String path;

    public FileAudioTrack(String path, int sampleRate, int channelCount, int sampleSizeInBits) {
        super(sampleRate, channelCount, sampleSizeInBits);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getTrackType() {
        return TYPE_FILE;
    }
}

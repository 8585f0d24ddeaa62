package app.model;

/**
 * One piece of a PCM recording to be joined by AudioUtils.concatTracks: recorded audio from a file
 * (FILE) or a stretch of silence (SILENCE).
 */
public abstract class AudioTrack {
    public static final int TYPE_FILE = 4097;
    public static final int TYPE_SILENCE = 4098;

    private final int sampleRate;
    private final int channelCount;
    private final int sampleSizeInBits;

    protected AudioTrack(int sampleRate, int channelCount, int sampleSizeInBits) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.sampleSizeInBits = sampleSizeInBits;
    }

    public abstract int getTrackType();

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleSizeInBits() {
        return sampleSizeInBits;
    }
}

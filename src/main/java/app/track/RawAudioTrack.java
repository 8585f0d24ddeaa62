package app.track;

import app.model.AudioTrack;

/**
 * Silence of a given duration (milliseconds) in a joined recording.
 */
public class RawAudioTrack extends AudioTrack {
    private final int duration;

    public RawAudioTrack(int duration, int sampleRate, int channelCount, int sampleSizeInBits) {
        super(sampleRate, channelCount, sampleSizeInBits);
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int getTrackType() {
        return TYPE_SILENCE;
    }
}

package playback;

/**
 * A playback event of the listen player: type 4 carries the track duration, type 5 the current
 * position, both in milliseconds.
 */
public class PlaybackState {
    private final int state;
    private final long position;

    public PlaybackState(int state, long position) {
        this.state = state;
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public long getPosition() {
        return position;
    }
}

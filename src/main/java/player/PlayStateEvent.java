package player;

/**
 * Posted on the EventBus by the music service when playback changes: -1 preparing, 0 prepared,
 * 1 playing, 2 paused, 3 previous, 4 next, 5 completed, 6 error.
 */
public class PlayStateEvent {
    private final int state;

    public PlayStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}

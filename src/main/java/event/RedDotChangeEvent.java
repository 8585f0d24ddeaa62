package event;

/**
 * The unread state of one badge channel (channel 2: the class message centre) changed.
 */
public class RedDotChangeEvent {

    private final int channel;
    private final boolean visible;

    public RedDotChangeEvent(int channel, boolean visible) {
        this.channel = channel;
        this.visible = visible;
    }
}

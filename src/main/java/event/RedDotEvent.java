package event;

/**
 * Shows or hides the unread dot on the home screen's tabs and pages.
 */
public class RedDotEvent {

    private final boolean visible;

    public RedDotEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}

package event;

/**
 * Tells the screens that show dubbing works that a work changed, and where the change came from
 * (for example "ACTIVITY" for a check-in activity).
 */
public class DubbingChangeEvent {

    private final String type;

    public DubbingChangeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

package events;

/**
 * Posted on the EventBus when the session is cleared; reason is the kick-off message, if any.
 */
public class LogoutEvent {
    public String reason;
}

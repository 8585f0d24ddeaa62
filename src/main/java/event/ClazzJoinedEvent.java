package event;

/**
 * The user joined a class.
 */
public class ClazzJoinedEvent {
}

package event;

/**
 * Posted when a push tells that a live lesson changed.
 */
public class AwjLessonUpdateEvent {
}

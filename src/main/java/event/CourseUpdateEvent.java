package event;

/**
 * Tells the screens that show the user's courses that they changed.
 */
public class CourseUpdateEvent {
}

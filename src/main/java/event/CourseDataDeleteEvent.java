package event;

/**
 * Tells the screens that hold course data that it was deleted.
 */
public class CourseDataDeleteEvent {
}

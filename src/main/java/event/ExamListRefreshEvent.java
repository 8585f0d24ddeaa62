package event;

/**
 * Tells the screens that list exams to load them again.
 */
public class ExamListRefreshEvent {
}

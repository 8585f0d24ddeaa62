package event;

/**
 * Posted when a push tells that a homework was commented on, marked or reminded of.
 */
public class HomeworkRefreshEvent {
}

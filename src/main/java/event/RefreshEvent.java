package event;

/**
 * Tells the screens that show the user's data to load it again.
 */
public class RefreshEvent {
}

package event;

/**
 * The user's class list changed (a class was joined or left). It is a {@link ClazzChangeEvent},
 * so the screens that follow class changes load again.
 */
public class ClazzListChangedEvent extends ClazzChangeEvent {
}

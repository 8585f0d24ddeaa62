package event;

/**
 * Tells the screens that show the user's classes that they changed (a class was joined or left).
 */
public class ClazzChangeEvent {
}

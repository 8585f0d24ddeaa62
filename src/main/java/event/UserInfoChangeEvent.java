package event;

/**
 * Tells the screens that show the user's profile that it changed.
 */
public class UserInfoChangeEvent {
}

package event;

/**
 * Tells the screens that show the user's organization that it changed.
 */
public class OrgChangeEvent {
}

package event;

/**
 * A countdown on an exam ran out; the exam lists load again.
 */
public class CountdownFinishEvent {
}

package events;

/**
 * Posted once goods have been exchanged for gold, after the user's gold balance is updated.
 */
public class ExchangeSuccessEvent {
}

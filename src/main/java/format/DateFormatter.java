package format;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats a moment given in epoch milliseconds with the caller's date format.
 */
public abstract class DateFormatter {

    public static String format(long millis, DateFormat dateFormat) {
        return dateFormat.format(new Date(millis));
    }
}

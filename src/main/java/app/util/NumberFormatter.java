package app.util;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Formats counts for display: below 1000 as is, from 1000 on in thousands with one decimal and
 * a "K" (1234 reads "1.2K").
 */
public class NumberFormatter {

    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1fK", count / 1000.0);
    }

    public static String format(long count) {
        return formatCount(count);
    }

    public static String format(long number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }

    public static String formatNumber(long number, String pattern) {
        return format(number, pattern);
    }

    /**
     * The whole number with thousands grouped, e.g. 12345 reads "12,345".
     */
    public static String formatNumber(long number) {
        return String.format(Locale.US, "%,d", number);
    }
}

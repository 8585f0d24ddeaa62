package date;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Parses the server's ISO-8601 date and time strings into joda DateTime values and formats them
 * back. Empty or null input parses to null.
 */
public class DateParser {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final DateTimeFormatter ISO_PARSER = ISODateTimeFormat.dateTimeParser().withOffsetParsed();

    private static final DateParser INSTANCE = new DateParser();

    public static DateParser getInstance() {
        return INSTANCE;
    }

    public long getTodayMillis() {
        return now().getMillis();
    }

    public static DateTime now() {
        return DateTime.now();
    }

    public static DateTime parse(String text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        return ISO_PARSER.parseDateTime(text);
    }

    public static DateTime parse(String text, String pattern) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        return DateTimeFormat.forPattern(pattern).parseDateTime(text);
    }

    public static DateTime parseDateTime(String text) {
        return parse(text);
    }

    /**
     * The day of the given date or date-time string, at the start of that day.
     */
    public static DateTime parseDate(String text) {
        DateTime dateTime = parse(text);
        return dateTime == null ? null : dateTime.withTimeAtStartOfDay();
    }

    public static String currentDate() {
        return toDateString(now());
    }

    public static String toDateString(DateTime dateTime) {
        return format(dateTime, DATE_PATTERN);
    }

    /**
     * The day part of a date or date-time string as yyyy-MM-dd; "" for empty input.
     */
    public static String formatDate(String text) {
        DateTime dateTime = parse(text);
        return dateTime == null ? "" : toDateString(dateTime);
    }

    public static String format(DateTime dateTime) {
        return format(dateTime, DATE_TIME_PATTERN);
    }

    public static String format(DateTime dateTime, String pattern) {
        return dateTime == null ? "" : dateTime.toString(pattern);
    }

    public static boolean isSameDay(long firstMillis, long secondMillis) {
        return new LocalDate(firstMillis).equals(new LocalDate(secondMillis));
    }
}

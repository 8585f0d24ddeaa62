package datetime;

import app.calendar.CalendarDay;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

/** The day bounds that the lesson queries take, and the day of a server date-time text. */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** The day's first instant in the device's zone, as ISO-8601 with offset. */
    public static String toStartTime(CalendarDay day) {
        return format(day.getDate(), LocalTime.MIN);
    }

    /** The day's last second in the device's zone, as ISO-8601 with offset. */
    public static String toEndTime(CalendarDay day) {
        return format(day.getDate(), LocalTime.of(23, 59, 59));
    }

    private static String format(LocalDate date, LocalTime time) {
        return date.atTime(time).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /**
     * The local day of an ISO-8601 date-time with offset, or of a plain yyyy-MM-dd date; null for
     * null or unparsable text.
     */
    public static CalendarDay parseDay(String text) {
        if (text == null) {
            return null;
        }
        try {
            return CalendarDay.from(OffsetDateTime.parse(text)
                    .atZoneSameInstant(ZoneId.systemDefault()).toLocalDate());
        } catch (DateTimeParseException e) {
            try {
                return CalendarDay.from(LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text));
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }
}

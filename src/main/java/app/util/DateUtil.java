/*
 * Converts between date strings, Joda DateTime values and java.time types, and renders dates,
 * durations and relative day labels for display. App date strings are parsed through DateParser,
 * and "now" comes from the device clock except in isInInterval, which uses ServerClock. Most
 * formatters catch failures and return an empty string instead of throwing, so callers should
 * treat "" as "could not format".
 */
package app.util;

import android.content.Context;

import com.alvivel.android.library.R;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import appbase.ServerClock;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import date.DateParser;
import org.apache.commons.lang3.StringUtils;

public abstract class DateUtil {

    /**
     * Returns "" for input the StringUtils.i check rejects; otherwise formats only the first 10
     * characters, e.g. "2020-05-01" from "2020-05-01T08:00:00Z".
     */
    public static String formatDateOnly(String dateTime) {
        if (StringUtils.isEmpty(dateTime)) {
            return "";
        }
        // The input must be at least 10 characters long; only the date part is passed to
        // DateParser.formatDate.
        return DateParser.formatDate(dateTime.substring(0, 10));
    }

    /**
     * Joda months are 1-based; an impossible field such as month 13 or hour 24 throws in the
     * constructor, which yields "".
     */
    public static String formatDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, String format) {
        try {
            DateTime dateTime = new DateTime(year, monthOfYear, dayOfMonth, hourOfDay, minute);
            return dateTime.toString(format);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatNow(String format) {
        Date date = new Date();
        try {
            // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is
            // turned into "".
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            return dateFormat.format(date.getTime());
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String formatDateString(String dateTimeString, String format) {
        try {
            DateTime dateTime = DateParser.parseDateTime(dateTimeString);
            return dateTime.toString(format);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns 0 for input the StringUtils.i check rejects.
     */
    public static int daysSince(String dateTimeString) {
        if (StringUtils.isEmpty(dateTimeString)) {
            return 0;
        }
        // Compares calendar dates only, so the time of day doesn't count: a string for yesterday
        // at 23:59 gives 1 at 00:01 today, and future dates give negative values.
        return Days.daysBetween(DateParser.parseDateTime(dateTimeString).toLocalDate(),
                DateTime.now().toLocalDate()).getDays();
    }

    /**
     * Returns true only when the date lies after today, either in a later year or in the current
     * year with a larger day of year; today and any earlier day give false.
     */
    public static boolean isPastDay(DateTime date) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (date.getYear() < year) {
            return false;
        }
        if (date.getYear() == year
                && date.getDayOfYear() <= day) {
            return false;
        }
        return true;
    }

    public static boolean isInInterval(DateTime startTime, DateTime endTime) {
        if (startTime != null && endTime != null) {
            Interval interval = new Interval(startTime, endTime);
            // Joda intervals include the start and exclude the end; an end before the start makes
            // the Interval constructor throw.
            return interval.contains(
                    ServerClock.now().getMillis());
        }
        return false;
    }

    /**
     * Parses an ISO string that carries an offset, moves it to the device zone and prints it again
     * as ISO with offset, e.g. "2020-05-01T08:00:00Z" in a +08:00 zone gives
     * "2020-05-01T16:00:00+08:00"; unparseable input gives "".
     */
    public static String toLocalIsoTime(String isoDateTime, String format) {
        String dateString;
        try {
            ZonedDateTime utcDateTime = ZonedDateTime.parse(isoDateTime,
                    java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            ZonedDateTime sameTime = utcDateTime.withZoneSameInstant(ZoneId.systemDefault());
            DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
            dateString = sameTime.format(formatter);
        } catch (DateTimeParseException e) {
            dateString = "";
        }
        return dateString;
    }

    public static String currentZoneOffset() {
        ZonedDateTime utcZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault());
        // ZoneOffset.toString gives "Z" for UTC and forms like "+08:00" otherwise.
        return utcZonedDateTime.getOffset().toString();
    }

    public static String formatDuration(int durationSeconds) {
        // Negative durations show as "00:00".
        if (durationSeconds < 0) {
            return "00:00";
        }
        int seconds = durationSeconds % 60;
        int minutes = (durationSeconds / 60) % 60;
        // e.g. 3725 s gives 1 hour, 2 minutes and 5 seconds and prints "1:02:05", while 125 s
        // prints "02:05"; hours are not wrapped, so 90000 s prints "25:00:00".
        int hours = durationSeconds / 3600;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Labels a date as yesterday, today or tomorrow, checked in that order, when it falls in the
     * current year; otherwise it uses month-day or full-date format strings from resources.
     * withTime adds HH:mm to the label.
     */
    public static String formatRelativeDay(Context context, String isoDatetime, boolean withTime) {
        DateTime now = DateTime.now();
        DateTime tomorrow = now.plusDays(1);
        DateTime yesterday = now.minusDays(1);
        if (isoDatetime == null) {
            return "";
        }
        DateTime parsedDateTime;
        try {
             parsedDateTime = DateParser.parseDateTime(isoDatetime);
        } catch (Exception ignored) {
            return "";
        }
        // Day matching compares only the day of year, so it is used only when the parsed year
        // equals the current year; any other year goes to the full-date format.
        if (now.getYear() == parsedDateTime.getYear()) {
            if (yesterday.dayOfYear().get() == parsedDateTime.dayOfYear().get()) {
                return withTime ? context.getString(R.string.yesterday) + " " + parsedDateTime.toString("HH:mm") : context.getString(R.string.yesterday);
            }

            if (now.dayOfYear().get() == parsedDateTime.dayOfYear().get()) {
                return withTime ? context.getString(R.string.today) + " " + parsedDateTime.toString("HH:mm") : context
                        .getString(R.string.today);
            }

            if (tomorrow.dayOfYear().get() == parsedDateTime.dayOfYear().get()) {
                return withTime ? context.getString(R.string.tomorrow) + " " + parsedDateTime.toString("HH:mm") : context
                        .getString(R.string.tomorrow);
            }

            return withTime ? parsedDateTime.toString(context.getString(R.string.MM_dd_HH_mm_format)) : parsedDateTime.toString(
                    context.getString(R.string.MM_dd_format));
        } else {
            return withTime ? parsedDateTime.toString(context.getString(R.string.yyyy_MM_dd_HH_mm_format)) : parsedDateTime.toString(
                    context.getString(R.string.yyyy_MM_dd_format));
        }
    }

}

/*
 * Builds the timetable title from a CalendarDay. The locale is read once in the constructor. Each
 * format call sets a Calendar to that date and formats it with the locale's best pattern for year
 * plus full month name.
 */
package calendar;

import android.content.Context;
import android.text.format.DateFormat;

import app.calendar.CalendarDay;
import app.calendar.format.TitleFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The timetable's title: the shown date's month and year in the device's language. */
public class WeekDayClickListener implements TitleFormatter {

    private final Locale locale;

    public WeekDayClickListener(Context context) {
        // Read once, so a later language change appears only in a new instance.
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields, so only the set date counts.
        calendar.clear();
        // The -1 shows that CalendarDay counts months from 1 while Calendar counts from 0, so
        // month 3 becomes 2.
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        // The best pattern picks field order and words per locale; for example, English puts the
        // month name before the year.
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMM"), locale)
                .format(calendar.getTime());
    }
}

package calendar;

import android.content.Context;

import app.calendar.CalendarDay;

import com.prolificinteractive.materialcalendarview.DayFormatter;

/** Day cells show the day of the month. */
public class DayFormatterImpl implements DayFormatter {

    public DayFormatterImpl(Context context) {
    }

    @Override
    public String format(CalendarDay day) {
        return String.valueOf(day.getDay());
    }
}

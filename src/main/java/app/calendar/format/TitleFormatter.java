package app.calendar.format;

import app.calendar.CalendarDay;

import java.util.Locale;

/** Text of the calendar's title for the shown date. */
public interface TitleFormatter {

  TitleFormatter DEFAULT = new TitleFormatter() {
    @Override public CharSequence format(CalendarDay day) {
      return String.format(Locale.getDefault(), "%d-%02d", day.getYear(), day.getMonth());
    }
  };

  CharSequence format(CalendarDay day);
}

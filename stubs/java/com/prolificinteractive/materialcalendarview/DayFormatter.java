// Stand-in for the unserved 2.x fork of material-calendarview: only what this app calls.
package com.prolificinteractive.materialcalendarview;

import app.calendar.CalendarDay;

/** Text of one day cell. */
public interface DayFormatter {

  String format(CalendarDay day);
}

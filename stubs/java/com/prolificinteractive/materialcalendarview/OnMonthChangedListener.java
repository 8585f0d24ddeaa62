// Stand-in for the unserved 2.x fork of material-calendarview: only what this app calls.
package com.prolificinteractive.materialcalendarview;

import app.calendar.CalendarDay;

/** Told the first day of the newly shown page (a month, or a week in week mode). */
public interface OnMonthChangedListener {

  void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}

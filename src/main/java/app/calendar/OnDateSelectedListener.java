/*
 * Callback receiving the calendar widget, a day and whether that day is now selected.
 */
package app.calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public interface OnDateSelectedListener {

  void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}

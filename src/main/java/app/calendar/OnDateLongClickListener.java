/*
 * Callback receiving the calendar widget and the long-pressed day as a CalendarDay.
 */
package app.calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public interface OnDateLongClickListener {

  void onDateLongClick(MaterialCalendarView widget, CalendarDay date);
}

/*
 * shouldDecorate selects days, and decorate applies styling through the calendar library's
 * DayViewFacade.
 */
package app.calendar;

public interface DayDecorator {

  boolean shouldDecorate(CalendarDay day);

  void decorate(com.prolificinteractive.materialcalendarview.DayViewFacade maskView);
}

// Stand-in for the unserved 2.x fork of material-calendarview: only what this app calls.
package com.prolificinteractive.materialcalendarview;

/** Whether the calendar pages by whole months or by single weeks. */
public enum CalendarMode {
  MONTHS,
  WEEKS
}

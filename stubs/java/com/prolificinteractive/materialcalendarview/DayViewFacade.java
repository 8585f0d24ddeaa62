// Stand-in for the unserved 2.x fork of material-calendarview: only what this app calls.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/** What a decorator may change on a day cell: spans laid over the day's text. */
public class DayViewFacade {

  final List<Object> spans = new ArrayList<>();

  public void addSpan(Object span) {
    spans.add(span);
  }
}

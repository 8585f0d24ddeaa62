// Stand-in for the unserved 2.x fork of material-calendarview: only what this app calls.
// A plain month/week calendar: rows of seven day cells, selection, paging by buttons or a
// horizontal swipe, month-change and date-selected callbacks, and decorators applied to cells.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.CalendarDay;
import app.calendar.DayDecorator;
import app.calendar.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

public class MaterialCalendarView extends LinearLayout {

  private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
  private final List<DayDecorator> decorators = new ArrayList<>();
  private final LinearLayout header;
  private final LinearLayout grid;
  private final GestureDetector swipeDetector;
  private CalendarMode mode = CalendarMode.MONTHS;
  private int weekCount = 6;
  private LocalDate minDate;
  private LocalDate maxDate;
  /** First day of the shown page: day 1 of a month, or the first day of a week. */
  private LocalDate pageStart;
  private CalendarDay selectedDate;
  private boolean pagingEnabled = true;
  private boolean preventMonthChangeOnDayClick;
  private DayFormatter dayFormatter;
  private OnDateSelectedListener dateListener;
  private OnMonthChangedListener monthListener;

  public MaterialCalendarView(Context context) {
    this(context, null);
  }

  public MaterialCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    header = new LinearLayout(context);
    grid = new LinearLayout(context);
    grid.setOrientation(VERTICAL);
    addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    for (int i = 0; i < 7; i++) {
      TextView label = new TextView(context);
      label.setGravity(Gravity.CENTER);
      label.setText(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
      header.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
    // A fling turns the page at once with no sliding, unlike the library, whose pages sit in a
    // ViewPager that follows the finger.
    swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        if (!pagingEnabled || e1 == null || Math.abs(vx) < Math.abs(vy)) {
          return false;
        }
        if (vx < 0) {
          goToNext();
        } else {
          goToPrevious();
        }
        return true;
      }
    });
    pageStart = pageStartOf(LocalDate.now());
    render();
  }

  public State state() {
    return new State();
  }

  /** The settings of the calendar; edit() starts a change that commit() applies. */
  public class State {

    public StateBuilder edit() {
      return new StateBuilder();
    }
  }

  public class StateBuilder {

    private CalendarMode newMode = mode;
    private int newWeekCount = weekCount;
    private LocalDate newMin = minDate;
    private LocalDate newMax = maxDate;

    /** Rows of weeks shown: 1 in week mode, 6 in month mode. */
    public StateBuilder setWeekCount(int count) {
      newWeekCount = count;
      return this;
    }

    public StateBuilder setCalendarDisplayMode(CalendarMode calendarMode) {
      newMode = calendarMode;
      return this;
    }

    public StateBuilder setMinimumDate(LocalDate date) {
      newMin = date;
      return this;
    }

    public StateBuilder setMaximumDate(LocalDate date) {
      newMax = date;
      return this;
    }

    public void commit() {
      mode = newMode;
      weekCount = Math.max(1, newWeekCount);
      minDate = newMin;
      maxDate = newMax;
      // The new page holds the selection when there is one, else the start of the old page.
      LocalDate anchor = selectedDate != null ? selectedDate.getDate() : pageStart;
      showPage(pageStartOf(anchor));
    }
  }

  public CalendarMode getCalendarMode() {
    return mode;
  }

  public void setPagingEnabled(boolean enabled) {
    pagingEnabled = enabled;
  }

  /** This calendar draws no title bar of its own; the app shows its title elsewhere. */
  public void setTopbarVisible(boolean visible) {
  }

  public void setDayFormatter(DayFormatter formatter) {
    dayFormatter = formatter;
    render();
  }

  public void setOnMonthChangedListener(OnMonthChangedListener listener) {
    monthListener = listener;
  }

  public void setOnDateChangedListener(OnDateSelectedListener listener) {
    dateListener = listener;
  }

  public void addDecorator(DayDecorator decorator) {
    decorators.add(decorator);
    render();
  }

  public void removeDecorator(DayDecorator decorator) {
    decorators.remove(decorator);
    render();
  }

  public void setSelectedDate(CalendarDay date) {
    selectedDate = date;
    render();
  }

  public CalendarDay getSelectedDate() {
    return selectedDate;
  }

  /** Shows the page that holds the date. */
  public void setCurrentDate(CalendarDay date) {
    if (date != null) {
      showPage(pageStartOf(date.getDate()));
    }
  }

  /** When set, a tap on a day outside the shown page selects it without turning the page. */
  public void setPreventOnMouthChangedWhenDayClicked(boolean prevent) {
    preventMonthChangeOnDayClick = prevent;
  }

  public void goToNext() {
    showPage(mode == CalendarMode.WEEKS ? pageStart.plusWeeks(1) : pageStart.plusMonths(1));
  }

  public void goToPrevious() {
    showPage(mode == CalendarMode.WEEKS ? pageStart.minusWeeks(1) : pageStart.minusMonths(1));
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    swipeDetector.onTouchEvent(ev);
    return super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    return swipeDetector.onTouchEvent(event) || super.onTouchEvent(event);
  }

  private LocalDate pageStartOf(LocalDate date) {
    if (mode == CalendarMode.MONTHS) {
      return date.withDayOfMonth(1);
    }
    int back = (date.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
    return date.minusDays(back);
  }

  private LocalDate pageEndOf(LocalDate start) {
    return mode == CalendarMode.MONTHS ? start.plusMonths(1).minusDays(1) : start.plusDays(6);
  }

  private void showPage(LocalDate start) {
    // Pages wholly outside the minimum and maximum dates are not shown.
    if ((minDate != null && pageEndOf(start).isBefore(minDate))
        || (maxDate != null && start.isAfter(maxDate))) {
      return;
    }
    boolean changed = !start.equals(pageStart);
    pageStart = start;
    render();
    if (changed && monthListener != null) {
      monthListener.onMonthChanged(this, CalendarDay.from(start));
    }
  }

  private void onDayClicked(CalendarDay day) {
    LocalDate date = day.getDate();
    boolean outside = date.isBefore(pageStart) || date.isAfter(pageEndOf(pageStart));
    selectedDate = day;
    if (outside && !preventMonthChangeOnDayClick) {
      showPage(pageStartOf(date));
    } else {
      render();
    }
    if (dateListener != null) {
      dateListener.onDateSelected(this, day, true);
    }
  }

  private void render() {
    if (grid == null || pageStart == null) {
      return;
    }
    grid.removeAllViews();
    LocalDate first = pageStart.minusDays(
        (pageStart.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7);
    int rows = mode == CalendarMode.WEEKS ? 1 : weekCount;
    for (int row = 0; row < rows; row++) {
      LinearLayout week = new LinearLayout(getContext());
      for (int col = 0; col < 7; col++) {
        week.addView(makeCell(first.plusDays(row * 7L + col)),
            new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
      }
      grid.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
  }

  private View makeCell(LocalDate date) {
    TextView cell = new TextView(getContext());
    cell.setGravity(Gravity.CENTER);
    int pad = (int) (8 * getResources().getDisplayMetrics().density);
    cell.setPadding(0, pad, 0, pad);
    // In month mode the days of other months stay blank.
    if (mode == CalendarMode.MONTHS && date.getMonthValue() != pageStart.getMonthValue()) {
      return cell;
    }
    final CalendarDay day = CalendarDay.from(date);
    boolean enabled = (minDate == null || !date.isBefore(minDate))
        && (maxDate == null || !date.isAfter(maxDate));
    String text = dayFormatter != null ? dayFormatter.format(day)
        : String.valueOf(date.getDayOfMonth());
    // The facade here gathers spans only; the library's facade also lets a decorator set a
    // background, a selection drawable or disable the day, none of which has a counterpart in this
    // stub.
    DayViewFacade facade = new DayViewFacade();
    for (DayDecorator decorator : decorators) {
      if (decorator.shouldDecorate(day)) {
        decorator.decorate(facade);
      }
    }
    SpannableString spannable = new SpannableString(text);
    for (Object span : facade.spans) {
      spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    cell.setText(spannable);
    if (day.equals(selectedDate)) {
      GradientDrawable circle = new GradientDrawable();
      circle.setShape(GradientDrawable.OVAL);
      // The selection circle is a fixed green, unlike the library, where setSelectionColor sets
      // it.
      circle.setColor(Color.rgb(0x2E, 0x7D, 0x32));
      cell.setBackground(circle);
      cell.setTextColor(Color.WHITE);
      cell.setTypeface(Typeface.DEFAULT_BOLD);
    } else {
      cell.setTextColor(enabled ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xBB, 0xBB, 0xBB));
    }
    cell.setEnabled(enabled);
    cell.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        onDayClicked(day);
      }
    });
    return cell;
  }
}

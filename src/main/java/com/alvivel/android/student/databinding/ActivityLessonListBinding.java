/*
 * Holds typed references to the lesson list screen: a calendar with its title row, date label and
 * previous and next arrows, a pull-to-refresh layout and a recycler list. inflate builds the
 * layout and passes its root to bind, which looks up the eight children by ID in a fixed order and
 * then constructs the binding. The root is a BorderStickyLinearLayout and is exposed twice,
 * through getRoot and through the lessonListRoot field, and both point at the same object.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BorderStickyLinearLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class ActivityLessonListBinding implements ViewBinding {
  /**
   * Private. getRoot returns it with its specific type, and it is the same object held in
   * lessonListRoot.
   */
  @NonNull
  private final BorderStickyLinearLayout rootView;

  @NonNull
  public final MaterialCalendarView lessonListCalendar;

  @NonNull
  public final LinearLayout lessonListCalendarContainer;

  @NonNull
  public final TextView lessonListCalendarDate;

  @NonNull
  public final ImageView lessonListCalendarNext;

  @NonNull
  public final ImageView lessonListCalendarPrevious;

  @NonNull
  public final LinearLayout lessonListCalendarTitle;

  @NonNull
  public final Alo7RecyclerView lessonListRecycler;

  @NonNull
  public final PtrClassicLayout lessonListRefreshView;

  /**
   * Never looked up by ID: bind fills it by casting the root, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final BorderStickyLinearLayout lessonListRoot;

  private ActivityLessonListBinding(@NonNull BorderStickyLinearLayout rootView,
      @NonNull MaterialCalendarView lessonListCalendar,
      @NonNull LinearLayout lessonListCalendarContainer, @NonNull TextView lessonListCalendarDate,
      @NonNull ImageView lessonListCalendarNext, @NonNull ImageView lessonListCalendarPrevious,
      @NonNull LinearLayout lessonListCalendarTitle, @NonNull Alo7RecyclerView lessonListRecycler,
      @NonNull PtrClassicLayout lessonListRefreshView,
      @NonNull BorderStickyLinearLayout lessonListRoot) {
    this.rootView = rootView;
    this.lessonListCalendar = lessonListCalendar;
    this.lessonListCalendarContainer = lessonListCalendarContainer;
    this.lessonListCalendarDate = lessonListCalendarDate;
    this.lessonListCalendarNext = lessonListCalendarNext;
    this.lessonListCalendarPrevious = lessonListCalendarPrevious;
    this.lessonListCalendarTitle = lessonListCalendarTitle;
    this.lessonListRecycler = lessonListRecycler;
    this.lessonListRefreshView = lessonListRefreshView;
    this.lessonListRoot = lessonListRoot;
  }

  @Override
  @NonNull
  public BorderStickyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater fit the root's layout parameters to that
    // parent without adding it. Attachment is left to the addView call below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_lesson_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Each null result breaks out of this block and bypasses the return, so the code after it
    // always sees id set to the first absent child. If the calendar and its container are present
    // but lesson_list_calendar_date is missing, the third lookup breaks and that name is reported.
    missingId: {
      id = R.id.lesson_list_calendar;
      MaterialCalendarView lessonListCalendar = ViewBindings.findChildViewById(rootView, id);
      if (lessonListCalendar == null) {
        break missingId;
      }

      id = R.id.lesson_list_calendar_container;
      LinearLayout lessonListCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonListCalendarContainer == null) {
        break missingId;
      }

      id = R.id.lesson_list_calendar_date;
      TextView lessonListCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (lessonListCalendarDate == null) {
        break missingId;
      }

      id = R.id.lesson_list_calendar_next;
      ImageView lessonListCalendarNext = ViewBindings.findChildViewById(rootView, id);
      if (lessonListCalendarNext == null) {
        break missingId;
      }

      id = R.id.lesson_list_calendar_previous;
      ImageView lessonListCalendarPrevious = ViewBindings.findChildViewById(rootView, id);
      if (lessonListCalendarPrevious == null) {
        break missingId;
      }

      id = R.id.lesson_list_calendar_title;
      LinearLayout lessonListCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonListCalendarTitle == null) {
        break missingId;
      }

      id = R.id.lesson_list_recycler;
      Alo7RecyclerView lessonListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRecycler == null) {
        break missingId;
      }

      id = R.id.lesson_list_refresh_view;
      PtrClassicLayout lessonListRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRefreshView == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root itself is taken by a
      // cast. A root of another type fails here with ClassCastException before the constructor
      // runs.
      BorderStickyLinearLayout lessonListRoot = (BorderStickyLinearLayout) rootView;

      return new ActivityLessonListBinding((BorderStickyLinearLayout) rootView, lessonListCalendar,
          lessonListCalendarContainer, lessonListCalendarDate, lessonListCalendarNext,
          lessonListCalendarPrevious, lessonListCalendarTitle, lessonListRecycler,
          lessonListRefreshView, lessonListRoot);
    }
    // Reached only through a break. getResourceName converts the numeric ID to its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view_calendar_list layout in an object that holds typed references to its calendar,
 * header and footer rows, title and side icons, list, and pull-to-refresh container. Callers
 * either inflate the layout through inflate, which then delegates to bind, or pass an already
 * inflated root to bind directly. bind finds each required child by id in a fixed order and fails
 * on the first one that is absent, so a built instance never holds a null view. The root itself
 * must be a BorderStickyLinearLayout, and it is exposed both through getRoot and through the
 * stickyLayout field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BorderStickyLinearLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarListBinding implements ViewBinding {
  /**
   * This is the same object as stickyLayout, because bind passes the one cast root into both
   * constructor slots.
   */
  private final BorderStickyLinearLayout rootView;

  public final MaterialCalendarView calendar;

  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout footerLayout;

  /**
   * This field is filled from R.id.calendarRecyclerView, not from an id named recyclerView.
   */
  public final Alo7RecyclerView recyclerView;

  public final PtrClassicLayout refreshLayout;

  public final BorderStickyLinearLayout stickyLayout;

  private CalendarListBinding(BorderStickyLinearLayout rootView, MaterialCalendarView calendar,
      LinearLayout headerLayout, TextView titleText, ImageView leftIcon, ImageView rightIcon,
      LinearLayout footerLayout, Alo7RecyclerView recyclerView, PtrClassicLayout refreshLayout,
      BorderStickyLinearLayout stickyLayout) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stickyLayout = stickyLayout;
  }

  @Override
  public BorderStickyLinearLayout getRoot() {
    return rootView;
  }

  public static CalendarListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand when attachToParent
   * is true, so parent must be non-null in that case. Passing a parent without attaching still
   * lets it supply layout parameters for the root.
   */
  public static CalendarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_calendar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarListBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is rewritten before each lookup, so when a lookup returns null and breaks out, id names
    // exactly that view. For example, a missing headerLayout leaves id at R.id.headerLayout, after
    // the calendar check has already passed.
    missingId: {
      id = R.id.calendar;
      MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.calendarRecyclerView;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PtrClassicLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a BorderStickyLinearLayout fails here with a ClassCastException instead
      // of the missing-view error.
      BorderStickyLinearLayout stickyLayout = (BorderStickyLinearLayout) rootView;

      return new CalendarListBinding((BorderStickyLinearLayout) rootView, calendar, headerLayout,
          titleText, leftIcon, rightIcon, footerLayout, recyclerView, refreshLayout, stickyLayout);
    }
    // The id is turned into its full resource name for the exception message, such as a name
    // ending in id/headerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

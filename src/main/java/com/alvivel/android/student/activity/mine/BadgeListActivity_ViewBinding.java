/*
 * Connects BadgeListActivity to its views. The constructor looks up each required view by id in
 * source, casts it to its field's type, and attaches a debouncing listener on the back view that
 * calls onBackClick. unbind nulls every field and removes that listener, and a second call throws.
 */
package com.alvivel.android.student.activity.mine;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

public class BadgeListActivity_ViewBinding implements Unbinder {
  private BadgeListActivity target;

  /**
   * Kept only so that unbind can detach the back listener; the activity has no field for it.
   */
  private View backView;

  public BadgeListActivity_ViewBinding(final BadgeListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or holds a view of another type.
    target.badgeListLayout = Utils.findRequiredViewAsType(source, R.id.badge_list, "field 'badgeListLayout'", FlexboxLayout.class);
    target.monthBadgeTitle = Utils.findRequiredViewAsType(source, R.id.month_badge_title, "field 'monthBadgeTitle'", TextView.class);
    target.totalBadgeTitle = Utils.findRequiredViewAsType(source, R.id.total_badge_title, "field 'totalBadgeTitle'", TextView.class);
    target.monthBadgeLayout = Utils.findRequiredViewAsType(source, R.id.month_badge_layout, "field 'monthBadgeLayout'", LinearLayout.class);
    target.studentIcon = Utils.findRequiredViewAsType(source, R.id.student_icon, "field 'studentIcon'", ImageView.class);
    target.badgeCount = Utils.findRequiredViewAsType(source, R.id.total_badge_hint, "field 'badgeCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", NestedScrollView.class);
    target.dummyTitle = Utils.findRequiredViewAsType(source, R.id.dummy_title, "field 'dummyTitle'", TextView.class);
    // Bound as a plain View, with no cast, since only its alpha is changed.
    target.dummyBg = Utils.findRequiredView(source, R.id.dummy_title_bg, "field 'dummyBg'");
    View view;
    // The back view has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    BadgeListActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeListLayout = null;
    target.monthBadgeTitle = null;
    target.totalBadgeTitle = null;
    target.monthBadgeLayout = null;
    target.studentIcon = null;
    target.badgeCount = null;
    target.scrollView = null;
    target.dummyTitle = null;
    target.dummyBg = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }

}

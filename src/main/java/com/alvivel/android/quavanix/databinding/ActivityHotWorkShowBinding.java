/*
 * Binds the activity_hot_work_show layout: a NestedScrollView root containing a report TextView
 * and a QuavaNixEntryTopView. inflate creates the tree and hands it to bind, which checks
 * tv_report and then work_show and builds the holder only when both are present.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.quavanix.view.QuavaNixEntryTopView;

public final class ActivityHotWorkShowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final QuavaNixEntryTopView workShow;

  @NonNull
  public static ActivityHotWorkShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotWorkShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only contributes layout parameters; the addView below attaches when asked,
    // so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_hot_work_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that was given to bind.
    return rootView;
  }

  private ActivityHotWorkShowBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvReport, @NonNull QuavaNixEntryTopView workShow) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.workShow = workShow;
  }

  @NonNull
  public static ActivityHotWorkShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If tv_report exists but work_show does not, id remains R.id.work_show and the message names
    // that resource.
    missingId: {
      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.work_show;
      QuavaNixEntryTopView workShow = ViewBindings.findChildViewById(rootView, id);
      if (workShow == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ActivityHotWorkShowBinding((NestedScrollView) rootView, tvReport, workShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

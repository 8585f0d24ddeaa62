/*
 * Binds the item_report layout, whose RelativeLayout root holds five text views for correct rate,
 * date, label, name and title. A caller inflates through either inflate overload or passes an
 * existing view to bind. bind resolves the five IDs in order, casting each result to TextView, and
 * stops at the first ID that yields no view. In that case it throws a NullPointerException naming
 * that ID; otherwise it returns a holder whose fields are all non-null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which checks every view first.
   */
  private ItemReportBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCorrectRate,
      @NonNull TextView tvDate, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCorrectRate = tvCorrectRate;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the return value on the item root while still letting parent
    // shape the layout params. The explicit addView requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in field order, and each break leaves id on the view that could not be
    // found, so later IDs are not checked once one fails.
    missingId: {
      id = R.id.tv_correct_rate;
      TextView tvCorrectRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five text views were found. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ItemReportBinding((RelativeLayout) rootView, tvCorrectRate, tvDate, tvLabel,
          tvName, tvTitle);
    }
    // Resolves the recorded ID to its resource name so the message identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

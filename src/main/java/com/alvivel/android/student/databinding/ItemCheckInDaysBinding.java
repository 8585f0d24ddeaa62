/*
 * Binds item_check_in_days: a FrameLayout root holding one TextView, tv_check_in_day. Both inflate
 * overloads funnel into bind, so a binding exists only when that TextView is found beneath the
 * root. Otherwise bind throws a NullPointerException naming the id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ItemCheckInDaysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCheckInDay;

  @NonNull public static ItemCheckInDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemCheckInDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated without attaching, so the item itself, not root, is what bind receives as its root.
    View view = inflater.inflate(R.layout.item_check_in_days, root, false);
    // attachToRoot true requires a non-null root, because addView is called on it directly.
    if (attachToRoot) root.addView(view);
    return bind(view);
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  private ItemCheckInDaysBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCheckInDay) {
    this.rootView = rootView;
    this.tvCheckInDay = tvCheckInDay;
  }

  @NonNull
  public static ItemCheckInDaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_check_in_day;
      TextView tvCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDay == null) {
        break missingId;
      }

      return new ItemCheckInDaysBinding((FrameLayout) rootView, tvCheckInDay);
    }
    // With only one lookup, id here can only be R.id.tv_check_in_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

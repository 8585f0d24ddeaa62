/*
 * Binds the activity_check_in_introduce layout, a FrameLayout root with two TextViews, and exposes
 * them as final fields. Both inflate overloads funnel into bind, which requires both views and
 * throws a NullPointerException naming the first one that is absent.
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

public final class ActivityCheckInIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSignDate;

  @NonNull
  public final TextView tvSignIntroduce;

  private ActivityCheckInIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSignDate, @NonNull TextView tvSignIntroduce) {
    this.rootView = rootView;
    this.tvSignDate = tvSignDate;
    this.tvSignIntroduce = tvSignIntroduce;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachment is requested it is done by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_check_in_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInIntroduceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_sign_date is checked before tv_sign_introduce, so it is the one named when both are
      // missing.
      id = R.id.tv_sign_date;
      TextView tvSignDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDate == null) {
        break missingId;
      }

      id = R.id.tv_sign_introduce;
      TextView tvSignIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIntroduce == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, after both lookups have passed.
      return new ActivityCheckInIntroduceBinding((FrameLayout) rootView, tvSignDate,
          tvSignIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

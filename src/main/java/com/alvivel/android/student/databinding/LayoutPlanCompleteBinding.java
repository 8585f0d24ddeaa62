/*
 * Binds a plan-complete panel whose RelativeLayout root holds a close icon and two text views.
 * inflate builds the root without attaching it, adds it to the parent on request and passes it to
 * bind. bind resolves the three children in order and fails on the first one not found.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutPlanCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvPlanName;

  private LayoutPlanCompleteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvFinished, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFinished = tvFinished;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the flag check below never
    // touches the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_plan_complete, parent, false);
    if (attachToParent) {
      // Adding by hand after inflate keeps root as the layout's own view. A caller passing true
      // must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_finished;
      TextView tvFinished = ViewBindings.findChildViewById(rootView, R.id.tv_finished);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, R.id.tv_plan_name);
      if (tvPlanName == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the layout root; any other view type passed to bind
      // fails here with ClassCastException.
      return new LayoutPlanCompleteBinding((RelativeLayout) rootView, ivClose, tvFinished,
          tvPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

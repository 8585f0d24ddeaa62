/*
 * Binds the task-filter button layout, a LinearLayout holding an image and a text label. bind
 * needs both children and throws, naming the first one missing. The inflate overloads create the
 * layout and reuse bind.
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

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTaskFilterBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterImg;

  @NonNull
  public final TextView filterText;

  private ViewTaskFilterBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterImg,
      @NonNull TextView filterText) {
    this.rootView = rootView;
    this.filterImg = filterImg;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskFilterBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached instance with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskFilterBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind gets the inflated root. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_task_filter_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskFilterBtnBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // filterImg is tried first, so if both views are absent the message names filterImg.
    missingId: {
      id = R.id.filterImg;
      ImageView filterImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterImg == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewTaskFilterBtnBinding((LinearLayout) rootView, filterImg, filterText);
    }
    // Converts the failing id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

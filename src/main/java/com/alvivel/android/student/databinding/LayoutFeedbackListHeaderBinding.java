/*
 * Binds a header layout whose LinearLayout root holds one text view. inflate creates the root
 * unattached and adds it to the parent only on request. bind then checks the text view and wraps
 * the root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutFeedbackListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextview;

  private LayoutFeedbackListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextview) {
    this.rootView = rootView;
    this.headerTextview = headerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_feedback_list_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackListHeaderBinding bind(@NonNull View rootView) {
    TextView headerTextview = ViewBindings.findChildViewById(rootView, R.id.header_textview);
    if (headerTextview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.header_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if bind is given a view that is not a LinearLayout.
    return new LayoutFeedbackListHeaderBinding((LinearLayout) rootView, headerTextview);
  }
}

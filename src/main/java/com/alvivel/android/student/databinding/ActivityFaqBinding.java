/*
 * Binds the activity_faq layout: a LinearLayout root holding a FeedbackBottomView and an
 * Alo7RecyclerView. bind looks the two children up in a fixed order and either builds the instance
 * with all of them or throws, so no field is ever left null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.view.FeedbackBottomView;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedbackBottomView helpFeedbackbottomview;

  @NonNull
  public final Alo7RecyclerView helpRecyclerview;

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and the same root is handed to bind whether or not
      // it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityFaqBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackBottomView helpFeedbackbottomview,
      @NonNull Alo7RecyclerView helpRecyclerview) {
    this.rootView = rootView;
    this.helpFeedbackbottomview = helpFeedbackbottomview;
    this.helpRecyclerview = helpRecyclerview;
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both views are absent, the break on this first one means
      // the message names help_feedbackbottomview.
      id = R.id.help_feedbackbottomview;
      FeedbackBottomView helpFeedbackbottomview = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedbackbottomview == null) {
        break missingId;
      }

      id = R.id.help_recyclerview;
      Alo7RecyclerView helpRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (helpRecyclerview == null) {
        break missingId;
      }

      // Every required child has been found by this point; only the root cast can still fail, with
      // ClassCastException.
      return new ActivityFaqBinding((LinearLayout) rootView, helpFeedbackbottomview,
          helpRecyclerview);
    }
    // Reached only through a break, when id holds the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

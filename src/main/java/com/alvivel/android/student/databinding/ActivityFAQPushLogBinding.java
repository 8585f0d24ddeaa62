/*
 * Has the same shape as the fix-data binding, for the activity_f_a_q_push_log layout: a
 * LinearLayout root plus the Button with id log_push_btn, reachable only through inflate or bind.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityFAQPushLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button logPushBtn;

  @NonNull
  public static ActivityFAQPushLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFAQPushLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_f_a_q_push_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityFAQPushLogBinding(@NonNull LinearLayout rootView, @NonNull Button logPushBtn) {
    this.rootView = rootView;
    this.logPushBtn = logPushBtn;
  }

  @NonNull
  public static ActivityFAQPushLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.log_push_btn;
      Button logPushBtn = ViewBindings.findChildViewById(rootView, id);
      if (logPushBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root that is not a LinearLayout. It runs
      // only once the button has been found.
      return new ActivityFAQPushLogBinding((LinearLayout) rootView, logPushBtn);
    }
    // getResourceName gives the full resource name, ending in id/log_push_btn, which goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

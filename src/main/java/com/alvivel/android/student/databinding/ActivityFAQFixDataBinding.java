/*
 * Gives typed access to the activity_f_a_q_fix_data layout: its LinearLayout root and the Button
 * with id fix_data_btn. Both inflate overloads end in bind, which is the only caller of the
 * private constructor, so every instance has already found the button under its root.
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

public final class ActivityFAQFixDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fixDataBtn;

  @NonNull
  public static ActivityFAQFixDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFAQFixDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent,
    // because bind must receive that root. Attaching is then done by hand. Passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_f_a_q_fix_data, parent, false);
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

  private ActivityFAQFixDataBinding(@NonNull LinearLayout rootView, @NonNull Button fixDataBtn) {
    this.rootView = rootView;
    this.fixDataBtn = fixDataBtn;
  }

  @NonNull
  public static ActivityFAQFixDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets any failed lookup break out to one shared error path.
      id = R.id.fix_data_btn;
      Button fixDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (fixDataBtn == null) {
        break missingId;
      }

      return new ActivityFAQFixDataBinding((LinearLayout) rootView, fixDataBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

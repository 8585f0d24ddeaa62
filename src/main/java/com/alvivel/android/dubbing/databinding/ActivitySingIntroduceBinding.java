/*
 * Binds the introduce layout to its single text view: inflate builds the tree from the layout
 * resource and bind looks up tv_sign_date, throwing with that id's resource name if it is absent.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySingIntroduceBinding implements ViewBinding {
  public final TextView tvSignDate;

  private final FrameLayout rootView;

  private ActivitySingIntroduceBinding(FrameLayout rootView, TextView tvSignDate) {
    this.rootView = rootView;
    this.tvSignDate = tvSignDate;
  }

  public static ActivitySingIntroduceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySingIntroduceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the new root is returned; addView attaches it only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(
    com.alvivel.android.dubbing.R.layout.activity_sing_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view there is no labeled block: the single check throws directly, naming
   * tv_sign_date.
   */
  public static ActivitySingIntroduceBinding bind(View rootView) {
    int id = com.alvivel.android.dubbing.R.id.tv_sign_date;
    TextView tvSignDate = ViewBindings.findChildViewById(rootView, id);
    if (tvSignDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast to FrameLayout runs after the lookup, so a root of another class fails with
    // ClassCastException rather than the missing-view message.
    return new ActivitySingIntroduceBinding((FrameLayout) rootView, tvSignDate);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

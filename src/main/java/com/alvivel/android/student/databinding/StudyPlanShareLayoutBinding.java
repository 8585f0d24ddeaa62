/*
 * Binds the study_plan_share_layout tree to its two share images and its LinearLayout root. inflate
 * builds the tree from R.layout.study_plan_share_layout and passes it to bind. bind checks
 * iv_share_moment, then iv_share_wechat, via findChildViewById and throws a NullPointerException
 * naming the first one that returns null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudyPlanShareLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivShareMoment;

  public final ImageView ivShareWechat;

  /**
   * Alias of the root: bind assigns the cast rootView here, so it never differs from getRoot.
   */
  public final LinearLayout planShareLayout;

  private StudyPlanShareLayoutBinding(LinearLayout rootView,
      ImageView ivShareMoment, ImageView ivShareWechat,
      LinearLayout planShareLayout) {
    this.rootView = rootView;
    this.ivShareMoment = ivShareMoment;
    this.ivShareWechat = ivShareWechat;
    this.planShareLayout = planShareLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StudyPlanShareLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, with parent used only for layout parameters; a true
   * attachToParent then needs a non-null parent for addView.
   */
  public static StudyPlanShareLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_plan_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudyPlanShareLayoutBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_share_moment;
      ImageView ivShareMoment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareMoment == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      // Cast after both lookups, so the root type is checked only once both images were found; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout planShareLayout = (LinearLayout) rootView;

      return new StudyPlanShareLayoutBinding((LinearLayout) rootView, ivShareMoment, ivShareWechat,
          planShareLayout);
    }
    // getResourceName expands the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

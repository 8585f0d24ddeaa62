/*
 * Collects the ten views of the visa confirm layout under a RelativeLayout root: a confirm button,
 * a title, six metadata text views and a divider. Creation goes through inflate, which loads the
 * layout, and then bind, which looks up the nine children in declaration order. bind calls the
 * private constructor only after every lookup has succeeded. If a child is absent, bind throws a
 * NullPointerException that names the first missing id. The fields never change after
 * construction.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityVisaConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button verifyBtn;

  @NonNull
  public final TextView verifyMetaDescription;

  /**
   * Only the divider's presence is checked. Its declared type View accepts any widget at that id.
   */
  @NonNull
  public final View verifyMetaDivider;

  @NonNull
  public final TextView verifyMetaLevel;

  @NonNull
  public final TextView verifyMetaTime;

  @NonNull
  public final TextView verifyMetaTimeLength;

  @NonNull
  public final TextView verifyMetaTitle;

  @NonNull
  public final TextView verifyMetaUpdateTime;

  @NonNull
  public final TextView verifyTitle;

  /**
   * Seven TextView parameters sit side by side here. The compiler cannot tell them apart, so
   * bind's argument list must keep exactly this order.
   */
  private ActivityVisaConfirmBinding(@NonNull RelativeLayout rootView, @NonNull Button verifyBtn,
      @NonNull TextView verifyMetaDescription, @NonNull View verifyMetaDivider,
      @NonNull TextView verifyMetaLevel, @NonNull TextView verifyMetaTime,
      @NonNull TextView verifyMetaTimeLength, @NonNull TextView verifyMetaTitle,
      @NonNull TextView verifyMetaUpdateTime, @NonNull TextView verifyTitle) {
    this.rootView = rootView;
    this.verifyBtn = verifyBtn;
    this.verifyMetaDescription = verifyMetaDescription;
    this.verifyMetaDivider = verifyMetaDivider;
    this.verifyMetaLevel = verifyMetaLevel;
    this.verifyMetaTime = verifyMetaTime;
    this.verifyMetaTimeLength = verifyMetaTimeLength;
    this.verifyMetaTitle = verifyMetaTitle;
    this.verifyMetaUpdateTime = verifyMetaUpdateTime;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. The root then keeps whatever layout params the inflater gives a
    // parentless view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument affects only layout params, because attachment is left to the addView
    // call that follows.
    View root = inflater.inflate(R.layout.activity_visa_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if both verify_btn and verify_title were absent, the break happens at the first
      // check, and the message names verify_btn.
      id = R.id.verify_btn;
      Button verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.verify_meta_description;
      TextView verifyMetaDescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaDescription == null) {
        break missingId;
      }

      id = R.id.verify_meta_divider;
      // Each lookup searches the whole subtree below rootView, not only its direct children. Views
      // nested inside inner layouts are still found.
      View verifyMetaDivider = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaDivider == null) {
        break missingId;
      }

      id = R.id.verify_meta_level;
      TextView verifyMetaLevel = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaLevel == null) {
        break missingId;
      }

      id = R.id.verify_meta_time;
      TextView verifyMetaTime = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTime == null) {
        break missingId;
      }

      id = R.id.verify_meta_time_length;
      TextView verifyMetaTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTimeLength == null) {
        break missingId;
      }

      id = R.id.verify_meta_title;
      TextView verifyMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTitle == null) {
        break missingId;
      }

      id = R.id.verify_meta_update_time;
      TextView verifyMetaUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaUpdateTime == null) {
        break missingId;
      }

      id = R.id.verify_title;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass. Other root types fail here even
      // when all children exist.
      return new ActivityVisaConfirmBinding((RelativeLayout) rootView, verifyBtn,
          verifyMetaDescription, verifyMetaDivider, verifyMetaLevel, verifyMetaTime,
          verifyMetaTimeLength, verifyMetaTitle, verifyMetaUpdateTime, verifyTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in the app's resources.
    // In that case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_organization layout, a ConstraintLayout root, to typed fields: three
 * ImageViews, a nested ConstraintLayout, five TextViews and a plain View. The two inflate
 * overloads and a direct call to bind all converge on bind. bind looks up the ten children in a
 * fixed order and stops at the first absent one with a NullPointerException naming it. Only when
 * every lookup succeeds does it call the private constructor, so a binding never holds a partial
 * set of views.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOrgBg;

  @NonNull
  public final ImageView imgOrgLogo;

  /**
   * A nested ConstraintLayout inside the root, distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout orgContentContainer;

  @NonNull
  public final TextView orgNoContent;

  @NonNull
  public final TextView tvDialHint;

  @NonNull
  public final TextView tvOrgDesc;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgPhone;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind after all ten lookups succeeded; every public field
   * is therefore non-null.
   */
  private ActivityOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgOrgBg, @NonNull ImageView imgOrgLogo,
      @NonNull ConstraintLayout orgContentContainer, @NonNull TextView orgNoContent,
      @NonNull TextView tvDialHint, @NonNull TextView tvOrgDesc, @NonNull TextView tvOrgName,
      @NonNull TextView tvOrgPhone, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgOrgBg = imgOrgBg;
    this.imgOrgLogo = imgOrgLogo;
    this.orgContentContainer = orgContentContainer;
    this.orgNoContent = orgNoContent;
    this.tvDialHint = tvDialHint;
    this.tvOrgDesc = tvOrgDesc;
    this.tvOrgName = tvOrgName;
    this.tvOrgPhone = tvOrgPhone;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with parent used only for layout params; when attachToParent is
    // true a non-null parent is required because addView is called on it.
    View root = inflater.inflate(R.layout.activity_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID that failed. If both
    // tvOrgName and tvOrgPhone are missing, the break happens at tvOrgName and tvOrgPhone is never
    // looked up, so only tvOrgName is reported.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgOrgBg;
      ImageView imgOrgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgOrgBg == null) {
        break missingId;
      }

      id = R.id.imgOrgLogo;
      ImageView imgOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOrgLogo == null) {
        break missingId;
      }

      id = R.id.orgContentContainer;
      ConstraintLayout orgContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgContentContainer == null) {
        break missingId;
      }

      id = R.id.orgNoContent;
      TextView orgNoContent = ViewBindings.findChildViewById(rootView, id);
      if (orgNoContent == null) {
        break missingId;
      }

      id = R.id.tvDialHint;
      TextView tvDialHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialHint == null) {
        break missingId;
      }

      id = R.id.tvOrgDesc;
      TextView tvOrgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgDesc == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvOrgPhone;
      TextView tvOrgPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhone == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with ClassCastException.
      return new ActivityOrganizationBinding((ConstraintLayout) rootView, imgBack, imgOrgBg,
          imgOrgLogo, orgContentContainer, orgNoContent, tvDialHint, tvOrgDesc, tvOrgName,
          tvOrgPhone, viewDivider);
    }
    // Reached only through a break. getResourceName converts the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

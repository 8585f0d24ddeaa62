/*
 * Binds the badge share layout: badge background, image, name, requirement and claim date, the
 * user's avatar and name, and an organization info block, all under a ConstraintLayout root.
 * Besides plain widgets it holds library and app view classes (CircleImageView, AvatarView,
 * ShareOrganizationLayout). Those must be the actual classes the layout declares for their ids.
 * inflate builds the layout and hands it to bind, which resolves all eight children before
 * constructing the binding.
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

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ShareOrganizationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BadgeShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the view under badge_bg must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView badgeBg;

  @NonNull
  public final TextView badgeClaimDate;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final TextView badgeRequirement;

  @NonNull
  public final ShareOrganizationLayout shareOrgInfo;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final TextView userName;

  private BadgeShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView badgeBg, @NonNull TextView badgeClaimDate,
      @NonNull ImageView badgeImage, @NonNull TextView badgeName,
      @NonNull TextView badgeRequirement, @NonNull ShareOrganizationLayout shareOrgInfo,
      @NonNull AvatarView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.badgeBg = badgeBg;
    this.badgeClaimDate = badgeClaimDate;
    this.badgeImage = badgeImage;
    this.badgeName = badgeName;
    this.badgeRequirement = badgeRequirement;
    this.shareOrgInfo = shareOrgInfo;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params; with attachToParent true the later addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.badge_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null one sets id and breaks out to the error path.
    missingId: {
      // The generic lookup casts to the declared type, so a mismatched view class throws
      // ClassCastException here rather than producing the missing-id error.
      CircleImageView badgeBg = ViewBindings.findChildViewById(rootView, R.id.badge_bg);
      if (badgeBg == null) {
        id = R.id.badge_bg;
        break missingId;
      }
      TextView badgeClaimDate = ViewBindings.findChildViewById(rootView, R.id.badge_claim_date);
      if (badgeClaimDate == null) {
        id = R.id.badge_claim_date;
        break missingId;
      }
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, R.id.badge_image);
      if (badgeImage == null) {
        id = R.id.badge_image;
        break missingId;
      }
      TextView badgeName = ViewBindings.findChildViewById(rootView, R.id.badge_name);
      if (badgeName == null) {
        id = R.id.badge_name;
        break missingId;
      }
      TextView badgeRequirement = ViewBindings.findChildViewById(rootView, R.id.badge_requirement);
      if (badgeRequirement == null) {
        id = R.id.badge_requirement;
        break missingId;
      }
      // The app's own layout class, required like any other view; its absence makes bind throw.
      ShareOrganizationLayout shareOrgInfo = ViewBindings.findChildViewById(rootView, R.id.share_org_info);
      if (shareOrgInfo == null) {
        id = R.id.share_org_info;
        break missingId;
      }
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, R.id.user_avatar);
      if (userAvatar == null) {
        id = R.id.user_avatar;
        break missingId;
      }
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; all eight children are already
      // non-null at this point.
      return new BadgeShareLayoutBinding((ConstraintLayout) rootView, badgeBg, badgeClaimDate,
          badgeImage, badgeName, badgeRequirement, shareOrgInfo, userAvatar, userName);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

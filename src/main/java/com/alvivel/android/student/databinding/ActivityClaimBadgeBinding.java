/*
 * Binds the activity_claim_badge layout: a ConstraintLayout root with nine required views, among
 * them a ViewPager, a library AvatarView, a Button, and several ImageViews and TextViews. Callers
 * inflate through either overload or call bind on an existing tree. bind checks each view in
 * declaration order and builds the binding only when all nine are present. The fields are final
 * and public, so callers read views directly but cannot swap them.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public final class ActivityClaimBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ViewPager badgeViewPager;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * A view type from the library module; the element with img_avatar must be an AvatarView or a
   * subclass, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final AvatarView imgAvatar;

  @NonNull
  public final ImageView lightBg;

  @NonNull
  public final Button receiveBtn;

  @NonNull
  public final TextView receiveNum;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final TextView tvClaimBadgeTitle;

  private ActivityClaimBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull ViewPager badgeViewPager,
      @NonNull FrameLayout containerLayout, @NonNull AvatarView imgAvatar,
      @NonNull ImageView lightBg, @NonNull Button receiveBtn, @NonNull TextView receiveNum,
      @NonNull ImageView shareView, @NonNull TextView tvClaimBadgeTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.badgeViewPager = badgeViewPager;
    this.containerLayout = containerLayout;
    this.imgAvatar = imgAvatar;
    this.lightBg = lightBg;
    this.receiveBtn = receiveBtn;
    this.receiveNum = receiveNum;
    this.shareView = shareView;
    this.tvClaimBadgeTitle = tvClaimBadgeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind receives the inflated root
    // rather than the parent, which LayoutInflater would return if asked to attach.
    View root = inflater.inflate(R.layout.activity_claim_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every required view is looked up the same way: set id, search, and break to the error path
      // on null. The order here fixes which ID is reported first.
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.badge_view_pager;
      ViewPager badgeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewPager == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      // The type argument is inferred from the declared AvatarView, so a cast is applied even
      // though none is written.
      AvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.light_bg;
      ImageView lightBg = ViewBindings.findChildViewById(rootView, id);
      if (lightBg == null) {
        break missingId;
      }

      id = R.id.receive_btn;
      Button receiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiveBtn == null) {
        break missingId;
      }

      id = R.id.receive_num;
      TextView receiveNum = ViewBindings.findChildViewById(rootView, id);
      if (receiveNum == null) {
        break missingId;
      }

      id = R.id.share_view;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tv_claim_badge_title;
      TextView tvClaimBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimBadgeTitle == null) {
        break missingId;
      }

      // All nine lookups have succeeded, but the root cast to ConstraintLayout can still throw if
      // the layout's root changed type.
      return new ActivityClaimBadgeBinding((ConstraintLayout) rootView, backView, badgeViewPager,
          containerLayout, imgAvatar, lightBg, receiveBtn, receiveNum, shareView, tvClaimBadgeTitle);
    }
    // For example, if only share_view is absent, the first seven lookups pass, id is set to
    // share_view's ID, the eighth lookup returns null, and the message names share_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

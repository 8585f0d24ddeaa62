/*
 * Binds a banner item whose LinearLayout root contains an avatar view and an image. inflate builds
 * the root detached, adds it to the parent on request and passes it to bind. bind looks up the two
 * children by ID and throws naming the first one not found.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public final class LayoutGoodsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avAvatar;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llItemBanner;

  private LayoutGoodsBannerBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avAvatar,
      @NonNull ImageView ivBanner, @NonNull LinearLayout llItemBanner) {
    this.rootView = rootView;
    this.avAvatar = avAvatar;
    this.ivBanner = ivBanner;
    this.llItemBanner = llItemBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params for the root, while
    // the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.layout_goods_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.av_avatar;
      AvatarView avAvatar = ViewBindings.findChildViewById(rootView, R.id.av_avatar);
      if (avAvatar == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, R.id.iv_banner);
      if (ivBanner == null) {
        break missingId;
      }

      // llItemBanner is the root itself, not a child, so it needs no lookup or null check;
      // rootView and llItemBanner always reference the same object.
      LinearLayout llItemBanner = (LinearLayout) rootView;

      return new LayoutGoodsBannerBinding((LinearLayout) rootView, avAvatar, ivBanner,
          llItemBanner);
    }
    // id holds av_avatar or iv_banner, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

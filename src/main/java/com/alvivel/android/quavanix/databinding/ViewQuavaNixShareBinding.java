/*
 * Binds the view_center_show_share layout, whose root is a FrameLayout holding a RelativeLayout
 * container, a background image, two CircleImageViews and three text views. inflate creates the
 * tree and passes it to bind. bind looks up all seven children by id and builds the binding only
 * when each is present. The first child not found stops bind with an exception naming its
 * resource, so the public fields are never null.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.quavanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuavaNixShareBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is a FrameLayout, and bind casts the passed view to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView shareAvatar;

  @NonNull
  public final ImageView shareBg;

  @NonNull
  public final CircleImageView shareCode;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final TextView shareExtra;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public static ViewQuavaNixShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuavaNixShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attachment goes through addView, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_center_show_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewQuavaNixShareBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView shareAvatar, @NonNull ImageView shareBg,
      @NonNull CircleImageView shareCode, @NonNull RelativeLayout shareContainer,
      @NonNull TextView shareExtra, @NonNull TextView shareName, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.shareAvatar = shareAvatar;
    this.shareBg = shareBg;
    this.shareCode = shareCode;
    this.shareContainer = shareContainer;
    this.shareExtra = shareExtra;
    this.shareName = shareName;
    this.shareTitle = shareTitle;
  }

  @NonNull
  public static ViewQuavaNixShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order share_avatar, share_bg, share_code, share_container, share_extra,
    // share_name, share_title; the first null one breaks out with id still set to it.
    missingId: {
      id = R.id.share_avatar;
      CircleImageView shareAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareAvatar == null) {
        break missingId;
      }

      id = R.id.share_bg;
      ImageView shareBg = ViewBindings.findChildViewById(rootView, id);
      if (shareBg == null) {
        break missingId;
      }

      id = R.id.share_code;
      // share_code is typed as a CircleImageView like share_avatar, so the view under that id must
      // be one.
      CircleImageView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      id = R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_extra;
      TextView shareExtra = ViewBindings.findChildViewById(rootView, id);
      if (shareExtra == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewQuavaNixShareBinding((FrameLayout) rootView, shareAvatar, shareBg, shareCode, shareContainer, shareExtra, shareName, shareTitle);
    }
    // Example: if share_container is absent, the three lookups before it succeed, id holds
    // R.id.share_container, and the message names it even when share_title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

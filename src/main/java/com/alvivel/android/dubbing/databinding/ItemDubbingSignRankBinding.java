/*
 * Inflates or wraps the item_dubbing_sign_rank layout, whose root is a RelativeLayout, and exposes
 * its avatar, rank image and four text views. Both inflate overloads end in bind, which resolves
 * the six children by ID in a fixed order and builds the binding only when all are found;
 * otherwise it throws naming the first missing ID.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDubbingSignRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvThumbCount;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWorkName;

  /**
   * Inflates detached and without a parent; the caller adds getRoot() to a container later.
   */
  @NonNull
  public static ItemDubbingSignRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, as addView is called on it; with false
   * it only lets the inflater produce matching layout params.
   */
  @NonNull
  public static ItemDubbingSignRankBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent, which keeps the
    // RelativeLayout cast in bind valid.
    View root = inflater.inflate(R.layout.item_dubbing_sign_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemDubbingSignRankBinding(@NonNull RelativeLayout rootView,
                                     @NonNull AvatarView avatarView, @NonNull ImageView ivRank,
                                     @NonNull TextView tvRank, @NonNull TextView tvThumbCount,
                                     @NonNull TextView tvUsername, @NonNull TextView tvWorkName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivRank = ivRank;
    this.tvRank = tvRank;
    this.tvThumbCount = tvThumbCount;
    this.tvUsername = tvUsername;
    this.tvWorkName = tvWorkName;
  }

  /**
   * id is assigned before each lookup, so a break leaves it on the view that was null. Example:
   * avatar_view, iv_rank and tv_rank found but tv_thumb_count missing gives an exception naming
   * tv_thumb_count, and tv_username and tv_work_name are never searched.
   */
  @NonNull
  public static ItemDubbingSignRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_thumb_count;
      TextView tvThumbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      return new ItemDubbingSignRankBinding((RelativeLayout) rootView, avatarView, ivRank, tvRank,
          tvThumbCount, tvUsername, tvWorkName);
    }
    // Only reachable by a break, so id always holds an assigned ID; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

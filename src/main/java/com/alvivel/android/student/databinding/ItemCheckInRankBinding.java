/*
 * Binds item_check_in_rank: a RelativeLayout row with avatar and rank images plus rank,
 * thumb-count, username and work-name texts. It also exposes the root itself as rlCheckInRank, so
 * getRoot and that field return the same object. bind resolves the other six ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ItemCheckInRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView ivRank;

  /**
   * The same instance as rootView. bind takes it from the cast root rather than finding it by id.
   */
  @NonNull
  public final RelativeLayout rlCheckInRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvThumbCount;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWorkName;

  @NonNull public static ItemCheckInRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemCheckInRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated detached so that bind receives the item itself; root only supplies layout params.
    View view = inflater.inflate(R.layout.item_check_in_rank, root, false);
    // attachToRoot true requires a non-null root.
    if (attachToRoot) root.addView(view);
    return bind(view);
  }

  @Override
  @NonNull public RelativeLayout getRoot() { return rootView; }

  private ItemCheckInRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarView,
      @NonNull ImageView ivRank, @NonNull RelativeLayout rlCheckInRank, @NonNull TextView tvRank,
      @NonNull TextView tvThumbCount, @NonNull TextView tvUsername, @NonNull TextView tvWorkName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivRank = ivRank;
    this.rlCheckInRank = rlCheckInRank;
    this.tvRank = tvRank;
    this.tvThumbCount = tvThumbCount;
    this.tvUsername = tvUsername;
    this.tvWorkName = tvWorkName;
  }

  @NonNull
  public static ItemCheckInRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // The root is reused here instead of searched for, because findChildViewById looks only
      // beneath rootView. No null check applies, but the cast throws ClassCastException if the
      // root is not a RelativeLayout. Its place between the lookups does not change which id a
      // failure reports.
      RelativeLayout rlCheckInRank = (RelativeLayout) rootView;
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

      // rootView is cast again for the root field, which yields the same reference as
      // rlCheckInRank.
      return new ItemCheckInRankBinding((RelativeLayout) rootView, avatarView, ivRank,
          rlCheckInRank, tvRank, tvThumbCount, tvUsername, tvWorkName);
    }
    // Example: with avatar_view and iv_rank present but tv_rank absent, id here is R.id.tv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the header_dubbing_sign_ranking layout and holds its avatar, share button,
 * card and four text views in final fields. Both inflate overloads end in bind, which finds each
 * child by ID in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first ID it could not find. One instance stays tied to one view tree, since
 * no field is ever reassigned.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderDubbingSignRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvThumbCount;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWorkName;

  /**
   * Inflates with no parent and without attaching; the caller must place getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static HeaderDubbingSignRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static HeaderDubbingSignRankingBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    // Attaching is always false here so the inflater returns the layout root itself rather than
    // the parent, which bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.header_dubbing_sign_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private HeaderDubbingSignRankingBinding(@NonNull FrameLayout rootView,
                                          @NonNull AvatarView avatarView, @NonNull Button btnShare,
                                          @NonNull CardView cardViewItem, @NonNull TextView tvRank,
                                          @NonNull TextView tvThumbCount,
                                          @NonNull TextView tvUsername,
                                          @NonNull TextView tvWorkName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnShare = btnShare;
    this.cardViewItem = cardViewItem;
    this.tvRank = tvRank;
    this.tvThumbCount = tvThumbCount;
    this.tvUsername = tvUsername;
    this.tvWorkName = tvWorkName;
  }

  /**
   * Each step stores the ID in id before searching, so a null result breaks out with id naming
   * exactly that view. Example: avatar_view found and btn_share missing means the block exits at
   * the second check, the later views are never searched, and the exception names btn_share.
   */
  @NonNull
  public static HeaderDubbingSignRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.card_view_item;
      CardView cardViewItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItem == null) {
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

      // The given view must itself be a FrameLayout, or this cast throws ClassCastException.
      return new HeaderDubbingSignRankingBinding((FrameLayout) rootView, avatarView, btnShare,
          cardViewItem, tvRank, tvThumbCount, tvUsername, tvWorkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

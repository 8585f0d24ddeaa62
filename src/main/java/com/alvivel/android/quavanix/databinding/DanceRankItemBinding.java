/*
 * Binds the dance_rank_item layout, a ConstraintLayout holding four text views, a CircleImageView
 * and a plain ImageView. inflate creates the tree and hands it to bind. bind looks up all six
 * children by id and builds the binding only if none is missing; otherwise it throws with the
 * absent id's name. Every lookup happens once at bind time, so later code reads the final fields
 * directly without searching the tree.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.quavanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DanceRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final CircleImageView iconView;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  @NonNull
  public static DanceRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanceRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind always receives the inflated row itself, never the
    // parent.
    View root = inflater.inflate(R.layout.dance_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DanceRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorView,
      @NonNull CircleImageView iconView, @NonNull TextView likeNum, @NonNull TextView nameView,
      @NonNull ImageView rankIcon, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.iconView = iconView;
    this.likeNum = likeNum;
    this.nameView = nameView;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
  }

  @NonNull
  public static DanceRankItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out of this block with id still set to that lookup, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.author_view;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      CircleImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; every child
      // passed here has been checked non-null.
      return new DanceRankItemBinding((ConstraintLayout) rootView, authorView, iconView, likeNum, nameView, rankIcon, rankText);
    }
    // Example: with like_num absent, authorView and iconView are found, the third lookup breaks,
    // and the message names like_num even if rank_text is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

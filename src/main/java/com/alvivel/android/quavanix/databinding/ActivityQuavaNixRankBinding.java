/*
 * Holds typed references to the twelve required views of the activity_center_show_rank layout
 * under its ConstraintLayout root, including the RecyclerView, the share-work ConstraintLayout and
 * the no-work LinearLayout with its own author and icon views. inflate builds the tree with the
 * given inflater and passes it to bind. bind finds each view by ID in a fixed order and constructs
 * the holder only when all twelve exist; otherwise it fails and names the first absent one. Every
 * field is final and set once, so the references stay tied to the tree bound at creation.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityQuavaNixRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final CircleImageView iconView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView noWorkAuthorView;

  @NonNull
  public final CircleImageView noWorkIconView;

  @NonNull
  public final LinearLayout noWorkLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView recordView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final ConstraintLayout shareWorkLayout;

  @NonNull
  public static ActivityQuavaNixRankBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no parent-derived layout parameters
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuavaNixRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the attach happens through addView only when
    // attachToParent is true, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_center_show_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, not a new lookup.
    return rootView;
  }

  private ActivityQuavaNixRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorView, @NonNull CircleImageView iconView, @NonNull TextView likeCount,
      @NonNull TextView nameView, @NonNull TextView noWorkAuthorView,
      @NonNull CircleImageView noWorkIconView, @NonNull LinearLayout noWorkLayout,
      @NonNull TextView rankText, @NonNull TextView recordView, @NonNull RecyclerView recyclerView,
      @NonNull TextView shareView, @NonNull ConstraintLayout shareWorkLayout) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.iconView = iconView;
    this.likeCount = likeCount;
    this.nameView = nameView;
    this.noWorkAuthorView = noWorkAuthorView;
    this.noWorkIconView = noWorkIconView;
    this.noWorkLayout = noWorkLayout;
    this.rankText = rankText;
    this.recordView = recordView;
    this.recyclerView = recyclerView;
    this.shareView = shareView;
    this.shareWorkLayout = shareWorkLayout;
  }

  @NonNull
  public static ActivityQuavaNixRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first null, so when several IDs are missing only
    // the earliest is reported: a tree lacking both like_count and share_view throws for
    // like_count.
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

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.no_work_author_view;
      TextView noWorkAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (noWorkAuthorView == null) {
        break missingId;
      }

      id = R.id.no_work_icon_view;
      CircleImageView noWorkIconView = ViewBindings.findChildViewById(rootView, id);
      if (noWorkIconView == null) {
        break missingId;
      }

      id = R.id.no_work_layout;
      LinearLayout noWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noWorkLayout == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.record_view;
      TextView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_view;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.share_work_layout;
      ConstraintLayout shareWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWorkLayout == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup has succeeded, so
      // a root of another type fails with ClassCastException rather than with the missing-view
      // error.
      return new ActivityQuavaNixRankBinding((ConstraintLayout) rootView, authorView, iconView,
          likeCount, nameView, noWorkAuthorView, noWorkIconView, noWorkLayout, rankText, recordView,
          recyclerView, shareView, shareWorkLayout);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message
    // carries a readable name, for example one ending in id/like_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

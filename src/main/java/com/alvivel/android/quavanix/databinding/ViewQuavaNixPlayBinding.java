/*
 * Binds the view_center_show_play layout, a ConstraintLayout containing a QuavaNixVideoPlayView,
 * a CircleImageView, several ImageViews, a RelativeLayout, three text views and a ViewSwitcher.
 * inflate builds the tree and forwards it to bind. bind resolves twelve children by id in a fixed
 * order and reuses the root for one more field. It returns a binding with every field set, or
 * throws naming the first child it could not find. getRoot and linearLayout both expose the root.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.quavanix.view.QuavaNixVideoPlayView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuavaNixPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuavaNixVideoPlayView quavaNixVideoPlayView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView imageGrass;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivVideoPlat;

  /**
   * Despite its name, this is the ConstraintLayout root itself, the same object as rootView; bind
   * does not search for it.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvRankingName;

  @NonNull
  public final TextView tvWorksName;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  @NonNull
  public static ViewQuavaNixPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuavaNixPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_center_show_play, parent, false);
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

  private ViewQuavaNixPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuavaNixVideoPlayView quavaNixVideoPlayView, @NonNull CircleImageView civAvatar,
      @NonNull ImageView imageGrass, @NonNull ImageView imageView2, @NonNull ImageView imageView4,
      @NonNull ImageView ivAvatarBg, @NonNull ImageView ivVideoPlat,
      @NonNull ConstraintLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvLikeCount, @NonNull TextView tvRankingName,
      @NonNull TextView tvWorksName, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.quavaNixVideoPlayView = quavaNixVideoPlayView;
    this.civAvatar = civAvatar;
    this.imageGrass = imageGrass;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.ivAvatarBg = ivAvatarBg;
    this.ivVideoPlat = ivVideoPlat;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.tvLikeCount = tvLikeCount;
    this.tvRankingName = tvRankingName;
    this.tvWorksName = tvWorksName;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  public static ViewQuavaNixPlayBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the view that was missing.
    int id;
    // A failed lookup breaks straight to the error path below, skipping every later lookup; the
    // block otherwise ends in a return.
    missingId: {
      id = R.id.center_show_video_play_view;
      // The custom QuavaNixVideoPlayView is looked up like the framework views; a missing one
      // fails bind before any other view is checked.
      QuavaNixVideoPlayView quavaNixVideoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (quavaNixVideoPlayView == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.image_grass;
      ImageView imageGrass = ViewBindings.findChildViewById(rootView, id);
      if (imageGrass == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_video_plat;
      ImageView ivVideoPlat = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlat == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot miss; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_ranking_name;
      TextView tvRankingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingName == null) {
        break missingId;
      }

      id = R.id.tv_works_name;
      TextView tvWorksName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksName == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found views; the root is passed twice, as rootView
      // and as linearLayout.
      return new ViewQuavaNixPlayBinding((ConstraintLayout) rootView, quavaNixVideoPlayView, civAvatar, imageGrass, imageView2, imageView4, ivAvatarBg, ivVideoPlat, linearLayout, relativeLayout, tvLikeCount, tvRankingName, tvWorksName, viewSwitcher);
    }
    // Example: if iv_avatar_bg is missing, the five lookups before it succeed, id holds
    // R.id.iv_avatar_bg, and the message names it in package:id/iv_avatar_bg form even if
    // view_switcher is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

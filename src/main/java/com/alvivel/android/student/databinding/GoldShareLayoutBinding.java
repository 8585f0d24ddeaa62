/*
 * Binds the gold_share_layout tree, a ConstraintLayout root with twelve named child views, among
 * them a nested ConstraintLayout, shareContentContainer, and a CircleImageView, miniAppQrCode.
 * Callers get the tree from inflate or hand an existing one to bind. bind resolves all twelve
 * children in a fixed order and builds the holder only when every lookup succeeds, so no field is
 * ever left null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class GoldShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exerciseNum;

  @NonNull
  public final TextView exerciseNumLabel;

  @NonNull
  public final TextView goldNum;

  @NonNull
  public final TextView goldNumLabel;

  @NonNull
  public final TextView goldShareText;

  @NonNull
  public final ImageView imgQuote;

  @NonNull
  public final TextView miniAppHint;

  /**
   * Typed as CircleImageView, so bind's generic lookup returns that subclass directly. A view with
   * this id that is not a CircleImageView would fail the implicit cast in bind.
   */
  @NonNull
  public final CircleImageView miniAppQrCode;

  @NonNull
  public final ImageView orgLogo;

  /**
   * A second ConstraintLayout found below the root and distinct from rootView. getRoot returns the
   * outer one, never this.
   */
  @NonNull
  public final ConstraintLayout shareContentContainer;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which makes sure all twelve arguments are non-null.
   */
  private GoldShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exerciseNum, @NonNull TextView exerciseNumLabel, @NonNull TextView goldNum,
      @NonNull TextView goldNumLabel, @NonNull TextView goldShareText, @NonNull ImageView imgQuote,
      @NonNull TextView miniAppHint, @NonNull CircleImageView miniAppQrCode,
      @NonNull ImageView orgLogo, @NonNull ConstraintLayout shareContentContainer,
      @NonNull AvatarView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.exerciseNum = exerciseNum;
    this.exerciseNumLabel = exerciseNumLabel;
    this.goldNum = goldNum;
    this.goldNumLabel = goldNumLabel;
    this.goldShareText = goldShareText;
    this.imgQuote = imgQuote;
    this.miniAppHint = miniAppHint;
    this.miniAppQrCode = miniAppQrCode;
    this.orgLogo = orgLogo;
    this.shareContentContainer = shareContentContainer;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gold_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldShareLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so its last value survives a break and names the
    // view that was missing.
    int id;
    missingId: {
      // Twelve lookups follow in alphabetical field order. The first null result stops the rest,
      // so any later missing views are not reported.
      id = R.id.exercise_num;
      TextView exerciseNum = ViewBindings.findChildViewById(rootView, id);
      if (exerciseNum == null) {
        break missingId;
      }

      id = R.id.exercise_num_label;
      TextView exerciseNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (exerciseNumLabel == null) {
        break missingId;
      }

      id = R.id.gold_num;
      TextView goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.gold_num_label;
      TextView goldNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (goldNumLabel == null) {
        break missingId;
      }

      id = R.id.gold_share_text;
      TextView goldShareText = ViewBindings.findChildViewById(rootView, id);
      if (goldShareText == null) {
        break missingId;
      }

      id = R.id.img_quote;
      ImageView imgQuote = ViewBindings.findChildViewById(rootView, id);
      if (imgQuote == null) {
        break missingId;
      }

      id = R.id.mini_app_hint;
      TextView miniAppHint = ViewBindings.findChildViewById(rootView, id);
      if (miniAppHint == null) {
        break missingId;
      }

      id = R.id.mini_app_qr_code;
      CircleImageView miniAppQrCode = ViewBindings.findChildViewById(rootView, id);
      if (miniAppQrCode == null) {
        break missingId;
      }

      id = R.id.orgLogo;
      ImageView orgLogo = ViewBindings.findChildViewById(rootView, id);
      if (orgLogo == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this returns the nested container and
      // never the root itself, even though both are ConstraintLayouts.
      id = R.id.share_content_container;
      ConstraintLayout shareContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContentContainer == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws a
      // ClassCastException.
      return new GoldShareLayoutBinding((ConstraintLayout) rootView, exerciseNum, exerciseNumLabel,
          goldNum, goldNumLabel, goldShareText, imgQuote, miniAppHint, miniAppQrCode, orgLogo,
          shareContentContainer, userAvatar, userName);
    }
    // Only reached after a break. getResourceName turns the saved id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six views of the gold_rank_item row: an AvatarView, two ImageViews
 * and three TextViews under a LinearLayout root. bind finds each child below the root in order and
 * stops at the first one missing, throwing with that view's resource name. Otherwise all six go to
 * the private constructor in one step, so a holder never exists with only part of its views.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public final class GoldRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView iconView;

  @NonNull
  public final ImageView imgShell;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView valueView;

  private GoldRankItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView iconView,
      @NonNull ImageView imgShell, @NonNull TextView nameView, @NonNull ImageView rankIcon,
      @NonNull TextView rankText, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.imgShell = imgShell;
    this.nameView = nameView;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent the root is inflated without layout params from a parent. Passing the
   * eventual parent, even unattached, lets the root's layout attributes apply.
   */
  @NonNull
  public static GoldRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gold_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldRankItemBinding bind(@NonNull View rootView) {
    // Example: if iconView and img_shell are found but nameView is absent, id is left at
    // R.id.nameView, the block is left early, and the message names that resource.
    int id;
    missingId: {
      id = R.id.iconView;
      AvatarView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.img_shell;
      ImageView imgShell = ViewBindings.findChildViewById(rootView, id);
      if (imgShell == null) {
        break missingId;
      }

      id = R.id.nameView;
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

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Each child was already checked non-null, which
      // matches the @NonNull fields.
      return new GoldRankItemBinding((LinearLayout) rootView, iconView, imgShell, nameView,
          rankIcon, rankText, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

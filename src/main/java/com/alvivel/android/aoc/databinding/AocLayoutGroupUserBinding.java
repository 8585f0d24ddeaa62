/*
 * Exposes the ConstraintLayout root of aoc_layout_group_user together with its four required
 * children: a star icon, two text views and a CircleImageView. Either inflate overload inflates
 * the layout, optionally adds it to a parent, and then delegates to bind. bind looks up every
 * child by ID and throws on the first one that is absent, so a returned instance always has all
 * fields set.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutGroupUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStarCount;

  @NonNull
  public final CircleImageView userThump;

  @NonNull
  public static AocLayoutGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the root is not added anywhere, and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachToParent true also needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.aoc_layout_group_user, parent, false);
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

  private AocLayoutGroupUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconStar, @NonNull TextView userName, @NonNull TextView userStarCount,
      @NonNull CircleImageView userThump) {
    this.rootView = rootView;
    this.iconStar = iconStar;
    this.userName = userName;
    this.userStarCount = userStarCount;
    this.userThump = userThump;
  }

  @NonNull
  public static AocLayoutGroupUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id is set before each search, so the code after the block knows
    // which one failed.
    missingId: {
      id = R.id.iconStar;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userStarCount;
      TextView userStarCount = ViewBindings.findChildViewById(rootView, id);
      if (userStarCount == null) {
        break missingId;
      }

      id = R.id.userThump;
      CircleImageView userThump = ViewBindings.findChildViewById(rootView, id);
      if (userThump == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException after the
      // lookups have passed.
      return new AocLayoutGroupUserBinding((ConstraintLayout) rootView, iconStar, userName,
          userStarCount, userThump);
    }
    // Converts the failing ID to its resource name. For example, if only userThump is absent, the
    // message ends in ":id/userThump".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

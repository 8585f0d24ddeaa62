/*
 * Binds one rate item row: a ConstraintLayout root with an AvatarView icon and three TextViews for
 * name, value and extra info. The inflate overloads inflate detached, attach on request and call
 * bind. bind resolves each child once and builds an immutable holder, which suits reuse when the
 * same row is shown many times. Unlike the panel bindings, the root has no second field of its
 * own.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public final class MineRateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView iconView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView valueView;

  private MineRateItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView iconView,
      @NonNull TextView infoView, @NonNull TextView nameView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.infoView = infoView;
    this.nameView = nameView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineRateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineRateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the result is always the row's root; parent only provides layout
    // params unless attachToParent adds it.
    View root = inflater.inflate(R.layout.mine_rate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineRateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run icon, info, name, value; the first null breaks out with id still naming it, e.g.
    // info_view when the icon exists but the info text does not.
    missingId: {
      id = R.id.icon_view;
      AvatarView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a wrong root type yields
      // ClassCastException instead of the missing-view message.
      return new MineRateItemBinding((ConstraintLayout) rootView, iconView, infoView, nameView,
          valueView);
    }
    // Turns the failing id into its resource name so the NullPointerException identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

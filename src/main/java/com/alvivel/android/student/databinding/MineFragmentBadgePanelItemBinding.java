/*
 * Inflates one badge cell, a FrameLayout holding a count text and an icon image, and exposes both
 * views. inflate loads the cell and calls bind, which resolves badge_count and then badge_icon,
 * throwing with the name of the first absent id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class MineFragmentBadgePanelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public static MineFragmentBadgePanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached cell without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBadgePanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater attaching; parent, if given, still shapes the layout params, and
    // addView below attaches the cell when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_badge_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private MineFragmentBadgePanelItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badgeCount, @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.badgeIcon = badgeIcon;
  }

  @NonNull
  public static MineFragmentBadgePanelItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // badge_count is checked before badge_icon, so when both are missing the message names
      // badge_count.
      id = R.id.badge_count;
      TextView badgeCount = ViewBindings.findChildViewById(view, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(view, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout.
      return new MineFragmentBadgePanelItemBinding((FrameLayout) view, badgeCount, badgeIcon);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

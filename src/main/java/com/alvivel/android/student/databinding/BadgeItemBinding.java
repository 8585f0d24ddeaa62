/*
 * Binds a badge item under a LinearLayout root with an icon, a name and a count text. inflate
 * creates the layout and passes it to bind. bind finds the three children in order and builds the
 * binding, or throws naming the first absent id.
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

import com.alvivel.android.student.R;

public final class BadgeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final TextView countView;

  private BadgeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull TextView badgeName, @NonNull TextView countView) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeName = badgeName;
    this.countView = countView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives parent-based layout params without attaching.
    // Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeItemBinding bind(@NonNull View rootView) {
    int id;
    // Icon, name and count are checked in that order; if icon and count are both missing, only
    // icon is named.
    missingId: {
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badge_icon);
      if (badgeIcon == null) {
        id = R.id.badge_icon;
        break missingId;
      }
      TextView badgeName = ViewBindings.findChildViewById(rootView, R.id.badge_name);
      if (badgeName == null) {
        id = R.id.badge_name;
        break missingId;
      }
      TextView countView = ViewBindings.findChildViewById(rootView, R.id.count_view);
      if (countView == null) {
        id = R.id.count_view;
        break missingId;
      }
      // Needs a LinearLayout root; another root class throws ClassCastException.
      return new BadgeItemBinding((LinearLayout) rootView, badgeIcon, badgeName, countView);
    }
    // Only the break path reaches here, so id is always set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

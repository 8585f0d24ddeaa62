/*
 * Binds a badge info item under a FrameLayout root: badge icon, name, description, acquire date
 * and current progress texts, plus a LinearLayout container. A caller can inflate the layout,
 * optionally adding it to a parent, or bind an existing view. Both paths meet in bind, which
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class BadgeInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView acquireDate;

  @NonNull
  public final TextView badgeDes;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView tvCurrentProgress;

  private BadgeInfoItemBinding(@NonNull FrameLayout rootView, @NonNull TextView acquireDate,
      @NonNull TextView badgeDes, @NonNull ImageView badgeIcon,
      @NonNull LinearLayout containerLayout, @NonNull TextView nameView,
      @NonNull TextView tvCurrentProgress) {
    this.rootView = rootView;
    this.acquireDate = acquireDate;
    this.badgeDes = badgeDes;
    this.badgeIcon = badgeIcon;
    this.containerLayout = containerLayout;
    this.nameView = nameView;
    this.tvCurrentProgress = tvCurrentProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while attachToRoot stays false. A non-null parent is
    // needed when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.badge_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup in turn; the first null result records its id and leaves the block, skipping the
    // rest.
    missingId: {
      TextView acquireDate = ViewBindings.findChildViewById(rootView, R.id.acquire_date);
      if (acquireDate == null) {
        id = R.id.acquire_date;
        break missingId;
      }
      TextView badgeDes = ViewBindings.findChildViewById(rootView, R.id.badge_des);
      if (badgeDes == null) {
        id = R.id.badge_des;
        break missingId;
      }
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badge_icon);
      if (badgeIcon == null) {
        id = R.id.badge_icon;
        break missingId;
      }
      // The container is a required LinearLayout; a view of another class under this id fails with
      // ClassCastException, not the missing-id error.
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.container_layout);
      if (containerLayout == null) {
        id = R.id.container_layout;
        break missingId;
      }
      TextView nameView = ViewBindings.findChildViewById(rootView, R.id.name_view);
      if (nameView == null) {
        id = R.id.name_view;
        break missingId;
      }
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, R.id.tv_current_progress);
      if (tvCurrentProgress == null) {
        id = R.id.tv_current_progress;
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new BadgeInfoItemBinding((FrameLayout) rootView, acquireDate, badgeDes, badgeIcon,
          containerLayout, nameView, tvCurrentProgress);
    }
    // The id always comes from R.id, so the lookup yields a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

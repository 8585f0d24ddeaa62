/*
 * Inflates or wraps the item_recommend_user layout, a LinearLayout root holding an avatar and a
 * username text. Both inflate overloads end in bind, which looks up the two children by ID and
 * either builds the binding or throws naming the first ID not found.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, as addView is called on it; when false,
   * parent only supplies layout params for the root.
   */
  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemRecommendUserBinding(@NonNull LinearLayout rootView,
                                   @NonNull AvatarView avatarView, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvUsername = tvUsername;
  }

  /**
   * id is set before each lookup, so a null result breaks out with the message naming that view;
   * if avatar_view is missing, tv_username is never searched. The view passed in must be a
   * LinearLayout or the final cast throws.
   */
  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemRecommendUserBinding((LinearLayout) rootView, avatarView, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

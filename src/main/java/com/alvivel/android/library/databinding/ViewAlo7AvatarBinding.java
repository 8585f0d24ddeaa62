/*
 * Binds the view_alo7_avatar layout, a CircleImageView plus a LottieAnimationView, whose children
 * are inflated straight into a caller-supplied parent. inflate adds them to the parent and then
 * bind searches that parent, so the binding's root is the parent itself rather than a new view.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAlo7AvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LottieAnimationView avatarDecoration;

  private ViewAlo7AvatarBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
      @NonNull LottieAnimationView avatarDecoration) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarDecoration = avatarDecoration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlo7AvatarBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in order, avatar then avatar_decoration; the first one missing breaks
    // out with its id still in id, so the exception names that view.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_decoration;
      LottieAnimationView avatarDecoration = ViewBindings.findChildViewById(rootView, id);
      if (avatarDecoration == null) {
        break missingId;
      }

      return new ViewAlo7AvatarBinding(rootView, avatar, avatarDecoration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAlo7AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why a null parent is
    // rejected first and why bind is given parent.
    inflater.inflate(R.layout.view_alo7_avatar, parent);
    return bind(parent);
  }
}

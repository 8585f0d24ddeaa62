/*
 * Binds the activity_guide layout: a ConstraintLayout root with a LinearLayout, two ImageViews, a
 * Button and two TextViews found by id. pendingTaskLayout needs no lookup, and it and getRoot
 * return one object. bind fills the fields in declaration order and throws on the first missing
 * view.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final Button goLogin;

  @NonNull
  public final ConstraintLayout pendingTaskLayout;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView tryUse;

  @NonNull
  public final ImageView wechatLogin;

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root. bind casts that root and would fail if
    // it were handed parent instead.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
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

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView contentImg, @NonNull Button goLogin,
      @NonNull ConstraintLayout pendingTaskLayout, @NonNull TextView register,
      @NonNull TextView tryUse, @NonNull ImageView wechatLogin) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.contentImg = contentImg;
    this.goLogin = goLogin;
    this.pendingTaskLayout = pendingTaskLayout;
    this.register = register;
    this.tryUse = tryUse;
    this.wechatLogin = wechatLogin;
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.contentImg;
      ImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      // go_login uses underscores while the other ids in this layout are camelCase; the lookup
      // uses the id exactly as declared.
      id = R.id.go_login;
      Button goLogin = ViewBindings.findChildViewById(rootView, id);
      if (goLogin == null) {
        break missingId;
      }

      // The root layout itself is the pending task layout
      ConstraintLayout pendingTaskLayout = (ConstraintLayout) rootView;

      // The cast just above runs mid-sequence. A root that is not a ConstraintLayout fails with
      // ClassCastException after the first three lookups and before this one, not with the
      // missing-view message.
      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tryUse;
      TextView tryUse = ViewBindings.findChildViewById(rootView, id);
      if (tryUse == null) {
        break missingId;
      }

      id = R.id.wechatLogin;
      // wechatLogin is the last lookup, so it is reported only when every other required view is
      // present.
      ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      // The root goes in twice: once cast here as the root, and once as pendingTaskLayout, which
      // was already cast above.
      return new ActivityGuideBinding((ConstraintLayout) rootView, buttonsLayout, contentImg,
          goLogin, pendingTaskLayout, register, tryUse, wechatLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

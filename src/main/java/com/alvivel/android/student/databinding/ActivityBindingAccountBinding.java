/*
 * Gives typed access to the four child views of activity_binding_account, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind looks up arrow_view,
 * bind_wechat_layout, phone_num_view and status_view in that order and throws, naming the first
 * one absent. Only bind reaches the private constructor, so a returned binding always holds all
 * four children.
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

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout bindWechatLayout;

  @NonNull
  public final TextView phoneNumView;

  @NonNull
  public final TextView statusView;

  /**
   * Private, so only bind constructs it; it stores each view as passed.
   */
  private ActivityBindingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowView, @NonNull LinearLayout bindWechatLayout,
      @NonNull TextView phoneNumView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.bindWechatLayout = bindWechatLayout;
    this.phoneNumView = phoneNumView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the attach happens by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_binding_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // With both arrow_view and status_view missing, the message names arrow_view, since id keeps
    // the lookup that failed first.
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.bind_wechat_layout;
      LinearLayout bindWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatLayout == null) {
        break missingId;
      }

      id = R.id.phone_num_view;
      TextView phoneNumView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after the four lookups succeed.
      return new ActivityBindingAccountBinding((LinearLayout) rootView, arrowView, bindWechatLayout,
          phoneNumView, statusView);
    }
    // The exception's message carries the missing view's resource name, resolved from id on the
    // line above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

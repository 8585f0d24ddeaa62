/*
 * Holds the root RelativeLayout of the work_author_info_view layout with its publish time and user
 * name text views, the CircleImageView avatar, and the nested binding for the included like
 * button. bind finds each child by id in a fixed order and throws at the first one that is absent,
 * and both inflate paths end in bind.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkAuthorInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeButtonBinding likeButton;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public static WorkAuthorInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkAuthorInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.work_author_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private WorkAuthorInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeButtonBinding likeButton, @NonNull TextView publishTime,
      @NonNull CircleImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.likeButton = likeButton;
    this.publishTime = publishTime;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @NonNull
  public static WorkAuthorInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run like_button, publish_time, user_avatar, user_name, and the first absent one
    // in that order is named in the exception.
    missingId: {
      id = R.id.like_button;
      View likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }
      // The included view is wrapped into its own LikeButtonBinding as soon as it is found, before
      // the other three lookups run.
      LikeButtonBinding binding_likeButton = LikeButtonBinding.bind(likeButton);

      id = R.id.publish_time;
      TextView publishTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new WorkAuthorInfoViewBinding((RelativeLayout) rootView, binding_likeButton,
          publishTime, userAvatar, userName);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

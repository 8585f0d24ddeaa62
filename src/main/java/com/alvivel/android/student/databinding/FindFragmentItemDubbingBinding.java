/*
 * Holds typed references into the find_fragment_item_dubbing layout: a ConstraintLayout root with
 * a circular avatar, a user name, a cover image, a mask view and three text views for the video.
 * inflate produces the root and passes it to bind. bind checks the seven ids one after another and
 * returns the holder only if all are present. Otherwise it throws, naming the first one absent.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentItemDubbingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout can use any view class for this id.
   */
  @NonNull
  public final View maskView;

  /**
   * Declared as CircleImageView, so the view under R.id.userIcon is expected to be that class.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoLikeCount;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoPlayCount;

  private FindFragmentItemDubbingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View maskView, @NonNull CircleImageView userIcon, @NonNull TextView userName,
      @NonNull ImageView videoCover, @NonNull TextView videoLikeCount,
      @NonNull TextView videoName, @NonNull TextView videoPlayCount) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.userIcon = userIcon;
    this.userName = userName;
    this.videoCover = videoCover;
    this.videoLikeCount = videoLikeCount;
    this.videoName = videoName;
    this.videoPlayCount = videoPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView. With false, the parent only shapes
   * the layout parameters.
   */
  @NonNull
  public static FindFragmentItemDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_item_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemDubbingBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      // The order is maskView, userIcon, userName, videoCover, videoLikeCount, videoName,
      // videoPlayCount. For example, with userName and videoName both absent, id is R.id.userName
      // at the break, so the message names userName.
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.userIcon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.videoCover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.videoLikeCount;
      TextView videoLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeCount == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.videoPlayCount;
      TextView videoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayCount == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. It is reached only after all seven lookups
      // succeed, so a missing child is reported first.
      return new FindFragmentItemDubbingBinding((ConstraintLayout) rootView, maskView, userIcon,
          userName, videoCover, videoLikeCount, videoName, videoPlayCount);
    }
    // id keeps the value of the failing step, because each step assigns it just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

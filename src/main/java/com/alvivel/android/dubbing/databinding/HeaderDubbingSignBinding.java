/*
 * Binds the sign header layout: a FrameLayout root holding an AvatarView, a Button, a
 * DubbingSignProgressBar, three ImageViews and three TextViews. Either inflate overload creates
 * the tree and forwards it to bind. bind checks the nine children in field order and builds the
 * holder only when all are present. The constructor is private and called only from bind, so every
 * public field of an instance is non-null.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.DubbingSignProgressBar;
import com.alvivel.android.library.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderDubbingSignBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AvatarView avatarView;

  public final Button btnSign;

  public final DubbingSignProgressBar dubbingSignProgressBar;

  public final ImageView ivHeader;

  public final ImageView ivMyWork;

  public final ImageView ivRanking;

  public final TextView tvActivityDescription;

  public final TextView tvName;

  public final TextView tvSignDay;

  public static HeaderDubbingSignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderDubbingSignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToRoot false so that the FrameLayout root is returned. It is
    // added to parent manually when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.header_dubbing_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private HeaderDubbingSignBinding(FrameLayout rootView,
      AvatarView avatarView, Button btnSign,
      DubbingSignProgressBar dubbingSignProgressBar, ImageView ivHeader,
      ImageView ivMyWork, ImageView ivRanking,
      TextView tvActivityDescription, TextView tvName,
      TextView tvSignDay) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnSign = btnSign;
    this.dubbingSignProgressBar = dubbingSignProgressBar;
    this.ivHeader = ivHeader;
    this.ivMyWork = ivMyWork;
    this.ivRanking = ivRanking;
    this.tvActivityDescription = tvActivityDescription;
    this.tvName = tvName;
    this.tvSignDay = tvSignDay;
  }

  public static HeaderDubbingSignBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups follow field order from avatar_view to tv_sign_day. A failure at any step breaks
      // out at once, so the remaining ids are never tried.
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.dubbing_sign_progress_bar;
      DubbingSignProgressBar dubbingSignProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dubbingSignProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_my_work;
      ImageView ivMyWork = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWork == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.tv_activity_description;
      TextView tvActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_sign_day is last, so the exception names it only when the eight earlier ids all
      // resolved.
      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      // Every local is non-null here. The root cast requires a FrameLayout top element; otherwise
      // ClassCastException escapes instead of the missing-view message.
      return new HeaderDubbingSignBinding((FrameLayout) rootView, avatarView, btnSign,
          dubbingSignProgressBar, ivHeader, ivMyWork, ivRanking, tvActivityDescription, tvName,
          tvSignDay);
    }
    // Only break paths reach this. For example, if iv_ranking's lookup returns null, id still
    // equals R.id.iv_ranking, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

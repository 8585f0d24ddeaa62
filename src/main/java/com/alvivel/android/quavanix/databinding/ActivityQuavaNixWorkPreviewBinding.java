/*
 * Binds the activity_center_show_work_preview layout: a NestedScrollView root holding a
 * QuavaNixEntryTopView, a top ConstraintLayout, two change-video icons with their text view, a
 * LinearLayout and a RecyclerView. inflate builds the tree and passes it to bind, which looks up
 * all seven children in declaration order. bind creates the holder only when every one of them
 * exists. A missing child ends binding with a NullPointerException that names its resource.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.quavanix.view.QuavaNixEntryTopView;

public final class ActivityQuavaNixWorkPreviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QuavaNixEntryTopView quavaNixTop;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivChangeVideoIconLeft;

  @NonNull
  public final ImageView ivChangeVideoIconRight;

  @NonNull
  public final LinearLayout llOthersVideo;

  @NonNull
  public final RecyclerView rvQuavaNixList;

  @NonNull
  public final TextView tvChangeVideo;

  @NonNull
  public static ActivityQuavaNixWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuavaNixWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only shapes layout parameters; the addView
    // below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that bind received; all the child fields reference views inside it.
    return rootView;
  }

  private ActivityQuavaNixWorkPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull QuavaNixEntryTopView quavaNixTop, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivChangeVideoIconLeft, @NonNull ImageView ivChangeVideoIconRight,
      @NonNull LinearLayout llOthersVideo, @NonNull RecyclerView rvQuavaNixList,
      @NonNull TextView tvChangeVideo) {
    this.rootView = rootView;
    this.quavaNixTop = quavaNixTop;
    this.clTop = clTop;
    this.ivChangeVideoIconLeft = ivChangeVideoIconLeft;
    this.ivChangeVideoIconRight = ivChangeVideoIconRight;
    this.llOthersVideo = llOthersVideo;
    this.rvQuavaNixList = rvQuavaNixList;
    this.tvChangeVideo = tvChangeVideo;
  }

  @NonNull
  public static ActivityQuavaNixWorkPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // With seven checks in sequence, the earliest absent ID in this order is the one reported: a
    // tree missing both cl_top and tv_change_video throws for cl_top.
    missingId: {
      id = R.id.center_show_top;
      QuavaNixEntryTopView quavaNixTop = ViewBindings.findChildViewById(rootView, id);
      if (quavaNixTop == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_change_video_icon_left;
      ImageView ivChangeVideoIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeVideoIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_change_video_icon_right;
      ImageView ivChangeVideoIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeVideoIconRight == null) {
        break missingId;
      }

      id = R.id.ll_others_video;
      LinearLayout llOthersVideo = ViewBindings.findChildViewById(rootView, id);
      if (llOthersVideo == null) {
        break missingId;
      }

      id = R.id.rv_center_show_list;
      RecyclerView rvQuavaNixList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuavaNixList == null) {
        break missingId;
      }

      id = R.id.tv_change_video;
      TextView tvChangeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVideo == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after all seven lookups, so a root of another type shows
      // up as a ClassCastException only when every child was found.
      return new ActivityQuavaNixWorkPreviewBinding((NestedScrollView) rootView, quavaNixTop,
          clTop, ivChangeVideoIconLeft, ivChangeVideoIconRight, llOthersVideo, rvQuavaNixList,
          tvChangeVideo);
    }
    // getResourceName yields the package:type/entry name for id, which the message appends after
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

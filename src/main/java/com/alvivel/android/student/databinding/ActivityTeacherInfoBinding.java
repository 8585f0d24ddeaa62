/*
 * Binds the teacher-info layout to typed fields. Its ConstraintLayout root holds text and image
 * views, a ScrollView, an Alo7RecyclerView, an empty-state Group and a video area built around a
 * JzvdStd player. inflate builds the tree and passes it to bind. bind resolves all sixteen
 * children in a fixed order and hands them to a private constructor. Because the constructor is
 * private and bind throws on any absent id, every public field of a returned instance is non-null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.jzvd.JzvdStd;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTeacherInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final FrameLayout bgView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView contentView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references all at
   * once; emptyImage and emptyText are also bound as separate fields.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvCertify;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView videoPlaceholder;

  /**
   * The player view class from cn.jzvd; the cast in bind requires the layout to declare this class
   * or a subclass under video_view.
   */
  @NonNull
  public final JzvdStd videoView;

  private ActivityTeacherInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull FrameLayout bgView,
      @NonNull ScrollView contentScrollView, @NonNull TextView contentView,
      @NonNull Group emptyGroup, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView hintView, @NonNull Alo7RecyclerView recyclerView,
      @NonNull TextView teacherName, @NonNull TextView titleView, @NonNull TextView tvCertify,
      @NonNull CircleImageView userIcon, @NonNull FrameLayout videoLayout,
      @NonNull ImageView videoPlaceholder, @NonNull JzvdStd videoView) {
    this.rootView = rootView;
    this.backView = backView;
    this.bgView = bgView;
    this.contentScrollView = contentScrollView;
    this.contentView = contentView;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.teacherName = teacherName;
    this.titleView = titleView;
    this.tvCertify = tvCertify;
    this.userIcon = userIcon;
    this.videoLayout = videoLayout;
    this.videoPlaceholder = videoPlaceholder;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives this layout's root; if attachToParent is true,
    // the root is added with addView next and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_teacher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherInfoBinding bind(@NonNull View rootView) {
    // The last id attempted; after the labeled block exits early, it identifies the missing view
    // for the message.
    int id;
    missingId: {
      id = R.id.back_view;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bg_view;
      FrameLayout bgView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_group;
      // The Group is looked up like any other child, so a missing Group fails binding just as a
      // missing visible view does.
      Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Cast to the library's Alo7RecyclerView type; a view of another class under this id throws
      // ClassCastException.
      Alo7RecyclerView recyclerView = (Alo7RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_certify;
      TextView tvCertify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertify == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // CircleImageView comes from de.hdodenhof.circleimageview, and the same cast rule applies.
      CircleImageView userIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_placeholder;
      ImageView videoPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholder == null) {
        break missingId;
      }

      id = R.id.video_view;
      JzvdStd videoView = (JzvdStd) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share the
      // TextView or ImageView type, so swapping two would compile and bind the wrong views.
      return new ActivityTeacherInfoBinding((ConstraintLayout) rootView, backView, bgView,
          contentScrollView, contentView, emptyGroup, emptyImage, emptyText, hintView, recyclerView,
          teacherName, titleView, tvCertify, userIcon, videoLayout, videoPlaceholder, videoView);
    }
    // For example, if video_placeholder is absent, every earlier lookup succeeded and the message
    // names that id; video_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

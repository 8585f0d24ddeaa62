/*
 * Binds the activity_check_in_detail layout, whose LinearLayout root carries seventeen public view
 * fields, including two RecyclerViews, a NestedScrollView and several containers. inflate builds
 * the view tree and hands it to bind. bind resolves each ID in a fixed order inside a labeled
 * block and either constructs the binding or jumps past it to throw. The root view is exposed
 * twice, as rootView and as clCheckInDetail, so both refer to one object. Fields are final and set
 * once in the private constructor, so a binding cannot be re-pointed at another tree.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.alvivel.android.student.R;

public final class ActivityCheckInDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final ImageView checkInBackButton;

  @NonNull
  public final NestedScrollView checkInDetailScroll;

  /**
   * Same instance as rootView: bind assigns the root itself here rather than searching for a
   * child, so changing the root's type in the layout breaks both fields at once.
   */
  @NonNull
  public final LinearLayout clCheckInDetail;

  @NonNull
  public final ConstraintLayout clCheckInRank;

  @NonNull
  public final FrameLayout flCheckInDetail;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivRanking;

  /**
   * bind declares this lookup as ConstraintLayout, so the layout element with this ID must be that
   * type or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCheckInBackButton;

  @NonNull
  public final LinearLayout llCheckInIntroduce;

  @NonNull
  public final RecyclerView rvCheckInDays;

  @NonNull
  public final RecyclerView rvHotVideo;

  @NonNull
  public final TextView tvAllVideo;

  @NonNull
  public final TextView tvCheckInDay;

  @NonNull
  public final TextView tvHotVideo;

  @NonNull
  public final TextView tvName;

  private ActivityCheckInDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarView, @NonNull Button btnCheckIn,
      @NonNull ImageView checkInBackButton, @NonNull NestedScrollView checkInDetailScroll,
      @NonNull LinearLayout clCheckInDetail, @NonNull ConstraintLayout clCheckInRank,
      @NonNull FrameLayout flCheckInDetail, @NonNull ImageView ivHeader,
      @NonNull ImageView ivRanking, @NonNull ConstraintLayout llCheckInBackButton,
      @NonNull LinearLayout llCheckInIntroduce, @NonNull RecyclerView rvCheckInDays,
      @NonNull RecyclerView rvHotVideo, @NonNull TextView tvAllVideo,
      @NonNull TextView tvCheckInDay, @NonNull TextView tvHotVideo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCheckIn = btnCheckIn;
    this.checkInBackButton = checkInBackButton;
    this.checkInDetailScroll = checkInDetailScroll;
    this.clCheckInDetail = clCheckInDetail;
    this.clCheckInRank = clCheckInRank;
    this.flCheckInDetail = flCheckInDetail;
    this.ivHeader = ivHeader;
    this.ivRanking = ivRanking;
    this.llCheckInBackButton = llCheckInBackButton;
    this.llCheckInIntroduce = llCheckInIntroduce;
    this.rvCheckInDays = rvCheckInDays;
    this.rvHotVideo = rvHotVideo;
    this.tvAllVideo = tvAllVideo;
    this.tvCheckInDay = tvCheckInDay;
    this.tvHotVideo = tvHotVideo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attach happens below, so bind always
    // receives the freshly inflated root whether or not it was added.
    View root = inflater.inflate(R.layout.activity_check_in_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the fixed order below; if several views are missing, only the first one in
      // this order is reported.
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_check_in;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.check_in_back_button;
      ImageView checkInBackButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInBackButton == null) {
        break missingId;
      }

      id = R.id.check_in_detail_scroll;
      NestedScrollView checkInDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (checkInDetailScroll == null) {
        break missingId;
      }

      // There is no lookup for this field, so id is left unchanged; this step can fail only by
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout clCheckInDetail = (LinearLayout) rootView;

      id = R.id.cl_check_in_rank;
      ConstraintLayout clCheckInRank = ViewBindings.findChildViewById(rootView, id);
      if (clCheckInRank == null) {
        break missingId;
      }

      id = R.id.fl_check_in_detail;
      FrameLayout flCheckInDetail = ViewBindings.findChildViewById(rootView, id);
      if (flCheckInDetail == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.ll_check_in_back_button;
      // The declared type on the left decides the cast applied to the found view, so it must match
      // the element in the layout.
      ConstraintLayout llCheckInBackButton = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInBackButton == null) {
        break missingId;
      }

      id = R.id.ll_check_in_introduce;
      LinearLayout llCheckInIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInIntroduce == null) {
        break missingId;
      }

      id = R.id.rv_check_in_days;
      RecyclerView rvCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckInDays == null) {
        break missingId;
      }

      id = R.id.rv_hot_video;
      RecyclerView rvHotVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvHotVideo == null) {
        break missingId;
      }

      id = R.id.tv_all_video;
      TextView tvAllVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllVideo == null) {
        break missingId;
      }

      id = R.id.tv_check_in_day;
      TextView tvCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDay == null) {
        break missingId;
      }

      id = R.id.tv_hot_video;
      TextView tvHotVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvHotVideo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more for the rootView
      // field.
      return new ActivityCheckInDetailBinding((LinearLayout) rootView, avatarView, btnCheckIn,
          checkInBackButton, checkInDetailScroll, clCheckInDetail, clCheckInRank, flCheckInDetail,
          ivHeader, ivRanking, llCheckInBackButton, llCheckInIntroduce, rvCheckInDays, rvHotVideo,
          tvAllVideo, tvCheckInDay, tvHotVideo, tvName);
    }
    // id still holds the value set just before the failed lookup; for example, when only tv_name
    // is absent, all earlier lookups pass and the message carries tv_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

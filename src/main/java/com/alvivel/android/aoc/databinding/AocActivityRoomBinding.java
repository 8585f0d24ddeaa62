/*
 * Binds the aoc_activity_room layout to typed view references. inflate builds the view tree from
 * the layout and passes its root to bind. bind looks up each child by id and stops at the first
 * required view that is absent, throwing with that id's resource name; otherwise it hands every
 * view to the private constructor. Optional views are stored as null when they are absent. The
 * root must be a ConstraintLayout, because it is cast and stored both as the root and as
 * videoContainer.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.AocWallLayout;
import com.alvivel.android.aoc.view.ClassTimerView;

public final class AocActivityRoomBinding implements ViewBinding {
  /**
   * Same object as videoContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView aboutView;

  @NonNull
  public final TextView aiRecordTipView;

  @NonNull
  public final ConstraintLayout boardView;

  @Nullable
  public final Button btnSendKill;

  @Nullable
  public final Button btnSendTrim;

  @Nullable
  public final LinearLayout classEndTipsView;

  @NonNull
  public final ClassTimerView classTimeView;

  @NonNull
  public final ImageView customerServiceButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView homeView;

  @Nullable
  public final Guideline horizontalGuideline;

  @Nullable
  public final ImageView iconBell;

  @Nullable
  public final LinearLayout llSendTrimKill;

  @Nullable
  public final ImageView logoView;

  @Nullable
  public final TextView phoneTips;

  @NonNull
  public final ImageView reminderLabel;

  @Nullable
  public final ConstraintLayout rightBoard;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final CardView screenContainerView;

  @NonNull
  public final AocWallLayout screenSecondFrame;

  @NonNull
  public final Space space;

  @NonNull
  public final FrameLayout studentContainer;

  @NonNull
  public final CardView teacherContainerView;

  @NonNull
  public final FrameLayout tipViewContainer;

  @NonNull
  public final CardView userContainerView;

  @NonNull
  public final FrameLayout userContainerViewOnMv;

  /**
   * Not looked up by id: bind stores the root itself here, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  private AocActivityRoomBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView aboutView,
      @NonNull TextView aiRecordTipView, @NonNull ConstraintLayout boardView,
      @Nullable Button btnSendKill, @Nullable Button btnSendTrim,
      @Nullable LinearLayout classEndTipsView, @NonNull ClassTimerView classTimeView,
      @NonNull ImageView customerServiceButton, @NonNull Guideline guideline,
      @NonNull ImageView homeView, @Nullable Guideline horizontalGuideline,
      @Nullable ImageView iconBell, @Nullable LinearLayout llSendTrimKill,
      @Nullable ImageView logoView, @Nullable TextView phoneTips, @NonNull ImageView reminderLabel,
      @Nullable ConstraintLayout rightBoard, @NonNull ConstraintLayout rightContainer,
      @NonNull CardView screenContainerView, @NonNull AocWallLayout screenSecondFrame,
      @NonNull Space space, @NonNull FrameLayout studentContainer,
      @NonNull CardView teacherContainerView, @NonNull FrameLayout tipViewContainer,
      @NonNull CardView userContainerView, @NonNull FrameLayout userContainerViewOnMv,
      @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.aiRecordTipView = aiRecordTipView;
    this.boardView = boardView;
    this.btnSendKill = btnSendKill;
    this.btnSendTrim = btnSendTrim;
    this.classEndTipsView = classEndTipsView;
    this.classTimeView = classTimeView;
    this.customerServiceButton = customerServiceButton;
    this.guideline = guideline;
    this.homeView = homeView;
    this.horizontalGuideline = horizontalGuideline;
    this.iconBell = iconBell;
    this.llSendTrimKill = llSendTrimKill;
    this.logoView = logoView;
    this.phoneTips = phoneTips;
    this.reminderLabel = reminderLabel;
    this.rightBoard = rightBoard;
    this.rightContainer = rightContainer;
    this.screenContainerView = screenContainerView;
    this.screenSecondFrame = screenSecondFrame;
    this.space = space;
    this.studentContainer = studentContainer;
    this.teacherContainerView = teacherContainerView;
    this.tipViewContainer = tipViewContainer;
    this.userContainerView = userContainerView;
    this.userContainerViewOnMv = userContainerViewOnMv;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, so that inflate
    // returns the layout root rather than the parent and bind receives the view it expects.
    // Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.aoc_activity_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocActivityRoomBinding bind(@NonNull View rootView) {
    // Views whose lookup is not null-checked are optional in this layout.
    int id;
    // Each required lookup breaks out of this labelled block on null, which skips the return. At
    // that point id still holds the id just searched, and the code after the block turns it into
    // the error message. For example, if board_view is absent, the block breaks at that check and
    // the message names board_view's resource.
    missingId: {
      // id is set before every lookup, optional ones included, so after a break it always names
      // the view whose check failed.
      id = R.id.aboutView;
      ImageView aboutView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aiRecordTipView;
      TextView aiRecordTipView = ViewBindings.findChildViewById(rootView, id);
      if (aiRecordTipView == null) {
        break missingId;
      }

      id = R.id.board_view;
      ConstraintLayout boardView = ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.btn_send_kill;
      Button btnSendKill = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_send_trim;
      Button btnSendTrim = ViewBindings.findChildViewById(rootView, id);

      id = R.id.classEndTipsView;
      LinearLayout classEndTipsView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.classTimeView;
      ClassTimerView classTimeView = ViewBindings.findChildViewById(rootView, id);
      if (classTimeView == null) {
        break missingId;
      }

      id = R.id.customerServiceButton;
      ImageView customerServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.homeView;
      ImageView homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iconBell;
      ImageView iconBell = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_send_trim_kill;
      LinearLayout llSendTrimKill = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.phoneTips;
      TextView phoneTips = ViewBindings.findChildViewById(rootView, id);

      id = R.id.reminderLabel;
      ImageView reminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      id = R.id.rightBoard;
      ConstraintLayout rightBoard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.screenContainerView;
      CardView screenContainerView = ViewBindings.findChildViewById(rootView, id);
      if (screenContainerView == null) {
        break missingId;
      }

      id = R.id.screenSecondFrame;
      AocWallLayout screenSecondFrame = ViewBindings.findChildViewById(rootView, id);
      if (screenSecondFrame == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.studentContainer;
      FrameLayout studentContainer = ViewBindings.findChildViewById(rootView, id);
      if (studentContainer == null) {
        break missingId;
      }

      id = R.id.teacherContainerView;
      CardView teacherContainerView = ViewBindings.findChildViewById(rootView, id);
      if (teacherContainerView == null) {
        break missingId;
      }

      id = R.id.tipViewContainer;
      FrameLayout tipViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipViewContainer == null) {
        break missingId;
      }

      id = R.id.userContainerView;
      CardView userContainerView = ViewBindings.findChildViewById(rootView, id);
      if (userContainerView == null) {
        break missingId;
      }

      id = R.id.userContainerViewOnMv;
      FrameLayout userContainerViewOnMv = ViewBindings.findChildViewById(rootView, id);
      if (userContainerViewOnMv == null) {
        break missingId;
      }

      // The root itself serves as videoContainer; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout videoContainer = (ConstraintLayout) rootView;

      return new AocActivityRoomBinding((ConstraintLayout) rootView, aboutView, aiRecordTipView,
          boardView, btnSendKill, btnSendTrim, classEndTipsView, classTimeView,
          customerServiceButton, guideline, homeView, horizontalGuideline, iconBell,
          llSendTrimKill, logoView, phoneTips, reminderLabel, rightBoard, rightContainer,
          screenContainerView, screenSecondFrame, space, studentContainer, teacherContainerView,
          tipViewContainer, userContainerView, userContainerViewOnMv, videoContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is a hard failure, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

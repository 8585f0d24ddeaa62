/*
 * Holds typed references to the views of the activity_aofc_lesson_detail layout, so callers do not
 * have to look each one up by id. Either inflate method builds the layout and passes its root to
 * bind. bind searches the root for thirteen required children in a fixed order and fails with the
 * resource name of the first one it cannot find. Only bind calls the private constructor, so an
 * instance exists only once every child and the root have been found. The fields are final, set
 * once, and hold the very views passed in.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ExpandableTextView;
import com.alvivel.android.student.view.IconTextCard;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot meets the ViewBinding contract by returning the root typed as a ScrollView, so the
 * layout's top element must be a ScrollView for bind to succeed.
 */
public final class ActivityAofcLessonDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree; it is the same object that svAofcLessonDetail refers to, kept
   * privately here for getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView attendStatus;

  @NonNull
  public final ExpandableTextView expandableCourseName;

  @NonNull
  public final LinearLayout lessonDetailRoot;

  @NonNull
  public final IconTextCard lessonTaskPreview;

  @NonNull
  public final RelativeLayout lessonTaskPreviewGroup;

  @NonNull
  public final ImageView lessonTaskPreviewState;

  @NonNull
  public final RelativeLayout lessonTaskReportContainer;

  @NonNull
  public final ImageView lessonTaskReportState;

  @NonNull
  public final IconTextCard reportPointCard;

  /**
   * Refers to the root itself rather than to a child, because bind takes it by casting the root
   * instead of searching for an id.
   */
  @NonNull
  public final ScrollView svAofcLessonDetail;

  @NonNull
  public final CircleImageView teacherFirstIcon;

  @NonNull
  public final TextView teacherNameView;

  @NonNull
  public final CircleImageView teacherSecondIcon;

  @NonNull
  public final TextView timeView;

  /**
   * Private, so bind is the only way to build one; it stores each reference as passed and does no
   * checks of its own, relying on bind having already rejected nulls.
   */
  private ActivityAofcLessonDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView attendStatus, @NonNull ExpandableTextView expandableCourseName,
      @NonNull LinearLayout lessonDetailRoot, @NonNull IconTextCard lessonTaskPreview,
      @NonNull RelativeLayout lessonTaskPreviewGroup, @NonNull ImageView lessonTaskPreviewState,
      @NonNull RelativeLayout lessonTaskReportContainer, @NonNull ImageView lessonTaskReportState,
      @NonNull IconTextCard reportPointCard, @NonNull ScrollView svAofcLessonDetail,
      @NonNull CircleImageView teacherFirstIcon, @NonNull TextView teacherNameView,
      @NonNull CircleImageView teacherSecondIcon, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.attendStatus = attendStatus;
    this.expandableCourseName = expandableCourseName;
    this.lessonDetailRoot = lessonDetailRoot;
    this.lessonTaskPreview = lessonTaskPreview;
    this.lessonTaskPreviewGroup = lessonTaskPreviewGroup;
    this.lessonTaskPreviewState = lessonTaskPreviewState;
    this.lessonTaskReportContainer = lessonTaskReportContainer;
    this.lessonTaskReportState = lessonTaskReportState;
    this.reportPointCard = reportPointCard;
    this.svAofcLessonDetail = svAofcLessonDetail;
    this.teacherFirstIcon = teacherFirstIcon;
    this.teacherNameView = teacherNameView;
    this.teacherSecondIcon = teacherSecondIcon;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; this suits handing getRoot to setContentView.
   */
  @NonNull
  public static ActivityAofcLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAofcLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the parent still supplies layout
    // params for the root while the inflater returns the layout's own root rather than the parent;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_aofc_lesson_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Each lookup's result type is inferred from the variable it is assigned to, so a view of
   * another class at that id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityAofcLessonDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // If several views are missing, only the first in this order is reported; for example, with
    // both teacher_first_icon and time_view absent, the message names teacher_first_icon.
    missingId: {
      id = R.id.attend_status;
      ImageView attendStatus = ViewBindings.findChildViewById(rootView, id);
      if (attendStatus == null) {
        break missingId;
      }

      id = R.id.expandable_course_name;
      ExpandableTextView expandableCourseName = ViewBindings.findChildViewById(rootView, id);
      if (expandableCourseName == null) {
        break missingId;
      }

      id = R.id.lesson_detail_root;
      LinearLayout lessonDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailRoot == null) {
        break missingId;
      }

      id = R.id.lesson_task_preview;
      IconTextCard lessonTaskPreview = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskPreview == null) {
        break missingId;
      }

      id = R.id.lesson_task_preview_group;
      RelativeLayout lessonTaskPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskPreviewGroup == null) {
        break missingId;
      }

      id = R.id.lesson_task_preview_state;
      ImageView lessonTaskPreviewState = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskPreviewState == null) {
        break missingId;
      }

      id = R.id.lesson_task_report_container;
      RelativeLayout lessonTaskReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskReportContainer == null) {
        break missingId;
      }

      id = R.id.lesson_task_report_state;
      ImageView lessonTaskReportState = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskReportState == null) {
        break missingId;
      }

      id = R.id.report_point_card;
      IconTextCard reportPointCard = ViewBindings.findChildViewById(rootView, id);
      if (reportPointCard == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another class throws ClassCastException
      // here, before teacher_first_icon and the later lookups run.
      ScrollView svAofcLessonDetail = (ScrollView) rootView;

      id = R.id.teacher_first_icon;
      CircleImageView teacherFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherFirstIcon == null) {
        break missingId;
      }

      id = R.id.teacher_name_view;
      TextView teacherNameView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameView == null) {
        break missingId;
      }

      id = R.id.teacher_second_icon;
      CircleImageView teacherSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherSecondIcon == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Every lookup passed, so the block returns and the throw below is skipped; the root is cast
      // again, giving the same object as svAofcLessonDetail.
      return new ActivityAofcLessonDetailBinding((ScrollView) rootView, attendStatus,
          expandableCourseName, lessonDetailRoot, lessonTaskPreview, lessonTaskPreviewGroup,
          lessonTaskPreviewState, lessonTaskReportContainer, lessonTaskReportState, reportPointCard,
          svAofcLessonDetail, teacherFirstIcon, teacherNameView, teacherSecondIcon, timeView);
    }
    // getResourceName turns the numeric id left in id into its full package:type/entry name, so
    // the message names the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

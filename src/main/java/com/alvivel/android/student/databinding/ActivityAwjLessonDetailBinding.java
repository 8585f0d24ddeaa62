/*
 * Gives typed access to the views of activity_awj_lesson_detail, a layout whose root is a
 * PtrLayout and which contains an item bound through ItemStudyPlanLessonTaskBinding. inflate
 * builds the tree and passes its root to bind. bind looks up each required child in a fixed order,
 * wraps the included item in its own binding, and throws with the resource name of the first child
 * it cannot find. Only bind reaches the private constructor, so a binding exists only when every
 * reference is present. rootView and ptrLayout hold the same root object.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.android.student.view.ExpandableTextView;
import com.alvivel.android.student.view.IconTextCard;
import com.alvivel.android.student.view.PtrLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns the root typed as a PtrLayout, which bind requires by casting the inflated root
 * to that class.
 */
public final class ActivityAwjLessonDetailBinding implements ViewBinding {
  /**
   * The same object as ptrLayout; this private copy backs getRoot.
   */
  @NonNull
  private final PtrLayout rootView;

  @NonNull
  public final RelativeLayout exerciseLayout;

  @NonNull
  public final LinearLayout lessonContentContainer;

  @NonNull
  public final NestedScrollView lessonContentContainerScroll;

  @NonNull
  public final CourseCountDownView lessonCourseCountdown;

  @NonNull
  public final ExpandableTextView lessonName;

  @NonNull
  public final IconTextCard lessonTaskEvaluate;

  @NonNull
  public final RelativeLayout lessonTaskEvaluateContainer;

  @NonNull
  public final ImageView lessonTaskEvaluateState;

  @NonNull
  public final IconTextCard lessonTaskKj;

  @NonNull
  public final RelativeLayout lessonTaskKjContainer;

  @NonNull
  public final ImageView lessonTaskKjState;

  @NonNull
  public final IconTextCard lessonTaskPreview;

  @NonNull
  public final RelativeLayout lessonTaskPreviewContainer;

  @NonNull
  public final ImageView lessonTaskPreviewState;

  @NonNull
  public final IconTextCard lessonTaskReport;

  @NonNull
  public final RelativeLayout lessonTaskReportContainer;

  @NonNull
  public final ImageView lessonTaskReportState;

  /**
   * Typed as a plain View, so callers get only View methods, and bind accepts any view class found
   * at mask_view.
   */
  @NonNull
  public final View maskView;

  /**
   * The root itself, taken by cast in bind rather than by searching for an id.
   */
  @NonNull
  public final PtrLayout ptrLayout;

  /**
   * A nested binding rather than a view: bind finds the included item's root by id and passes it
   * to ItemStudyPlanLessonTaskBinding.bind, so that item's children are reached through this
   * field's own members.
   */
  @NonNull
  public final ItemStudyPlanLessonTaskBinding studyPlanTaskItem;

  @NonNull
  public final CircleImageView teacherIcon;

  @NonNull
  public final TextView teacherNameView;

  /**
   * Private, so only bind constructs it; it stores each reference exactly as given, including the
   * already-built nested binding.
   */
  private ActivityAwjLessonDetailBinding(@NonNull PtrLayout rootView,
      @NonNull RelativeLayout exerciseLayout, @NonNull LinearLayout lessonContentContainer,
      @NonNull NestedScrollView lessonContentContainerScroll,
      @NonNull CourseCountDownView lessonCourseCountdown, @NonNull ExpandableTextView lessonName,
      @NonNull IconTextCard lessonTaskEvaluate,
      @NonNull RelativeLayout lessonTaskEvaluateContainer,
      @NonNull ImageView lessonTaskEvaluateState, @NonNull IconTextCard lessonTaskKj,
      @NonNull RelativeLayout lessonTaskKjContainer, @NonNull ImageView lessonTaskKjState,
      @NonNull IconTextCard lessonTaskPreview,
      @NonNull RelativeLayout lessonTaskPreviewContainer,
      @NonNull ImageView lessonTaskPreviewState, @NonNull IconTextCard lessonTaskReport,
      @NonNull RelativeLayout lessonTaskReportContainer,
      @NonNull ImageView lessonTaskReportState, @NonNull View maskView,
      @NonNull PtrLayout ptrLayout, @NonNull ItemStudyPlanLessonTaskBinding studyPlanTaskItem,
      @NonNull CircleImageView teacherIcon, @NonNull TextView teacherNameView) {
    this.rootView = rootView;
    this.exerciseLayout = exerciseLayout;
    this.lessonContentContainer = lessonContentContainer;
    this.lessonContentContainerScroll = lessonContentContainerScroll;
    this.lessonCourseCountdown = lessonCourseCountdown;
    this.lessonName = lessonName;
    this.lessonTaskEvaluate = lessonTaskEvaluate;
    this.lessonTaskEvaluateContainer = lessonTaskEvaluateContainer;
    this.lessonTaskEvaluateState = lessonTaskEvaluateState;
    this.lessonTaskKj = lessonTaskKj;
    this.lessonTaskKjContainer = lessonTaskKjContainer;
    this.lessonTaskKjState = lessonTaskKjState;
    this.lessonTaskPreview = lessonTaskPreview;
    this.lessonTaskPreviewContainer = lessonTaskPreviewContainer;
    this.lessonTaskPreviewState = lessonTaskPreviewState;
    this.lessonTaskReport = lessonTaskReport;
    this.lessonTaskReportContainer = lessonTaskReportContainer;
    this.lessonTaskReportState = lessonTaskReportState;
    this.maskView = maskView;
    this.ptrLayout = ptrLayout;
    this.studyPlanTaskItem = studyPlanTaskItem;
    this.teacherIcon = teacherIcon;
    this.teacherNameView = teacherNameView;
  }

  @Override
  @NonNull
  public PtrLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root takes no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityAwjLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwjLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_awj_lesson_detail, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Each lookup's type is inferred from its variable, so a widget of another class at an id raises
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ActivityAwjLessonDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // Only the first missing view in this order is reported; with both lesson_task_kj_state and
    // teacher_icon absent, id still holds lesson_task_kj_state when the block is left, so the
    // message names it.
    missingId: {
      id = R.id.exercise_layout;
      RelativeLayout exerciseLayout = ViewBindings.findChildViewById(rootView, id);
      if (exerciseLayout == null) {
        break missingId;
      }

      id = R.id.lesson_content_container;
      LinearLayout lessonContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonContentContainer == null) {
        break missingId;
      }

      id = R.id.lesson_content_container_scroll;
      NestedScrollView lessonContentContainerScroll = ViewBindings.findChildViewById(rootView, id);
      if (lessonContentContainerScroll == null) {
        break missingId;
      }

      id = R.id.lesson_course_countdown;
      CourseCountDownView lessonCourseCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lessonCourseCountdown == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      ExpandableTextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lesson_task_evaluate;
      IconTextCard lessonTaskEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskEvaluate == null) {
        break missingId;
      }

      id = R.id.lesson_task_evaluate_container;
      RelativeLayout lessonTaskEvaluateContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskEvaluateContainer == null) {
        break missingId;
      }

      id = R.id.lesson_task_evaluate_state;
      ImageView lessonTaskEvaluateState = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskEvaluateState == null) {
        break missingId;
      }

      id = R.id.lesson_task_kj;
      IconTextCard lessonTaskKj = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskKj == null) {
        break missingId;
      }

      id = R.id.lesson_task_kj_container;
      RelativeLayout lessonTaskKjContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskKjContainer == null) {
        break missingId;
      }

      id = R.id.lesson_task_kj_state;
      ImageView lessonTaskKjState = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskKjState == null) {
        break missingId;
      }

      id = R.id.lesson_task_preview;
      IconTextCard lessonTaskPreview = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskPreview == null) {
        break missingId;
      }

      id = R.id.lesson_task_preview_container;
      RelativeLayout lessonTaskPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskPreviewContainer == null) {
        break missingId;
      }

      id = R.id.lesson_task_preview_state;
      ImageView lessonTaskPreviewState = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskPreviewState == null) {
        break missingId;
      }

      id = R.id.lesson_task_report;
      IconTextCard lessonTaskReport = ViewBindings.findChildViewById(rootView, id);
      if (lessonTaskReport == null) {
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

      id = R.id.mask_view;
      // Looked up as a plain View, so any view class at mask_view passes this check.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a PtrLayout throws
      // ClassCastException here, after the eighteen lookups above have succeeded.
      PtrLayout ptrLayout = (PtrLayout) rootView;

      id = R.id.study_plan_task_item;
      // Found as a plain View, because what is needed is the included item's root to hand to its
      // own binding, not a typed widget.
      View studyPlanTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (studyPlanTaskItem == null) {
        break missingId;
      }
      // Runs only after the null check above, and before teacher_icon and teacher_name_view are
      // looked up, so anything the nested bind throws ends this bind before those checks.
      ItemStudyPlanLessonTaskBinding binding_studyPlanTaskItem = ItemStudyPlanLessonTaskBinding.bind(studyPlanTaskItem);

      id = R.id.teacher_icon;
      CircleImageView teacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherIcon == null) {
        break missingId;
      }

      id = R.id.teacher_name_view;
      TextView teacherNameView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameView == null) {
        break missingId;
      }

      // All checks passed; the root is cast again, giving the same object as ptrLayout, and the
      // nested binding takes the place of a view.
      return new ActivityAwjLessonDetailBinding((PtrLayout) rootView, exerciseLayout,
          lessonContentContainer, lessonContentContainerScroll, lessonCourseCountdown, lessonName,
          lessonTaskEvaluate, lessonTaskEvaluateContainer, lessonTaskEvaluateState, lessonTaskKj,
          lessonTaskKjContainer, lessonTaskKjState, lessonTaskPreview, lessonTaskPreviewContainer,
          lessonTaskPreviewState, lessonTaskReport, lessonTaskReportContainer, lessonTaskReportState,
          maskView, ptrLayout, binding_studyPlanTaskItem, teacherIcon, teacherNameView);
    }
    // The numeric id left in id becomes its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

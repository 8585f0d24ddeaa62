/*
 * Binds the study-plan task list layout. Its FrameLayout root holds the task RecyclerView, a
 * CourseCountDownView, two ConstraintLayout tiles each with a logo, a badge image and a label, and
 * a share button with its own container. Callers use inflate to build the layout or bind to wrap
 * one already inflated, and both routes end in bind. bind resolves all twelve children by ID in a
 * fixed order and builds the binding only after every one is found. Every field is final and
 * non-null once constructed, so code using the binding need not null-check these views.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.CourseCountDownView;

public final class ActivityStudyPlanTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnShareTaskCompletion;

  @NonNull
  public final ImageView ivAiReadingLogo;

  @NonNull
  public final ImageView ivAiReadingVip;

  @NonNull
  public final ImageView ivAiTalkLogo;

  @NonNull
  public final ImageView ivAiTalkVip;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final ConstraintLayout taskAiReading;

  @NonNull
  public final ConstraintLayout taskAiTalk;

  @NonNull
  public final CourseCountDownView taskCourseCountdown;

  @NonNull
  public final RecyclerView taskListRecyclerView;

  @NonNull
  public final TextView tvAiReading;

  @NonNull
  public final TextView tvAiTalk;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityStudyPlanTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnShareTaskCompletion, @NonNull ImageView ivAiReadingLogo,
      @NonNull ImageView ivAiReadingVip, @NonNull ImageView ivAiTalkLogo,
      @NonNull ImageView ivAiTalkVip, @NonNull FrameLayout shareContainer,
      @NonNull ConstraintLayout taskAiReading, @NonNull ConstraintLayout taskAiTalk,
      @NonNull CourseCountDownView taskCourseCountdown, @NonNull RecyclerView taskListRecyclerView,
      @NonNull TextView tvAiReading, @NonNull TextView tvAiTalk) {
    this.rootView = rootView;
    this.btnShareTaskCompletion = btnShareTaskCompletion;
    this.ivAiReadingLogo = ivAiReadingLogo;
    this.ivAiReadingVip = ivAiReadingVip;
    this.ivAiTalkLogo = ivAiTalkLogo;
    this.ivAiTalkVip = ivAiTalkVip;
    this.shareContainer = shareContainer;
    this.taskAiReading = taskAiReading;
    this.taskAiTalk = taskAiTalk;
    this.taskCourseCountdown = taskCourseCountdown;
    this.taskListRecyclerView = taskListRecyclerView;
    this.tvAiReading = tvAiReading;
    this.tvAiTalk = tvAiTalk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. Attaching is done explicitly next, because inflate returns the parent instead
    // of the new view when it attaches. Doing it by hand keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_study_plan_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanTaskListBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the shared error path after the labelled block can name
    // whichever view was not found.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing one ends the block. For example, if
      // iv_ai_talk_logo is absent, iv_ai_talk_vip and the later views are never searched, and only
      // iv_ai_talk_logo is reported.
      id = R.id.btn_share_task_completion;
      Button btnShareTaskCompletion = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTaskCompletion == null) {
        break missingId;
      }

      id = R.id.iv_ai_reading_logo;
      ImageView ivAiReadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiReadingLogo == null) {
        break missingId;
      }

      id = R.id.iv_ai_reading_vip;
      ImageView ivAiReadingVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAiReadingVip == null) {
        break missingId;
      }

      id = R.id.iv_ai_talk_logo;
      ImageView ivAiTalkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiTalkLogo == null) {
        break missingId;
      }

      id = R.id.iv_ai_talk_vip;
      ImageView ivAiTalkVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAiTalkVip == null) {
        break missingId;
      }

      id = R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.task_ai_reading;
      ConstraintLayout taskAiReading = ViewBindings.findChildViewById(rootView, id);
      if (taskAiReading == null) {
        break missingId;
      }

      id = R.id.task_ai_talk;
      ConstraintLayout taskAiTalk = ViewBindings.findChildViewById(rootView, id);
      if (taskAiTalk == null) {
        break missingId;
      }

      id = R.id.task_course_countdown;
      CourseCountDownView taskCourseCountdown = ViewBindings.findChildViewById(rootView, id);
      if (taskCourseCountdown == null) {
        break missingId;
      }

      id = R.id.task_list_recycler_view;
      RecyclerView taskListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ai_reading;
      TextView tvAiReading = ViewBindings.findChildViewById(rootView, id);
      if (tvAiReading == null) {
        break missingId;
      }

      id = R.id.tv_ai_talk;
      TextView tvAiTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTalk == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast assumes the layout's top
      // element is a FrameLayout; any other root type fails with a ClassCastException.
      return new ActivityStudyPlanTaskListBinding((FrameLayout) rootView, btnShareTaskCompletion,
          ivAiReadingLogo, ivAiReadingVip, ivAiTalkLogo, ivAiTalkVip, shareContainer,
          taskAiReading, taskAiTalk, taskCourseCountdown, taskListRecyclerView, tvAiReading,
          tvAiTalk);
    }
    // The numeric ID is turned into its resource name and thrown as a NullPointerException. A
    // layout that lacks an expected view therefore fails at bind time rather than leaving a null
    // field for later code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

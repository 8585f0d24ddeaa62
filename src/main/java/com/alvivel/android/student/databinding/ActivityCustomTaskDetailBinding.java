/*
 * Binds the R.layout.activity_custom_task_detail layout, a LinearLayout root with task info,
 * teacher details, guidelines, an answer area, a teacher mark and a voice view. inflate produces
 * the root and passes it to bind. bind resolves twenty-two children in order and builds the
 * binding only when all are present. The root element carries the id rootView, so the binding
 * keeps it twice: once in a private field with a trailing underscore for getRoot, and once in a
 * public field under the id's name.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.customtask.view.StudentAnswerLayout;
import com.alvivel.android.student.customtask.view.TaskDetailFolderView;
import com.alvivel.android.student.customtask.view.TeacherMarkLayout;
import com.alvivel.android.student.customtask.view.VideoImageGridLayout;
import com.alvivel.android.student.customtask.view.VoiceView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCustomTaskDetailBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this name apart from the public rootView field below. Both refer
   * to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ConstraintLayout answerAction;

  @NonNull
  public final CircleImageView assignTeacherAvatar;

  @NonNull
  public final TextView assignTeacherName;

  @NonNull
  public final Button btnStartAnswering;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View markDivider;

  @NonNull
  public final StudentAnswerLayout myAnswer;

  /**
   * The public view for the root element's own id. bind fills it with the same object as
   * rootView_, so changes through either reference hit one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TaskDetailFolderView taskDetailFolder;

  @NonNull
  public final TextView taskEndTime;

  @NonNull
  public final TextView taskExpired;

  @NonNull
  public final VideoImageGridLayout taskImageGrid;

  @NonNull
  public final ConstraintLayout taskInfo;

  @NonNull
  public final View taskInfoBg;

  @NonNull
  public final TextView taskNotAllowDelay;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final View taskVoiceBottomSpace;

  @NonNull
  public final TeacherMarkLayout teacherMark;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final VoiceView voiceContent;

  /**
   * The first and ninth arguments receive the same LinearLayout. With twenty-three parameters and
   * many repeated types, a reordered argument would still compile, so the order must match the
   * field list.
   */
  private ActivityCustomTaskDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull ConstraintLayout answerAction, @NonNull CircleImageView assignTeacherAvatar,
      @NonNull TextView assignTeacherName, @NonNull Button btnStartAnswering,
      @NonNull Guideline endGuideline, @NonNull View markDivider,
      @NonNull StudentAnswerLayout myAnswer, @NonNull LinearLayout rootView,
      @NonNull Guideline startGuideline, @NonNull TaskDetailFolderView taskDetailFolder,
      @NonNull TextView taskEndTime, @NonNull TextView taskExpired,
      @NonNull VideoImageGridLayout taskImageGrid, @NonNull ConstraintLayout taskInfo,
      @NonNull View taskInfoBg, @NonNull TextView taskNotAllowDelay, @NonNull TextView taskText,
      @NonNull TextView taskTitle, @NonNull View taskVoiceBottomSpace,
      @NonNull TeacherMarkLayout teacherMark, @NonNull Guideline topGuideline,
      @NonNull VoiceView voiceContent) {
    this.rootView_ = rootView_;
    this.answerAction = answerAction;
    this.assignTeacherAvatar = assignTeacherAvatar;
    this.assignTeacherName = assignTeacherName;
    this.btnStartAnswering = btnStartAnswering;
    this.endGuideline = endGuideline;
    this.markDivider = markDivider;
    this.myAnswer = myAnswer;
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.taskDetailFolder = taskDetailFolder;
    this.taskEndTime = taskEndTime;
    this.taskExpired = taskExpired;
    this.taskImageGrid = taskImageGrid;
    this.taskInfo = taskInfo;
    this.taskInfoBg = taskInfoBg;
    this.taskNotAllowDelay = taskNotAllowDelay;
    this.taskText = taskText;
    this.taskTitle = taskTitle;
    this.taskVoiceBottomSpace = taskVoiceBottomSpace;
    this.teacherMark = teacherMark;
    this.topGuideline = topGuideline;
    this.voiceContent = voiceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the private copy. It is identical to the public rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityCustomTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the object bind sees is the layout's root LinearLayout even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.activity_custom_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTaskDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups only search rootView's children. That is why the root's own id, rootView, is
      // never looked up and the root is taken by cast instead.
      id = R.id.answerAction;
      ConstraintLayout answerAction = ViewBindings.findChildViewById(rootView, id);
      if (answerAction == null) {
        break missingId;
      }

      id = R.id.assignTeacherAvatar;
      CircleImageView assignTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (assignTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.assignTeacherName;
      TextView assignTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (assignTeacherName == null) {
        break missingId;
      }

      id = R.id.btnStartAnswering;
      Button btnStartAnswering = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAnswering == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.markDivider;
      View markDivider = ViewBindings.findChildViewById(rootView, id);
      if (markDivider == null) {
        break missingId;
      }

      id = R.id.myAnswer;
      StudentAnswerLayout myAnswer = ViewBindings.findChildViewById(rootView, id);
      if (myAnswer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws a
      // ClassCastException only after the first seven views have been found. If one of those is
      // missing, the missing-view exception comes first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // This id is snake case while its field is camel case. The lookup must use
      // R.id.task_detail_folder exactly as the layout declares it.
      id = R.id.task_detail_folder;
      TaskDetailFolderView taskDetailFolder = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailFolder == null) {
        break missingId;
      }

      id = R.id.taskEndTime;
      TextView taskEndTime = ViewBindings.findChildViewById(rootView, id);
      if (taskEndTime == null) {
        break missingId;
      }

      id = R.id.taskExpired;
      TextView taskExpired = ViewBindings.findChildViewById(rootView, id);
      if (taskExpired == null) {
        break missingId;
      }

      id = R.id.taskImageGrid;
      VideoImageGridLayout taskImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (taskImageGrid == null) {
        break missingId;
      }

      id = R.id.taskInfo;
      ConstraintLayout taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      id = R.id.taskInfoBg;
      View taskInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoBg == null) {
        break missingId;
      }

      id = R.id.taskNotAllowDelay;
      TextView taskNotAllowDelay = ViewBindings.findChildViewById(rootView, id);
      if (taskNotAllowDelay == null) {
        break missingId;
      }

      id = R.id.taskText;
      TextView taskText = ViewBindings.findChildViewById(rootView, id);
      if (taskText == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskVoiceBottomSpace;
      View taskVoiceBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (taskVoiceBottomSpace == null) {
        break missingId;
      }

      id = R.id.teacherMark;
      TeacherMarkLayout teacherMark = ViewBindings.findChildViewById(rootView, id);
      if (teacherMark == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.voiceContent;
      VoiceView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      // rootLayout is passed for both rootView_ and rootView, which keeps the two root references
      // identical.
      return new ActivityCustomTaskDetailBinding(rootLayout, answerAction,
          assignTeacherAvatar, assignTeacherName, btnStartAnswering, endGuideline, markDivider,
          myAnswer, rootLayout, startGuideline, taskDetailFolder, taskEndTime, taskExpired,
          taskImageGrid, taskInfo, taskInfoBg, taskNotAllowDelay, taskText, taskTitle,
          taskVoiceBottomSpace, teacherMark, topGuideline, voiceContent);
    }
    // id holds the most recent assignment before the break. If taskInfo is absent, for example,
    // the message names R.id.taskInfo, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

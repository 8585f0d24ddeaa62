/*
 * Binds the views of a student's answer block: an image/video grid, a voice view and three text
 * views. inflate attaches the layout's views to a required parent, and bind then resolves five IDs
 * in order. It throws a NullPointerException naming the first one not found. The binding keeps the
 * parent as root and exposes each view as a final field, so callers never search the tree again.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.customtask.view.VideoImageGridLayout;
import com.alvivel.android.student.customtask.view.VoiceView;

public final class LayoutCustomTaskStudentAnswerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoImageGridLayout answerImageGrid;

  @NonNull
  public final TextView submitTime;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView topStartTitle;

  @NonNull
  public final VoiceView voiceContent;

  private LayoutCustomTaskStudentAnswerBinding(@NonNull View rootView,
      @NonNull VideoImageGridLayout answerImageGrid, @NonNull TextView submitTime,
      @NonNull TextView textContent, @NonNull TextView topStartTitle,
      @NonNull VoiceView voiceContent) {
    this.rootView = rootView;
    this.answerImageGrid = answerImageGrid;
    this.submitTime = submitTime;
    this.textContent = textContent;
    this.topStartTitle = topStartTitle;
    this.voiceContent = voiceContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTaskStudentAnswerBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, on a break, it still names the view that came back
    // null.
    int id;
    missingId: {
      id = R.id.answer_image_grid;
      VideoImageGridLayout answerImageGrid = ViewBindings.findChildViewById(rootView, R.id.answer_image_grid);
      if (answerImageGrid == null) {
        break missingId;
      }

      id = R.id.submit_time;
      TextView submitTime = ViewBindings.findChildViewById(rootView, R.id.submit_time);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.top_start_title;
      TextView topStartTitle = ViewBindings.findChildViewById(rootView, R.id.top_start_title);
      if (topStartTitle == null) {
        break missingId;
      }

      id = R.id.voice_content;
      VoiceView voiceContent = ViewBindings.findChildViewById(rootView, R.id.voice_content);
      if (voiceContent == null) {
        break missingId;
      }

      return new LayoutCustomTaskStudentAnswerBinding(rootView, answerImageGrid, submitTime,
          textContent, topStartTitle, voiceContent);
    }
    // getResourceName turns the integer ID into a readable name such as package:id/submit_time,
    // which makes the exception useful in a crash report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCustomTaskStudentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at runtime, and with a null parent there
    // would be no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_custom_task_student_answer, parent);
    return bind(parent);
  }
}

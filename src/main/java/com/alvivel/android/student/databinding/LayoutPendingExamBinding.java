/*
 * Binds a pending-exam block: a LinearLayout root holding a section header and one exam item view.
 * inflate creates the root unattached and adds it to the parent only if attachToParent is set.
 * bind resolves both children by ID.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ExamItemView;
import com.alvivel.android.student.view.TaskSectionHeader;

public final class LayoutPendingExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExamItemView itemExam;

  @NonNull
  public final TaskSectionHeader pendingExamHeader;

  private LayoutPendingExamBinding(@NonNull LinearLayout rootView,
      @NonNull ExamItemView itemExam, @NonNull TaskSectionHeader pendingExamHeader) {
    this.rootView = rootView;
    this.itemExam = itemExam;
    this.pendingExamHeader = pendingExamHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pending_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingExamBinding bind(@NonNull View rootView) {
    // Records which ID is being resolved so the error code after the block can name it. item_exam
    // is checked before pending_exam_header.
    int id;
    missingId: {
      id = R.id.item_exam;
      ExamItemView itemExam = ViewBindings.findChildViewById(rootView, R.id.item_exam);
      if (itemExam == null) {
        break missingId;
      }

      id = R.id.pending_exam_header;
      TaskSectionHeader pendingExamHeader = ViewBindings.findChildViewById(rootView, R.id.pending_exam_header);
      if (pendingExamHeader == null) {
        break missingId;
      }

      // Both views were found. The root is cast to LinearLayout, so bind must be given this
      // layout's root view, not a parent or a child.
      return new LayoutPendingExamBinding((LinearLayout) rootView, itemExam, pendingExamHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

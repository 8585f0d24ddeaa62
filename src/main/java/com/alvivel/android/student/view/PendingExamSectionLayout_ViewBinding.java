/*
 * Binds PendingExamSectionLayout's header and exam item from source and nulls them again in
 * unbind. pending_exam_header must be a TaskSectionHeader and item_exam an ExamItemView, or the
 * lookup throws.
 */
package com.alvivel.android.student.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PendingExamSectionLayout_ViewBinding implements Unbinder {
  private PendingExamSectionLayout target;

  @UiThread
  public PendingExamSectionLayout_ViewBinding(PendingExamSectionLayout target, View source) {
    this.target = target;

    target.mTaskSectionHeader = Utils.findRequiredViewAsType(source, R.id.pending_exam_header, "field 'mTaskSectionHeader'", TaskSectionHeader.class);
    target.mExamItemView = Utils.findRequiredViewAsType(source, R.id.item_exam, "field 'mExamItemView'", ExamItemView.class);
  }

  @Override
  @UiThread
  public void unbind() {
    PendingExamSectionLayout target = this.target;
    // unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskSectionHeader = null;
    target.mExamItemView = null;
  }
}

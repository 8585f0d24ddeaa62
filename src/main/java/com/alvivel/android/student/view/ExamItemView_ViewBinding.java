/*
 * Looks up eight views by id in an exam item's layout and stores each one on an ExamItemView
 * field. It checks the type of every view except the plain divider View, and it sets up no click
 * handling.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.CountdownView;
import com.alvivel.android.student.R;

public class ExamItemView_ViewBinding implements Unbinder {
  @UiThread
  public ExamItemView_ViewBinding(ExamItemView target, View source) {
    target.ivExam = Utils.findRequiredViewAsType(source, R.id.iv_exam, "field 'ivExam'", ImageView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    // viewLine is fetched as a plain View, so any view type under view_line is accepted; only its
    // presence is checked.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The lookup throws if count_down is missing or is not the library's CountdownView.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", CountdownView.class);
    target.btnExam = Utils.findRequiredViewAsType(source, R.id.btn_exam, "field 'btnExam'", TextView.class);
    // Field names and ids differ here: mTvScore takes tv_exam_score, and mRelativeLayout below
    // takes rl_exam_state.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score, "field 'mTvScore'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_exam_state, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
  }
}

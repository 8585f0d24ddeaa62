/*
 * Binds the share and back controls of a StudyReportActivity layout. The share view is stored in
 * reportShare and forwards clicks to onReportShareClick. The back view calls onBackClick, which
 * takes no argument. The binder keeps no state, so unbind does nothing.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class StudyReportActivity_ViewBinding implements Unbinder {
  @UiThread
  public StudyReportActivity_ViewBinding(final StudyReportActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.report_share, "field 'reportShare' and method 'onReportShareClick'");
    // The view is stored as a plain View with no cast, so any view type with ID report_share is
    // accepted.
    target.reportShare = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onReportShareClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.report_back, "method 'onBackClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBackClick();
          }
        });
  }

  @Override
  public void unbind() {
  }
}

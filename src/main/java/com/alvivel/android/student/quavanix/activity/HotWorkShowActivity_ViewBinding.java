/*
 * Binds the hot work screen's views: it finds the top view and report label by id, failing with a
 * message naming the field when either is missing, and sends report taps to onReportClick. unbind
 * does nothing, so the fields and listener stay in place.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.view.QuavaNixEntryTopView;

public class HotWorkShowActivity_ViewBinding implements Unbinder {
  @UiThread
  public HotWorkShowActivity_ViewBinding(HotWorkShowActivity target,
      View source) {
    target.mQuavaNixEntryTopView = Utils.findRequiredViewAsType(source, R.id.work_show, "field 'mQuavaNixEntryTopView'", QuavaNixEntryTopView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onReportClick'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    // The debouncing listener ignores repeat clicks that arrive too close together, so a quick
    // double tap sends one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick(p0);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
  }
}

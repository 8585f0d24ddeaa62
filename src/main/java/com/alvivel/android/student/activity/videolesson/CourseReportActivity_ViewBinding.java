/*
 * Binds a CourseReportActivity to its inflated layout. The constructor looks up the report web
 * view and wires the title bar's right-hand layout to onViewClicked through a debouncing click
 * listener, and unbind releases both. unbind may run only once per instance: the first call clears
 * target, and any later call throws IllegalStateException.
 */
package com.alvivel.android.student.activity.videolesson;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public class CourseReportActivity_ViewBinding implements Unbinder {
  private CourseReportActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View titleRightView;

  public CourseReportActivity_ViewBinding(final CourseReportActivity target, View source) {
    this.target = target;

    View view;
    target.reportWebView = Utils.findRequiredViewAsType(source, R.id.report_web_view, "field 'reportWebView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportWebView = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

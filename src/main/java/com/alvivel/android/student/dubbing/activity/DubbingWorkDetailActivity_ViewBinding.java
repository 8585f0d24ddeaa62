/*
 * Adds one listener to the base work-detail binding: the retry button calls reloadVideo on the
 * activity, and rapid repeat taps are debounced.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alvivel.android.student.R;

public class DubbingWorkDetailActivity_ViewBinding extends BaseWorkDetailActivity_ViewBinding {

  private DubbingWorkDetailActivity target;

  private View retryView;

  public DubbingWorkDetailActivity_ViewBinding(DubbingWorkDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // The lookup fails with an error naming reloadVideo if the layout has no retry button.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.retry_btn, "method 'reloadVideo'");
    retryView = view;
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reloadVideo();
      }
    });
  }
}

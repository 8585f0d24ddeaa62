/*
 * Binds PendingTaskSectionLayout's header, three item views and switcher from source, and routes
 * clicks on the empty-state root to the layout's clickHandler. It also keeps that root in
 * emptyRootView, so unbind can remove the root's click listener as well as nulling the fields.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PendingTaskSectionLayout_ViewBinding implements Unbinder {
  private PendingTaskSectionLayout target;

  /**
   * Held only so unbind can detach its click listener; the layout itself has no field for this
   * view.
   */
  private View emptyRootView;

  @UiThread
  public PendingTaskSectionLayout_ViewBinding(final PendingTaskSectionLayout target, View source) {
    this.target = target;

    target.taskSectionHeader = Utils.findRequiredViewAsType(source, R.id.pending_task_header, "field 'taskSectionHeader'", TaskSectionHeader.class);
    target.firstTask = Utils.findRequiredViewAsType(source, R.id.first_task, "field 'firstTask'", PendingTaskItemView.class);
    target.secondTask = Utils.findRequiredViewAsType(source, R.id.second_task, "field 'secondTask'", PendingTaskItemView.class);
    target.lastTask = Utils.findRequiredViewAsType(source, R.id.last_task, "field 'lastTask'", PendingTaskItemView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.content_empty_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pending_ask_section_empty_root, "method 'clickHandler'");
    // Debounced, so a quick repeat click on the empty state reaches clickHandler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHandler(p0);
      }
    });
    emptyRootView = view;
  }

  @Override
  public void unbind() {
    PendingTaskSectionLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskSectionHeader = null;
    target.firstTask = null;
    target.secondTask = null;
    target.lastTask = null;
    target.viewSwitcher = null;

    // The listener is removed before the reference is dropped, so the root no longer calls back
    // into the released target.
    emptyRootView.setOnClickListener(null);
    emptyRootView = null;
  }
}

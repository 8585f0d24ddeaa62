/*
 * Shows up to three pending tasks under a header, or an empty state when there are none.
 * initPresenter creates the presenter and registers this layout as the click listener of all three
 * item views. From then on, an item click records the task and passes it to the presenter.
 * setTasks switches between the two states, binds the items and puts the total count in the header
 * title.
 */
package com.alvivel.android.student.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.alvivel.android.library.data.DataSource;
import com.alvivel.android.library.loader.Loader;
import com.alvivel.android.library.ui.TitleBarSetter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.PendingTask;
import com.alvivel.android.student.presenter.PendingTaskPresenter;

import java.util.List;

public class PendingTaskSectionLayout extends LinearLayout implements PendingTaskItemView.OnTaskClickListener {

  /**
   * The task from the last item click handled while a presenter exists; null before that.
   */
  protected PendingTask currentPendingTask;

  TaskSectionHeader taskSectionHeader;

  PendingTaskItemView firstTask;

  PendingTaskItemView secondTask;

  PendingTaskItemView lastTask;

  ViewSwitcher viewSwitcher;

  protected PendingTaskPresenter presenter;

  protected OnClickListener emptyLayoutClickListener;

  public PendingTaskSectionLayout(Context context) {
    this(context, null);
  }

  public PendingTaskSectionLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  protected void initView() {
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.pending_task_section_layout, this);
    ButterKnife.bind(this);
    taskSectionHeader.setSectionTitles(getResources().getString(R.string.pending_task_list_default_title), getResources().getString(R.string.see_all));
  }

  /**
   * Called for clicks on the empty-state view; it does nothing until setEmptyLayoutClickListener
   * supplies a listener.
   */
  protected void clickHandler(View view) {
    if (emptyLayoutClickListener != null) {
      emptyLayoutClickListener.onClick(view);
    }
  }

  public PendingTask getCurrentPendingTask() {
    return currentPendingTask;
  }

  /**
   * Each call builds a new presenter that replaces the old one.
   */
  public void initPresenter(Activity activity, Loader loader, PendingTaskPresenter.PendingTaskPresenterListener listener, TitleBarSetter titleBarSetter, DataSource dataSource) {
    presenter = new PendingTaskPresenter(activity, loader, listener, titleBarSetter, dataSource);
    firstTask.setOnTaskClickListener(this);
    secondTask.setOnTaskClickListener(this);
    lastTask.setOnTaskClickListener(this);
  }

  public void setEmptyLayoutClickListener(OnClickListener emptyLayoutClickListener) {
    this.emptyLayoutClickListener = emptyLayoutClickListener;
  }

  public void setOnSubtitleClickListener(TaskSectionHeader.SubtitleClickListener clickListener) {
    taskSectionHeader.setOnSubtitleClickListener(clickListener);
  }

  @Override
  public void onTaskClick(View view, PendingTask pendingTask) {
    // Without a presenter the click is ignored and currentPendingTask is left unchanged.
    if (presenter != null) {
      this.currentPendingTask = pendingTask;
      presenter.onTaskClick(pendingTask);
    }
  }

  /**
   * count is the total number of tasks and may exceed the list size; only the first three list
   * entries are shown.
   */
  public void setTasks(List<PendingTask> tasks, int count) {
    if (tasks == null || tasks.isEmpty()) {
      // A null or empty list shows child 0, and the items keep whatever they were last bound to.
      viewSwitcher.setDisplayedChild(0);
    } else {
      viewSwitcher.setDisplayedChild(1);

      firstTask.bindTask(tasks.get(0));

      secondTask.setVisibility(tasks.size() >= 2 ? VISIBLE : GONE);
      if (tasks.size() >= 2) {
        secondTask.bindTask(tasks.get(1));
      }

      lastTask.setVisibility(tasks.size() >= 3 ? VISIBLE : GONE);
      if (tasks.size() >= 3) {
        lastTask.bindTask(tasks.get(2));
      }

      // The footer image sits inside lastTask, so it is seen only with three or more items. For
      // example, with 2 tasks and count 5 it is set VISIBLE, but lastTask is GONE.
      lastTask.findViewById(R.id.pending_footer_img).setVisibility(count > 3 ? VISIBLE : GONE);
    }

    taskSectionHeader.setSectionTitle(getResources().getString(R.string.pending_task_list_title, count));
  }
}

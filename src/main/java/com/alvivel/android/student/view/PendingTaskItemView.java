/*
 * Renders one pending task as a card. Construction inflates the card, sets its minimum height,
 * binds its child views and installs a click handler. bindTask later fills those views from a
 * PendingTask. The click handler reads the bound task and the listener and passes the task to
 * OnTaskClickListener. If no task has been bound yet, the listener receives null.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.util.TimeFormatUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.PendingTask;
import com.alvivel.android.student.model.util.VisaUtil;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class PendingTaskItemView extends FrameLayout {
  protected OnTaskClickListener onTaskClickListener;

  /**
   * The last task passed to bindTask; null until the first call.
   */
  protected PendingTask pendingTask;

  protected ImageView taskIcon;

  protected ImageView taskVisaIcon;

  protected TextView taskUnitName;

  protected TextView taskType;

  protected ImageView taskState;

  public PendingTaskItemView(Context context) {
    this(context, null);
  }

  public PendingTaskItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * All constructors end here, so initView runs once per instance. A subclass that overrides
   * initView has it run before the subclass's own fields are initialised.
   */
  public PendingTaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  protected void initView() {
    // Inflating with this as root attaches the layout's views to this FrameLayout, where
    // ButterKnife.bind then finds them.
    LayoutInflater.from(getContext()).inflate(R.layout.pending_task_item, this);
    setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.pending_task_card_height_with_elevation_space));

    ButterKnife.bind(this);

    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The clicked view is passed with 1000 to ButtonStateUtils.disableClickFor before the
        // listener is called.
        ButtonStateUtils.disableClickFor(view, 1000);
        // Until setOnTaskClickListener is called, a click goes no further than the disable call.
        if (onTaskClickListener != null) {
          onTaskClickListener.onTaskClick(view, pendingTask);
        }
      }
    });
  }

  public OnTaskClickListener getOnTaskClickListener() {
    return onTaskClickListener;
  }

  public PendingTask getPendingTask() {
    return pendingTask;
  }

  public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
    this.onTaskClickListener = onTaskClickListener;
  }

  public void bindTask(PendingTask pendingTask) {
    this.pendingTask = pendingTask;

    // Picks the icon and subtitle from the task type string; a null type makes this switch throw
    // NullPointerException. Most types format their string resource with the publish time from
    // TimeFormatUtils, while awj_point uses a fixed string.
    switch (pendingTask.getType()) {
      case "movie_unit":
        taskIcon.setImageResource(R.drawable.ic_video);

        taskType.setText(String.format(getResources().getString(R.string.pending_task_type_movie), TimeFormatUtils.formatTime(getContext(), pendingTask.getPublishTime(), false)));
        break;
      case "kejian_unit":
        taskIcon.setImageResource(R.drawable.ic_courseware);
        taskType.setText(String.format(getResources().getString(R.string.pending_task_type_kejian), TimeFormatUtils.formatTime(getContext(), pendingTask.getPublishTime(), false)));
        break;
      case "normal":
        taskIcon.setImageResource(R.drawable.ic_hw_offline);
        taskType.setText(String.format(getResources().getString(R.string.pending_task_type_homework), TimeFormatUtils.formatTime(getContext(), pendingTask.getPublishTime(), false)));
        break;
      case "awj_point":
        taskIcon.setImageResource(R.drawable.ic_preview);
        taskType.setText(getResources().getString(R.string.pending_task_type_video_lesson_preview));
        break;
      // Both spoken-homework types share the speaking icon and differ only in their subtitle
      // string.
      case "COMMON_SPOKEN_HOMEWORK":
        taskIcon.setImageResource(R.drawable.ic_speaking);
        taskType.setText(String.format(getResources().getString(R.string.task_oral_unit), TimeFormatUtils.formatTime(getContext(), pendingTask.getPublishTime(), false)));
        break;
      case "SIMULATION_SPOKEN_HOMEWORK":
        taskIcon.setImageResource(R.drawable.ic_speaking);
        taskType.setText(String.format(getResources().getString(R.string.task_simulation_unit), TimeFormatUtils.formatTime(getContext(), pendingTask.getPublishTime(), false)));
        break;
      case "awj_homework":
        taskIcon.setImageResource(R.drawable.ic_hw_online);
        taskType.setText(String.format(getResources().getString(R.string.pending_task_type_video_lesson_homework), TimeFormatUtils.formatTime(getContext(), pendingTask.getPublishTime(), false)));
        break;
      // Any unrecognised type is shown exactly like "normal".
      default:
        taskIcon.setImageResource(R.drawable.ic_hw_offline);
        taskType.setText(String.format(getResources().getString(R.string.pending_task_type_homework), TimeFormatUtils.formatTime(getContext(), pendingTask.getPublishTime(), false)));
    }

    // The visa icon shows only when the task may need a visa and VisaUtil reports that the user
    // lacks one. Every other case sets GONE explicitly, so a rebound card does not keep the icon
    // from an earlier task.
    if (pendingTask.isMayNeedVisa()) {
      if (!VisaUtil.isUserHasVisa(pendingTask)) {
        taskVisaIcon.setVisibility(VISIBLE);
        taskVisaIcon.setImageResource(R.drawable.ic_v);
      } else {
        taskVisaIcon.setVisibility(GONE);
      }
    } else {
      taskVisaIcon.setVisibility(GONE);
    }

    taskUnitName.setText(pendingTask.getName());
  }

  public interface OnTaskClickListener {
    void onTaskClick(View view, PendingTask pendingTask);
  }
}

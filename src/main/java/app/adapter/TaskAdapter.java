/*
 * Lists StudentTask items with one of four row layouts, chosen by each task's businessType.
 * getItemViewType maps the type string to a view type number, and onCreateViewHolder picks the
 * matching layout and holder class for that number. convert hands the task to the holder's own
 * bind. The compact flag only affects the background set when a holder is created.
 */
package app.adapter;

import app.viewholder.CustomTaskHolder;
import app.viewholder.StudentTaskHolder;
import app.viewholder.StudentTaskProgressHolder;
import app.viewholder.TaskHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.StudentTask;

import java.util.List;

public class TaskAdapter extends DataAdapter<SimpleViewHolder, StudentTask> {

	private boolean compact = false;

	public TaskAdapter(List dataList) {
		super(dataList);
	}

	public void bindTask(SimpleViewHolder viewHolder, StudentTask task) {
		viewHolder.bind(task);
	}

	@Override
	public void convert(SimpleViewHolder holder, StudentTask data) {
		bindTask((SimpleViewHolder) holder, (StudentTask) data);
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		SimpleViewHolder viewHolder;
		View view;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case 2:
				view = inflater.inflate(R.layout.item_student_task_progress, parent, false);
				viewHolder = new StudentTaskProgressHolder(view);
				break;
			case 1:
				view = inflater.inflate(R.layout.item_custom_task, parent, false);
				viewHolder = new CustomTaskHolder(view);
				break;
			case 3:
				view = inflater.inflate(R.layout.item_student_task_normal, parent, false);
				viewHolder = new StudentTaskHolder(view);
				break;
			default:
				view = inflater.inflate(R.layout.item_student_task, parent, false);
				viewHolder = new TaskHolder(view);
				break;
		}

		// compact is read here, at creation, so setCompact changes the background only of holders
		// created after the call, not of rows already inflated.
		view.setBackgroundResource(compact ? R.drawable.bg_rounded_clickable : R.drawable.bg_rounded_top_clickable);
		view.setOnClickListener(v -> onItemClick(viewHolder, v));
		return viewHolder;
	}

	private void onItemClick(SimpleViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		if (childClickListener != null && position != RecyclerView.NO_POSITION) {
			childClickListener.onChildClick(view, holder, position);
		}
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: "STUDY_PLAN_COURSE" maps to 2, which onCreateViewHolder turns into a
		// StudentTaskProgressHolder; any type not listed maps to 100 and falls to the default
		// TaskHolder layout.
		String businessType = getData().get(position).getBusinessType();
		switch (businessType) {
			case "HOMEWORK":
				return 3;

			case "CUSTOM_TASK":
				return 1;

			case "STUDY_PLAN":
			case "STUDY_PLAN_COURSE":
				return 2;

			default:
				return 100;
		}
	}
}

package tasklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.databinding.ItemStudyPlanTaskBinding;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The tasks of one study plan as a time line: icon, name and state of each task (locked, in
 * progress, finished), a VIP mark on tasks the student may not open yet, and on dubbing tasks an
 * entry to the works made for the task. Taps on a row go to the child click listener.
 */
public abstract class StudyPlanTaskListAdapter extends RecyclerView.Adapter<StudyPlanTaskListAdapter.TaskHolder> {

    private final List<StudyPlanTask> items;
    private OnChildClickListener childClickListener;
    private int lockMode;
    private boolean expired;

    public StudyPlanTaskListAdapter(List<StudyPlanTask> items) {
        this.items = items;
    }

    /**
     * Opens the works that students made for the dubbing task with this plan task id.
     */
    public abstract void onWorkListClick(String planTaskId);

    public List<StudyPlanTask> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
    }

    /**
     * 0 for a plan that is open; any other mode shows every task as locked.
     */
    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    /**
     * An expired plan shows its tasks dimmed.
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemStudyPlanTaskBinding binding = ItemStudyPlanTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final TaskHolder holder = new TaskHolder(binding);
        binding.taskItem.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && childClickListener != null) {
                childClickListener.onChildClick(v, holder, position);
            }
        });
        binding.itemMeta.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onWorkListClick(String.valueOf(items.get(position).getClazzTeachPlanTaskId()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        StudyPlanTask task = items.get(position);
        ItemStudyPlanTaskBinding binding = holder.binding;
        binding.tvName.setText(task.getName());
        Glide.with(binding.ivLogo).load(task.getIconUrl()).placeholder(R.drawable.ic_non).into(binding.ivLogo);

        // The time line runs from the first row's middle to the last row's middle.
        binding.taskTopIndicator.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.taskBottomIndicator.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        if (lockMode != 0 || !task.isReleased()) {
            binding.taskStatus.setVisibility(View.VISIBLE);
            binding.taskStatus.setImageResource(R.drawable.ic_unit_locked);
        } else if (task.getStatus() == StudyPlanTask.STATUS_FINISHED) {
            binding.taskStatus.setVisibility(View.VISIBLE);
            binding.taskStatus.setImageResource(R.drawable.ic_study_package_done);
        } else if (task.isDoing()) {
            binding.taskStatus.setVisibility(View.VISIBLE);
            binding.taskStatus.setImageResource(R.drawable.ic_unit_cell_card_ongoing);
        } else {
            binding.taskStatus.setVisibility(View.GONE);
        }
        binding.ivVip.setVisibility(task.hasPermission() ? View.GONE : View.VISIBLE);

        boolean dubbing = task.getType() == StudyPlanTask.TaskType.TYPE_DUBBING.getType();
        binding.itemMeta.setVisibility(dubbing && task.isReleased() ? View.VISIBLE : View.GONE);
        binding.tvNameMeta.setText(R.string.dubbing_mine_work);
        binding.taskItem.setAlpha(expired ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final ItemStudyPlanTaskBinding binding;

        TaskHolder(ItemStudyPlanTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

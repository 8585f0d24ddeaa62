/*
 * Vertical section that shows a task count, a compact task list that does not scroll on its own or
 * an empty message, plus a right button. showTasks chooses the layout from the count argument, not
 * from the list, and replaces the adapter's items. Item clicks are mapped back to StudentTask
 * objects from the adapter's data at click time.
 */
package com.alvivel.android.student.view;

import ui.RecyclerViewStyler;

import app.adapter.TaskAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.SpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.StudentTask;

import java.util.ArrayList;
import java.util.List;

public class TaskSection extends LinearLayout implements View.OnClickListener {
    private TextView countView;
    private TextView rightButton;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private TaskAdapter adapter;
    private OnTaskRightButtonClickListener rightButtonListener;

    public TaskSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // The one dimension sets the top padding, leaving the other sides as they were, and the
        // gap between items.
        int padding = getResources().getDimensionPixelSize(2131166933);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());

        inflate(context, 2131493276, this);

        countView = findViewById(R.id.task_count_text);
        rightButton = findViewById(R.id.right_button);
        rightButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with an empty ArrayList, which showTasks clears and adds to.
        adapter = new TaskAdapter(new ArrayList<>());
        adapter.setCompact(true);
        recyclerView.setAdapter(adapter);
        RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
        recyclerView.setClipToPadding(false);
        SpaceItemDecoration decoration = new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, false);
        decoration.setSpacing(padding);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);

        setClipToOutline(true);
    }

    public void showTasks(List<StudentTask> tasks, int count) {
        // The count, not tasks.size(), picks the state. A count of 0 with three tasks shows the
        // empty view and leaves the adapter unchanged. A count of 5 with two tasks formats 5 into
        // the count text and lists two. INVISIBLE keeps the count's space in the layout, unlike
        // GONE.
        if (count <= 0) {
            emptyView.setVisibility(VISIBLE);
            countView.setVisibility(INVISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(GONE);
            countView.setVisibility(VISIBLE);
            countView.setText(getContext().getString(2131887299, count));
            recyclerView.setVisibility(VISIBLE);
            // Old items are cleared before the new ones are added, so repeated calls do not stack
            // lists.
            adapter.clearData();
            adapter.addData(tasks);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the right button is registered with this listener, and without a right-button
        // listener the click is dropped.
        if (viewId == R.id.right_button) {
            if (rightButtonListener != null) {
                rightButtonListener.onRightButtonClick();
            }
        }
    }

    /**
     * The task is read from the adapter's data by position when the click happens. A null listener
     * still installs a handler that does nothing.
     */
    public void setOnItemClickListener(final OnTaskItemClickListener listener) {
        adapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
                StudentTask task = adapter.getData().get(position);
                if (listener != null) {
                    listener.onTaskClick(task, position);
                }
            }
        });
    }

    public void setOnRightButtonClickListener(OnTaskRightButtonClickListener listener) {
        rightButtonListener = listener;
    }

    /**
     * Receives the clicked task together with its adapter position.
     */
    public interface OnTaskItemClickListener {
        void onTaskClick(StudentTask task, int position);
    }

    public interface OnTaskRightButtonClickListener {
        void onRightButtonClick();
    }
}

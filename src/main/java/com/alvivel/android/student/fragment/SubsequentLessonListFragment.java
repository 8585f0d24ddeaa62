/*
 * Narrows the course list to the homework tasks that HomeworkTaskSource returns for false, loads
 * them with sorted set to false, and returns no log data. Layout, empty page and refresh handling
 * come from CourseListFragment.
 */
package com.alvivel.android.student.fragment;

import com.alvivel.android.student.data.HomeworkTaskSource;
import com.alvivel.android.student.model.ITask;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;

public class SubsequentLessonListFragment extends CourseListFragment {

    public static SubsequentLessonListFragment newInstance() {
        return new SubsequentLessonListFragment();
    }

    @Override
    protected List<ITask> loadTasks() {
        List<ITask> list = new ArrayList<>();
        list.addAll(HomeworkTaskSource.getInstance().getTasks(false));
        return list;
    }

    @Override
    public LogDataMap getLogDataMap() {
        return null;
    }

    @Override
    protected void reloadData() {
        loadTasksAsync(false);
    }
}

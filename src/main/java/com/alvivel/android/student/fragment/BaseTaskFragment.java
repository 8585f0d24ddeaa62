/*
 * Shows a pull-to-refresh list of tasks and opens a detail screen for the tapped task. A refresh
 * fetches the user through TaskListRequest. On success, the user cache is cleared, the subclass
 * rebuilds the list through reloadContent, and the user is saved on an io thread. The rebuild runs
 * loadTasksAsync: the subclass's loadTasks runs off the main thread, the result is sorted, and the
 * tasks list shared with the adapter is replaced on the main thread. selectedPosition remembers
 * the tapped row, so a detail screen started with request code 203 can report the task as removed
 * and have that row dropped. Meeting status callbacks record begin and end log transactions for
 * the current lesson.
 */
package com.alvivel.android.student.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.launcher.ActivityLauncher;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.observer.SimpleObserver;
import app.base3.ErrorHandler;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.ItemClickListener;
import com.alvivel.android.library.view.recyclerview.WrapperAdapter;
import com.alvivel.android.student.PreferenceUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.AOFCLessonDetailActivity;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.adapter.TaskAdapter;
import com.alvivel.android.student.api.TaskListRequest;
import com.alvivel.android.student.data.CourseTaskSource;
import com.alvivel.android.student.manager.MeetingManager;
import com.alvivel.android.student.manager.UserCacheManager;
import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.Homework;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.model.PendingTask;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.WisdomCourse;
import com.alvivel.android.student.model.util.TaskUtil;
import com.alvivel.android.student.util.ErrorBankUtil;
import app.util3.CollectionUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import us.zoom.sdk.MeetingStatus;
import io.reactivex.Completable;
import io.reactivex.Observable;

public abstract class BaseTaskFragment extends ZoomPermissionFragment implements ItemClickListener<ITask>, PtrHandler {
    /**
     * Static, so it is shared by every instance; while it stays 1, any non-empty list shows the
     * loading-end footer.
     */
    protected static int pageSize = 1;
    protected PtrFrameLayout refreshLayout;
    protected Alo7RecyclerView recyclerView;
    protected TaskAdapter adapter;
    /**
     * Holds the id returned by the "awj_lesson.begin" transaction so that the end transaction can
     * reference it; it is null until a meeting starts.
     */
    protected String transactionId;
    protected LogDataMap logData;
    /**
     * Id of the "load_main_page.begin" transaction, reassigned on each requestTasks call.
     */
    protected String loadTransactionId;
    /**
     * This same instance is handed to the adapter in initViews. It is mutated in place and never
     * reassigned, so the adapter always sees the current contents.
     */
    protected List<ITask> tasks = new ArrayList<>();
    protected List<PendingTask> pendingTasks = new ArrayList<>();
    /**
     * Index into tasks of the last tapped item, with header rows subtracted; -1 until a valid row
     * is tapped.
     */
    protected int selectedPosition = -1;
    /**
     * Clears the user cache, rebuilds the list through reloadContent, then saves the fetched user
     * in the background.
     */
    SimpleObserver<User> userObserver = new SimpleObserver<User>() {

        @Override
        public void onNext(User user) {
            UserCacheManager.getInstance().clear();
            reloadContent();
            cacheUser(user);
        }
    };
    /**
     * Ends both the pull-to-refresh spinner and the load-more state before reporting the error,
     * then lets subclasses react through onLoadError.
     */
    SimpleObserver<ApiError> errorObserver = new SimpleObserver<ApiError>() {
        @Override
        public void onNext(ApiError apiError) {
            refreshLayout.refreshComplete();
            recyclerView.finishLoading(false);
            ErrorHandler.handleError(getActivity(), apiError);
            onLoadError(apiError);
        }
    };

    /**
     * Adapter factory, called once from initViews; subclasses can override it to supply another
     * TaskAdapter.
     */
    protected TaskAdapter loginWithZoom() {
        return new TaskAdapter();
    }

    /**
     * Returns how many classes the logged-in user has, or 0 when logged out or when the class list
     * is null or empty. loadTasksAsync treats 0 as a signal to clear CourseTaskSource.
     */
    protected long enterMeeting() {
        if (ErrorBankUtil.isLoggedIn()) {
            List<Clazz> s = ErrorBankUtil.getClazzList();
            if (CollectionUtils.isNotEmpty(s)) {
                return s.size();
            }
        }
        return 0;
    }

    /**
     * Called on an io thread from loadTasksAsync. The default yields no tasks, so subclasses
     * supply the list.
     */
    protected List<ITask> loadTasks() {
        return Collections.emptyList();
    }

    /**
     * Needs contentView to be inflated already. The adapter is wrapped in WrapperAdapter, so
     * recyclerView.getAdapter() returns the wrapper, and header rows offset positions by
     * getHeaderCount().
     */
    protected void initViews() {
        refreshLayout = (PtrFrameLayout) contentView.findViewById(R.id.task_ptrlayout);
        recyclerView = (Alo7RecyclerView) contentView.findViewById(R.id.task_recyclerview);
        refreshLayout.setPtrHandler(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = loginWithZoom();
        adapter.setData(tasks);
        adapter.setOnItemClickListener(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // With no item animator, the whole-list notifications in loadTasksAsync redraw without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(wrapperAdapter);
    }


    protected void reloadData() {
        loadTasksAsync(true);
    }

    protected void onDataLoaded() {
        hideLoading();
        refreshLayout.refreshComplete();
        updateLoadMoreState();
    }

    /**
     * With pageSize 1, an empty list hides the end footer and three tasks show it.
     */
    protected void updateLoadMoreState() {
        if (tasks.size() >= pageSize) {
            recyclerView.showLoadingEnd();
        } else {
            recyclerView.hideLoadingEnd();
        }
    }

    protected void requestTasks() {
        // Passes the stored "updated_time" preference, or null if none was saved. The log
        // transaction starts after the request is issued.
        new TaskListRequest(userObserver, errorObserver, this).fetch(PreferenceUtils.getString("updated_time", null));
        loadTransactionId = LogCollector.beginTransaction("load_main_page.begin", getPageName());
    }

    @Override
    public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, ITask task) {
        int position = viewHolder.getAdapterPosition();
        if (task != null && position != RecyclerView.NO_POSITION) {
            this.selectedPosition = position - recyclerView.getHeaderCount();
            openTask(task);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @SuppressLint("CheckResult")
    protected void loadTasksAsync(final boolean sorted) {
        Observable.fromCallable(new Callable<List<ITask>>() {
            @Override
            public List<ITask> call() {
                List<ITask> tasks = new ArrayList<>();
                try {
                    // With no classes, the course source is cleared before loading, so loadTasks
                    // cannot return course tasks that are still held there.
                    if (enterMeeting() <= 0) {
                        CourseTaskSource.getInstance().clear();
                    }
                    List<ITask> result = loadTasks();
                    if (CollectionUtils.isNotEmpty(result)) {
                        tasks.addAll(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return tasks;
            }
        }).subscribeOn(Schedulers.io()).map(new Function<List<ITask>, List<ITask>>() {
            @Override
            public List<ITask> apply(List<ITask> tasks) {
                try {
                    tasks = TaskUtil.sortTasks(tasks, sorted);
                } catch (Exception e) {
                    // keep the unsorted list
                }
                onTasksLoaded(tasks);
                return tasks;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ITask>>() {
            @Override
            public void accept(List<ITask> tasks) {
                // The list is cleared and the adapter notified before refilling, so an empty
                // result also empties the screen.
                BaseTaskFragment.this.tasks.clear();
                recyclerView.getAdapter().notifyDataSetChanged();

                if (CollectionUtils.isNotEmpty(tasks)) {
                    BaseTaskFragment.this.tasks.addAll(tasks);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                onDataLoaded();
                // Reports true here, in contrast to false in errorObserver.
                recyclerView.finishLoading(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 203:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The bounds check keeps a stale selectedPosition from indexing past tasks,
                    // which may have been reloaded to a shorter list in the meantime.
                    if (selectedPosition >= 0 && selectedPosition < tasks.size()) {
                        boolean isRemoved = data.getBooleanExtra("task_removed", false);
                        if (isRemoved) {
                            tasks.remove(selectedPosition);
                            // Adapter positions include header rows, so the header count is added
                            // back.
                            recyclerView.getAdapter().notifyItemRemoved(selectedPosition + recyclerView.getHeaderCount());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment and reused for both the begin and end meeting transactions.
        logData = new LogDataMap();
        logData.put("video_channel_provider", "zoom");
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        //埋点
        AwjLesson awjLesson = MeetingManager.getCurrentLesson();
        // The superclass is called in every branch, after the lesson is logged.
        switch (meetingStatus) {
            case MEETING_STATUS_IDLE:
                if (awjLesson != null) {
                    LogCollector.transaction("awj_lesson.end", awjLesson.getId(), logData, transactionId);
                }
                super.onMeetingStatusChanged(meetingStatus, errorCode, internalErrorCode);
                break;
            case MEETING_STATUS_INMEETING:
                if (awjLesson != null) {
                    transactionId = LogCollector.transaction("awj_lesson.begin", awjLesson.getId(), logData, null);
                }
                super.onMeetingStatusChanged(meetingStatus, errorCode, internalErrorCode);
                break;
            default:
                super.onMeetingStatusChanged(meetingStatus, errorCode, internalErrorCode);
                break;

        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A logged-out user gets the spinner stopped at once. Otherwise refreshComplete comes
        // later from onDataLoaded or errorObserver.
        if (!ErrorBankUtil.isLoggedIn()) {
            frame.refreshComplete();
        } else {
            requestTasks();
        }
    }

    protected void openTask(ITask task) {
        if (task == null) {
            return;
        }
        ActivityLauncher activityLauncher;
        // Dispatches by task type: 3 opens AwjLessonDetailActivity (request 202), 1 opens
        // HomeworkDetailActivity (201), and 4 or 5 open AOFCLessonDetailActivity (203). Type 2 and
        // any other value do nothing. Each cast relies on getTaskType matching the task's concrete
        // class.
        switch (task.getTaskType()) {
            case 3:
                AwjLesson awjLesson = (AwjLesson) task;
                activityLauncher = newLauncher();
                activityLauncher.setTarget(AwjLessonDetailActivity.class);
                activityLauncher.putExtra("key_awj_lesson_id", awjLesson.getId());
                activityLauncher.setRequestCode(202);
                activityLauncher.start();
                break;
            case 2:
                break;
            case 1:
                Homework homework = (Homework) task;
                activityLauncher = newLauncher();
                activityLauncher.setTarget(HomeworkDetailActivity.class);
                activityLauncher.putExtra("entityId", homework.getId());
                activityLauncher.setRequestCode(201);
                activityLauncher.start();
                break;
            case 4:
            case 5:
                WisdomCourse wisdomCourse = (WisdomCourse) task;
                activityLauncher = newLauncher();
                activityLauncher.setTarget(AOFCLessonDetailActivity.class);
                activityLauncher.setRequestCode(203);
                activityLauncher.putExtra("key_course_id", wisdomCourse.getId());
                activityLauncher.start();
                break;
        }
    }

    /**
     * Default error reaction only hides the loading indicator.
     */
    protected void onLoadError(ApiError error) {
        hideLoading();
    }

    /**
     * Called on the io thread with the sorted list, so overrides must not touch views.
     */
    protected void onTasksLoaded(List<ITask> result) {

    }

    protected abstract void reloadContent();

    @SuppressLint("CheckResult")
    protected void cacheUser(final User user) {
        if (user == null) {
            return;
        }
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                ErrorBankUtil.saveUser(user, false);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }
}

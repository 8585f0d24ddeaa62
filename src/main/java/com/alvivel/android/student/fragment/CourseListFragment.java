/*
 * Lists course, homework and extra tasks on one screen and shows an empty-state page when there
 * are none. On inflation, it shows a loading message and builds the list from the local task
 * sources. It also requests the user from the server, and the response rebuilds the list again
 * through reloadContent. A load error rebuilds from the local sources too. The number of listed
 * tasks is added to the page's log data.
 */
package com.alvivel.android.student.fragment;

import android.view.View;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.student.R;
import com.alvivel.android.student.data.CourseTaskSource;
import com.alvivel.android.student.data.ExtraTaskSource;
import com.alvivel.android.student.data.HomeworkTaskSource;
import com.alvivel.android.student.model.ITask;
import app.util3.CollectionUtils;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseTaskFragment {
    protected DefaultPage emptyPage;

    public static CourseListFragment newInstance() {
        return new CourseListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_course;
    }

    @Override
    public void onViewInflated(View rootView) {
        initViews();
        initData();
    }

    @Override
    public LogDataMap getLogDataMap() {
        LogDataMap logDataMap = super.getLogDataMap();
        if (logDataMap == null) {
            logDataMap = new LogDataMap();
        }
        // Counts tasks at call time, so the value is 0 before the first load finishes.
        logDataMap.put("num", tasks.size());
        return logDataMap;
    }

    @Override
    protected List<ITask> loadTasks() {
        // Sources are concatenated in this order, then loadTasksAsync sorts them with sorted set
        // to true, as reloadData passes.
        List<ITask> list = new ArrayList<>();
        list.addAll(CourseTaskSource.getInstance().getTasks(false));
        list.addAll(CourseTaskSource.getInstance().getTasks(true));
        list.addAll(HomeworkTaskSource.getInstance().getTasks(true));
        list.addAll(ExtraTaskSource.getInstance().getTasks());
        return list;
    }

    @Override
    protected void initViews() {
        // The base initViews must run first, because it sets recyclerView, which is used on the
        // next line.
        super.initViews();
        recyclerView.setLoadingEndView(R.layout.no_more_footer);
        emptyPage = (DefaultPage) contentView.findViewById(R.id.default_page);
        emptyPage.setText(getString(R.string.no_lessons));
        emptyPage.setImageResource(R.drawable.img_empty_content);
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        updateEmptyView();
    }

    @Override
    protected void reloadContent() {
        reloadData();
    }

    public void initData() {
        // The local sources fill the list right away; requestTasks then triggers a second reload
        // once the user arrives.
        showLoadingMessage("");
        reloadData();
        requestTasks();
    }

    protected void updateEmptyView() {
        if (CollectionUtils.isEmpty(tasks)) {
            emptyPage.setVisibility(View.VISIBLE);
        } else {
            emptyPage.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onLoadError(ApiError error) {
        // Replaces the base reaction, which only hides loading; the reload's onDataLoaded hides
        // loading instead.
        reloadData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public String getPageName() {
        return super.getPageName();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
    }

    @Override
    protected void openTask(ITask task) {
        super.openTask(task);
    }
}

/*
 * Shows a paged list of custom tasks and opens a task's detail screen on tap. loadCustomTasks
 * fetches the page at pageIndex and passes it to handleList, which clears the adapter on a reset,
 * appends the page, then either shows the empty page or calls updateLoadState to decide whether
 * more pages exist. resetPageIndex restarts at page 1 and clears, while onRefresh appends the page
 * at the current index; pageIndex, ptrLayout and loadMoreLocked are shared with the base activity.
 * Returning from the detail screen with RESULT_OK also reloads from page 1.
 */
package com.alvivel.android.student.customtask;

import app.adapter.CustomTaskAdapter;

import app.base2.BaseBindingActivity;
import app.base2.BasePageActivity;

import app.base3.BaseNextObserver;

import app.binding2.RecyclerPageBinding2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.CustomTask;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.LoadingTransformer;

@Route(path = "/customtask/home")
public class CustomTaskListActivity extends BaseBindingActivity<RecyclerPageBinding2> implements OnChildClickListener, View.OnClickListener {

    private CustomTaskAdapter adapter;

    @Override
    protected RecyclerPageBinding2 createViewBinding() {
        return RecyclerPageBinding2.inflate(getLayoutInflater());
    }

    /**
     * refresh decides whether existing rows are dropped before the new page is added; showDialog
     * only controls the loading dialog that LoadingTransformer wraps around the request.
     */
    protected void loadCustomTasks(final boolean refresh, boolean showDialog) {
        ApiServiceHolder.getApiService().getCustomTaskList(pageIndex, BasePageActivity.defaultPageSize)
            .compose(LoadingTransformer.withLoading(CustomTaskListActivity.this, showDialog))
            .subscribe(
                new BaseNextObserver<List<CustomTask>>(this) {

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // Ends the pull indicator on failure too, otherwise it keeps spinning; the
                        // adapter and pageIndex stay unchanged, so the same page can be requested
                        // again.
                        ptrLayout.refreshComplete();
                    }

                    @Override
                    public void onNextValue(List<CustomTask> value) {
                        handleList(value);
                    }

                    public void handleList(List<CustomTask> value) {
                        ptrLayout.refreshComplete();
                        // Clearing happens only after the new page arrives, so a failed reset
                        // leaves the old rows visible.
                        if (refresh) {
                            adapter.clearData();
                            getBinding().recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        adapter.addData(value);
                        getBinding().recyclerView.getAdapter().notifyDataSetChanged();
                        // The empty check looks at the whole adapter, not this page: an empty
                        // later page keeps the list shown and goes to updateLoadState with zero
                        // results.
                        if (adapter.getData().isEmpty()) {
                            showEmptyState(true);
                        } else {
                            showEmptyState(false);
                            updateLoadState(value.size());
                        }
                    }
                }
            );
    }

    protected void initRecyclerView() {
        setupPtrLayout(getBinding().refreshLayout);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomTaskAdapter(new ArrayList<>());
        adapter.setOnChildClickListener(this);
        getBinding().recyclerView.setAdapter(adapter);
        int spacing = getResources().getDimensionPixelSize(R.dimen.size_12dp);
        getBinding().recyclerView.addItemDecoration(new LinearSpacingItemDecoration(spacing));

        // The footer is inflated against the recycler for its layout params but not attached; the
        // recycler shows it through showLoadingEnd once the last page is reached.
        View loadingEndView = getLayoutInflater()
            .inflate(R.layout.simple_load_end, getBinding().recyclerView, false);
        getBinding().recyclerView.setLoadingEndView(loadingEndView);
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        // Enables pulling from both the top and the bottom of the PtrFrameLayout.
        return PtrFrameLayout.Mode.BOTH;
    }

    /**
     * Swaps the refresh layout for the default page; its button is wired to this activity's
     * onClick, which goes back.
     */
    protected void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            ptrLayout.setVisibility(View.GONE);
            getBinding().defaultPage.setVisibility(View.VISIBLE);
            getBinding().defaultPage.setText(getString(R.string.no_custom_task));
            getBinding().defaultPage.setImageResource(R.drawable.no_task);
            getBinding().defaultPage.setButtonText(getString(R.string.back_to_home));
            getBinding().defaultPage.setOnButtonClickListener(this);
        } else {
            ptrLayout.setVisibility(View.VISIBLE);
            getBinding().defaultPage.setVisibility(View.GONE);
        }
    }

    protected void updateLoadState(int results) {
        // A short page means there is nothing more, so load-more is locked and the end footer is
        // shown. A full page advances pageIndex so the next load asks for the following page; for
        // example, a full page 1 moves pageIndex to 2.
        if (results < BasePageActivity.defaultPageSize) {
            loadMoreLocked = true;
            getBinding().recyclerView.showLoadingEnd();
        } else {
            loadMoreLocked = false;
            pageIndex++;
            getBinding().recyclerView.finishLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // Loads the page at the current pageIndex without clearing, so it is appended to the rows
        // already shown.
        loadCustomTasks(false, false);
    }

    @Override
    public void resetPageIndex(PtrFrameLayout frame) {
        super.resetPageIndex(frame);
        // Forces page 1 after the base reset, and the true flag clears the old rows once the new
        // page arrives.
        pageIndex = 1;
        loadCustomTasks(true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the withRequestCode(1) used when opening
        // CustomTaskDetailActivity, so a RESULT_OK from the detail screen reloads the list from
        // page 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            loadCustomTasks(true, false);
        }
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleText(getString(R.string.custom_task_title));
        initRecyclerView();
        loadCustomTasks(false, true);
    }

    @Override
    public void onChildClick(View childView, RecyclerView.ViewHolder viewHolder, int position) {
        List<CustomTask> tasks = adapter.getData();
        // Ignores a click position past the current data, for example while the list is being
        // cleared and reloaded.
        if (position >= tasks.size()) {
            return;
        }
        CustomTask task = tasks.get(position);
        // Tasks without a detail are skipped because the detail's UUID is the entityId the detail
        // screen receives.
        if (task != null && task.getTaskDetail() != null) {
            getStatusBarConfig()
                .putString("entityId", task.getTaskDetail().getUuid())
                .withRequestCode(1)
                .setTargetClass(CustomTaskDetailActivity.class)
                .start();

        }
    }
}

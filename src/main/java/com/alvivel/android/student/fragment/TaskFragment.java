/*
 * Shows a paged list of student tasks filtered by a status, fixed by the factory used, and a list
 * of types. Every load goes through fetchTasks. It resets the shared paging state and requests one
 * page. Its observer then shows the empty page, replaces the list on refresh, or appends to it on
 * load-more, and advances pageIndex. Pull-down and every onResume reload page 1, and load-more
 * requests the current pageIndex. Tapping a card hands its task to TaskJumperUtil.
 */
package com.alvivel.android.student.fragment;

import app.adapter.TaskAdapter;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.ui.ViewUtils;
import app.util3.CollectionUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.Paging;
import com.alvivel.android.student.model.StudentTask;
import com.alvivel.android.student.model.util.TaskJumperUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseSupportFragment implements OnChildClickListener {

  private TaskAdapter adapter;
  private DefaultPage emptyPage;
  private Alo7RecyclerView recyclerView;

  /**
   * Set only in setArguments. It is sent as the status filter and also picks the empty-page text.
   */
  private String status;
  private ArrayList types;
  /**
   * True until the first onResume, so only that first load shows the loading indicator.
   */
  private boolean firstLoad = true;

  /**
   * Both factories store status and types under the keys that setArguments reads back.
   */
  public static TaskFragment newFinishedInstance(ArrayList types) {
    TaskFragment taskFragment = new TaskFragment();
    Bundle bundle = new Bundle();
    bundle.putString("status", "FINISHED");
    bundle.putStringArrayList("types", types);
    taskFragment.setArguments(bundle);
    return taskFragment;
  }

  public static TaskFragment newUnfinishedInstance(ArrayList types) {
    TaskFragment taskFragment = new TaskFragment();
    Bundle bundle = new Bundle();
    bundle.putString("status", "UNFINISHED");
    bundle.putStringArrayList("types", types);
    taskFragment.setArguments(bundle);
    return taskFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_task;
  }

  @Override
  protected PtrFrameLayout.Mode getPtrMode() {
    return PtrFrameLayout.Mode.BOTH;
  }

  @Override
  public void onRefresh() {
    // Load-more requests the page that the last successful load advanced pageIndex to, and appends
    // without clearing.
    fetchTasks(false, false, types, pageIndex);
  }

  @Override
  public void onPtrRefreshStart(PtrFrameLayout frame) {
    super.onPtrRefreshStart(frame);
    fetchTasks(false, true, types, 1);
  }

  @Override
  public void initViews(View root) {
    setupViews();
  }

  private void setupViews() {
    emptyPage = rootView.findViewById(R.id.empty_page);
    emptyPage.setImageResource(R.drawable.empty_assignment);
    // Any other status, including null or "UNFINISHED", gets the unfinished text; the comparison
    // ignores case.
    if ("FINISHED".equalsIgnoreCase(status)) {
      emptyPage.setText(getString(R.string.empty_assignment_finished_desc));
    } else {
      emptyPage.setText(getString(R.string.empty_assignment_unfinished_desc));
    }
    initPtrLayout(R.id.frm);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    recyclerView.setLoadingEndView(R.layout.view_loading_end);
    // The adapter starts empty, and handleResponse changes adapter.getData() in place.
    adapter = new TaskAdapter(new ArrayList());
    adapter.setOnChildClickListener(this);
    recyclerView.addItemDecoration(
        new LinearSpacingItemDecoration(
            getResources().getDimensionPixelSize(R.dimen.margin_item_card)));
    recyclerView.setAdapter(adapter);
  }

  /**
   * Runs before every request. It stores the page to ask for and re-enables paging. It also shows
   * the list again and hides the empty page, which undoes an earlier empty state.
   */
  private void resetPaging(int pageIndex, ArrayList types) {
    this.pageIndex = pageIndex;
    this.types = types;
    ptrEnabled = true;
    ptrLayout.setVisibility(View.VISIBLE);
    emptyPage.setVisibility(View.GONE);
  }

  public void fetchTasks(
      final boolean needLoading, final boolean isRefresh, ArrayList types, int pageIndex) {
    resetPaging(pageIndex, types);
    ApiServiceHolder.getApiService()
        .getStudentTasks(status, this.types, this.pageIndex, pageSize)
        .compose(LoadingTransformer.withLoading(this, needLoading))
        .subscribe(
            new BaseNextObserver(this) {
              @Override
              public void onNextValue(Object value) {
                BaseJsonResponse<Paging<StudentTask>> response =
                    (BaseJsonResponse<Paging<StudentTask>>) value;
                handleResponse(response);
              }

              @Override
              public void onFailure(ApiException e) {
                super.onFailure(e);
                ptrLayout.refreshComplete();
              }

              public void handleResponse(BaseJsonResponse<Paging<StudentTask>> response) {
                ptrLayout.refreshComplete();
                recyclerView.finishLoadMore();
                Paging<StudentTask> paging = response.getData();
                List<StudentTask> results = paging.getResult();
                // An empty first page means there are no tasks, so pageIndex stays 1. An empty
                // later page falls through and adds nothing.
                if (TaskFragment.this.pageIndex == 1 && CollectionUtils.isEmpty(results)) {
                  ptrLayout.setVisibility(View.INVISIBLE);
                  emptyPage.setVisibility(View.VISIBLE);
                  return;
                }

                // The old items are cleared only once the new page has arrived, so they stay on
                // screen during the request.
                if (isRefresh) {
                  adapter.getData().clear();
                  recyclerView.getAdapter().notifyDataSetChanged();
                }

                // The next load-more asks for the following page: once page 1 loads, pageIndex is
                // 2.
                ++TaskFragment.this.pageIndex;
                adapter.getData().addAll(results);
                recyclerView.getAdapter().notifyDataSetChanged();
                // A full page means more may remain. With pageSize 20, 20 results keep load-more
                // on, while 7 results show the loading-end view.
                ptrEnabled = results.size() >= pageSize;
                if (ptrEnabled) {
                  recyclerView.finishLoadMore();
                } else {
                  recyclerView.showLoadingEndView();
                }
              }
            });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume reloads page 1 as a refresh, but only the first resume shows the loading
    // indicator.
    fetchTasks(firstLoad, true, types, 1);
    firstLoad = false;
  }

  @Override
  public void setArguments(Bundle bundle) {
    super.setArguments(bundle);
    // The factories call this at creation, so status and types are set before views are built or
    // tasks are fetched.
    if (bundle != null) {
      status = bundle.getString("status");
      types = bundle.getStringArrayList("types");
    }
  }

  @Override
  public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
    ViewUtils.disableClickFor(view, 1000);
    StudentTask task = (StudentTask) adapter.getData().get(position);
    TaskJumperUtil.jump(getActivity(), task, "");
  }
}

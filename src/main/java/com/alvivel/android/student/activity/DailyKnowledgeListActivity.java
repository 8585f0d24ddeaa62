/*
 * Lists past knowledge items page by page and opens a tapped item in DailyKnowledgeActivity.
 * loadHistory requests the page at pageIndex with defaultPageSize, appends the results to the
 * adapter's data and advances pageIndex. A page shorter than defaultPageSize sets loadMoreLocked,
 * which canLoadMore reads to stop further loads. onRefresh and the first load both go through
 * loadHistory, so each call appends the next page rather than reloading.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.ListDividerDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.DailyKnowledge;

import app.adapter.DailyKnowledgeAdapter;
import app.base2.BasePageActivity;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/dailyknowledge/historylist")
public class DailyKnowledgeListActivity extends BasePageActivity implements OnChildClickListener {

    Alo7RecyclerView recyclerView;

    private DailyKnowledgeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(2131886588));
        applyWhiteStatusBar();
        setContentView(2131492933);
        initViews();
        loadHistory(false);
    }

    @Override
    public void onRefresh() {
        loadHistory(true);
    }

    @Override
    protected boolean canLoadMore() {
        // loadMoreLocked becomes true after a short page and false after a full one.
        return !loadMoreLocked;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    private void loadHistory(boolean isPullToRefresh) {
        // The loading indicator is shown only for the first load in onCreate, not when the pull
        // gesture triggers the load.
        ApiServiceHolder.getApiService().getHistoryTips(pageIndex, BasePageActivity.defaultPageSize)
                .compose(LoadingTransformer.withLoading(this, !isPullToRefresh))
                .subscribe(new BaseNextObserver<List<DailyKnowledge>>(this) {
                    @Override
                    public void onFailure(ApiException exception) {
                        // refreshComplete is called on both failure and success so the pull
                        // indicator always stops.
                        ptrLayout.refreshComplete();
                        super.onFailure(exception);
                    }

                    @Override
                    public void onNextValue(List<DailyKnowledge> data) {
                        onHistoryLoaded(data);
                    }

                    public void onHistoryLoaded(List<DailyKnowledge> data) {
                        ptrLayout.refreshComplete();
                        if (data != null) {
                            // Example with a page size of 20: a page of 20 items advances
                            // pageIndex and keeps loading open; a page of 7 advances it, locks
                            // loading and shows the end view. A null list changes nothing.
                            pageIndex++;
                            adapter.getData().addAll(data);
                            // Notifies the adapter held by the recycler view, which is the
                            // HeaderFooterAdapter wrapper, not the inner DailyKnowledgeAdapter.
                            recyclerView.getAdapter().notifyDataSetChanged();
                            loadMoreLocked = data.size() < BasePageActivity.defaultPageSize;
                            if (loadMoreLocked) {
                                recyclerView.showLoadingEnd();
                            } else {
                                recyclerView.hideLoadingEnd();
                            }
                        }
                    }
                });
    }

    private void initViews() {
        initPtrLayout(R.id.ptr_layout);
        recyclerView = (Alo7RecyclerView) findViewById(R.id.recycler_view);
        // The inner adapter owns the data list that loadHistory appends to and onChildClick
        // indexes into; the recycler view holds only the wrapper.
        adapter = new DailyKnowledgeAdapter(new ArrayList<DailyKnowledge>());
        adapter.setOnChildClickListener(this);
        HeaderFooterAdapter footerAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(footerAdapter);
        recyclerView.setLoadingEndView(2131493359);
        recyclerView.addItemDecoration(new ListDividerDecoration(this, 1, false));
    }

    @Override
    public void onChildClick(View childView, RecyclerView.ViewHolder holder, int position) {
        // Passes the item as a Serializable under the key DailyKnowledgeActivity reads, so that
        // screen renders it without fetching today's item.
        navigator().setTargetClass(DailyKnowledgeActivity.class).withSerializable("KEY_DAILY_KNOWLEDGE", (DailyKnowledge) adapter.getData().get(position)).start();
    }
}

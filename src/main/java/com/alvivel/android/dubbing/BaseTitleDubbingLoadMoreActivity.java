/*
 * Base for lists that load fixed-size pages through pull-to-load-more; pull-to-refresh is off
 * because checkCanDoRefresh always returns false. Subclasses implement loadMore using pageIndex
 * and pageSize, then report the result size to onLoadMoreResult. A short page sets noMoreData,
 * which stops further load-more triggers.
 */
package com.alvivel.android.dubbing;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BaseTitleDubbingLoadMoreActivity extends BaseDubbingTitleCompatActivity implements PtrHandler {

    /**
     * Static, so it is shared by every instance and subclass.
     */
    protected static int pageSize = 20;
    protected int pageIndex;
    protected boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unlike a short page in onLoadMoreResult, this does not show the loading-end view.
     */
    protected void markNoMoreData(Alo7RecyclerView recyclerView) {
        recyclerView.finishLoadMore();
        noMoreData = true;
    }

    protected void onLoadMoreResult(int resultSize, Alo7RecyclerView recyclerView) {
        // With pageSize 20, a page of 20 advances pageIndex and keeps loading enabled. A page of
        // 12 shows the end view and leaves pageIndex unchanged.
        if (resultSize < pageSize) {
            noMoreData = true;
            recyclerView.showLoadingEnd();
            return;
        }
        pageIndex++;
        recyclerView.finishLoadMore();
        if (recyclerView.getLoadingEndView() != null) {
            recyclerView.removeFooterView(recyclerView.getLoadingEndView());
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        loadMore();
    }

    public abstract void loadMore();

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // canScrollVertically(1) is false when the content is at its bottom, so loading triggers
        // only there and only while more data may exist.
        return !noMoreData && !content.canScrollVertically(1);
    }

}

package base;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import app.base2.BaseBindingActivity;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A screen that shows one list loaded page by page (pages start at 0): its binding comes from
 * createBinding(), and as the PtrHandler of its load-more layout it asks for the next page
 * (onRefresh) when the list is pulled up at its end, until a short or empty page locks loading.
 */
public abstract class BaseListActivity<B extends ViewBinding> extends BaseBindingActivity<B>
        implements PtrHandler {

    {
        pageIndex = 0;
        loadMoreLocked = false;
    }

    protected abstract B createBinding();

    @Override
    protected B createViewBinding() {
        return createBinding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureToolbar();
    }

    /** Lets the screen set up or hide the title bar once the content is in place. */
    protected void configureToolbar() {
    }

    @Override
    public void resetPageIndex(PtrFrameLayout frame) {
        pageIndex = 0;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return canLoadMore() && !content.canScrollVertically(1);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        onRefresh();
    }

    /** A full page moves on to the next one; a shorter page was the last. */
    protected void updateLoadState(int loadedCount, Alo7RecyclerView recyclerView) {
        if (loadedCount < pageSize) {
            showNoMore(recyclerView);
        } else {
            loadMoreLocked = false;
            pageIndex++;
            recyclerView.hideLoadingEnd();
        }
    }

    protected void showNoMore(Alo7RecyclerView recyclerView) {
        loadMoreLocked = true;
        recyclerView.showLoadingEnd();
    }
}

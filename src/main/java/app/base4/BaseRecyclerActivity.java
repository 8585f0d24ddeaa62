package app.base4;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BaseRecyclerActivity extends BaseDubbingActivity implements PtrHandler {

  /**
   * Static, so one value is shared by every subclass; a page shorter than this is treated as the
   * last one.
   */
  protected static int pageSize = 20;

  protected boolean noMoreData;
  protected int pageIndex;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
    // Once noMoreData is set this returns false without asking whether the content can scroll
    // further down. This class never clears the flag or resets pageIndex.
    return !noMoreData && (content == null || !content.canScrollVertically(1));
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return false;
  }

  @Override
  public void onLoadMoreBegin(PtrFrameLayout frame) {
    loadMoreData();
  }

  public abstract void loadMoreData();

  /**
   * 没有更多数据时的回调: 移除加载结束视图, 并标记没有更多数据
   */
  protected void onLoadNoMore(final Alo7RecyclerView recyclerView) {
    recyclerView.removeLoadingEndView();
    noMoreData = true;
  }

  /**
   * 有数据返回时的回调, 根据数据数量判断: size < pageSize 时标记没有更多数据并显示加载结束视图, 否则页码加一
   *
   * @param pageDataSize 本页返回的数据数量
   */
  protected void onLoadPageResult( int pageDataSize, Alo7RecyclerView recyclerView) {
    // With pageSize 20, 19 items end paging, while 20 items advance pageIndex and the next request
    // may then return 0.
    if (pageDataSize < pageSize) {
      noMoreData = true;
      recyclerView.showLoadingEndView();
    } else {
      pageIndex++;
      recyclerView.removeLoadingEndView();
      if (recyclerView.getLoadingEndView() != null) {
        recyclerView.removeFooterView(recyclerView.getLoadingEndView());
      }
    }
  }
}

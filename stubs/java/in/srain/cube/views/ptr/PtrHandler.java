/*
 * Stand-in for the unserved load-more fork of ultra-ptr: the callbacks a PtrFrameLayout asks
 * before a pull starts and calls when the pull is released past the refresh line. A pull down
 * asks checkCanDoRefresh and calls onRefreshBegin; a pull up asks checkCanDoLoadMore and calls
 * onLoadMoreBegin. A handler that only refreshes leaves the load-more pair at its defaults.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

  boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

  void onRefreshBegin(PtrFrameLayout frame);

  default boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
    return false;
  }

  default void onLoadMoreBegin(PtrFrameLayout frame) {
  }
}

/*
 * Stand-in for the unserved load-more fork of ultra-ptr: a view (header or footer) that follows
 * a PtrFrameLayout's pull. The frame tells it when a pull starts (prepare), when loading begins,
 * when loading completes (isLoadMore tells whether the footer side was loading), when it is back
 * at rest (reset), and of every position change.
 */
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

  void onUIReset(PtrFrameLayout frame);

  void onUIRefreshPrepare(PtrFrameLayout frame);

  void onUIRefreshBegin(PtrFrameLayout frame);

  void onUIRefreshComplete(PtrFrameLayout frame, boolean isLoadMore);

  void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}

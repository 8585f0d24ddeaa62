/*
 * Stand-in for the unserved load-more fork of ultra-ptr: a PtrDefaultHandler that must handle the
 * load more as well as the refresh.
 */
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

  @Override
  public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}

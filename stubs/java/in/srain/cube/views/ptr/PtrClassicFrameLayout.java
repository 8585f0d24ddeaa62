/*
 * Stand-in for the unserved load-more fork of ultra-ptr: a PtrFrameLayout that comes with a plain
 * text header telling the pull's state (pull, release, refreshing, done). Subclasses that set
 * their own header replace it.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {

  public PtrClassicFrameLayout(Context context) {
    this(context, null);
  }

  public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // This stub's header is one centred line of text; the library's classic header also shows an
    // arrow, a progress spinner and the time of the last update.
    ClassicHeader header = new ClassicHeader(context);
    setHeaderView(header);
    addPtrUIHandler(header);
  }

  private static class ClassicHeader extends TextView implements PtrUIHandler {

    ClassicHeader(Context context) {
      super(context);
      setGravity(Gravity.CENTER);
      int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
          context.getResources().getDisplayMetrics());
      setPadding(0, padding, 0, padding);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
      setText(null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
      setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
      setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isLoadMore) {
      setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
        PtrIndicator indicator) {
      if (status == PTR_STATUS_PREPARE && isUnderTouch) {
        setText(indicator.getCurrentPosY() >= indicator.getOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
      }
    }
  }
}

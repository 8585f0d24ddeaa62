/*
 * Stand-in for the unserved load-more fork of ultra-ptr: a handler whose checks allow a pull down
 * once the content can scroll no further up, and a pull up (load more) once it can scroll no
 * further down.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

  /** True when the content is at its top, so a pull down belongs to the frame. */
  public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
    return content == null || !content.canScrollVertically(-1);
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return checkContentCanBePulledDown(frame, content, header);
  }

  @Override
  public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
    return content == null || !content.canScrollVertically(1);
  }
}

/*
 * Stand-in for the unserved load-more fork of ultra-ptr: the pull state a PtrFrameLayout hands
 * to its UI handlers. The current position is the distance the content is moved from rest (down
 * for a refresh, up for a load more); the header height is that of the side being pulled, and
 * the refresh line lies at that height times the ratio.
 */
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {

  private int currentPos;
  private int headerHeight;
  private float ratioOfHeaderHeightToRefresh = 1.2f;
  private boolean underTouch;

  public int getCurrentPosY() {
    return currentPos;
  }

  public void setCurrentPos(int pos) {
    currentPos = pos;
  }

  public int getHeaderHeight() {
    return headerHeight;
  }

  public void setHeaderHeight(int height) {
    headerHeight = height;
  }

  public int getOffsetToRefresh() {
    return (int) (headerHeight * ratioOfHeaderHeightToRefresh);
  }

  public void setRatioOfHeaderHeightToRefresh(float ratio) {
    ratioOfHeaderHeightToRefresh = ratio;
  }

  public boolean isUnderTouch() {
    return underTouch;
  }

  public void setUnderTouch(boolean underTouch) {
    this.underTouch = underTouch;
  }
}

/*
 * Rounds a view's corners by giving it an outline provider that rebuilds the rounded rectangle
 * from the view's current size, then clipping the view's drawing to that outline.
 */
package viewutil;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle through its outline.
 */
public final class CornerHelper {

  private CornerHelper() {
  }

  public static void applyRoundCorner(View view, final int radius) {
    view.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
      }
    });
    view.setClipToOutline(true);
  }
}

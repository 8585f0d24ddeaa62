package draw;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A drawing step that receives the canvas and its target bounds on each call.
 */
public interface RectDrawer {
  /**
   * Draws inside the given rect of the canvas.
   */
  void draw(Canvas canvas, RectF rect);
}

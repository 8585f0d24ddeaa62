/*
 * Single callback for a pinch scale factor around a focus point.
 */
package app.gesture;

public interface ScaleListener {
    void onScale(float scaleFactor, float focusX, float focusY);

}

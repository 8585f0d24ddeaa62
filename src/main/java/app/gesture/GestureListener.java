/*
 * Callbacks for scroll deltas, fling start and velocity, and pinch scale.
 */
package app.gesture;

interface GestureListener {
    void onScroll(float deltaX, float deltaY);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}

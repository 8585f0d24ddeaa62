package app.gesture;

import android.view.MotionEvent;

/**
 * Reads the pointer index packed into a MotionEvent action (written from TouchGestureDetector's call).
 */
final class PointerUtils {

    private PointerUtils() {
    }

    static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}

/*
 * Turns raw MotionEvents into scroll, fling and scale callbacks on a GestureListener. onTouchEvent
 * passes each event first to a platform ScaleGestureDetector, which reports pinch scaling, and
 * then to handleTouch. handleTouch tracks one active pointer, its last position, a dragging flag
 * and a VelocityTracker across each down, move and up sequence. Scrolling starts only once
 * movement reaches the touch slop. On lift, a fling fires if the velocity reaches the system
 * minimum.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureDetector {
    private final ScaleGestureDetector scaleDetector;
    /**
     * Both thresholds come from ViewConfiguration and are already scaled for screen density.
     */
    private final float touchSlop;
    private final float minFlingVelocity;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * This value is recomputed at the end of every handleTouch, so reads during an event use the
     * index found for the previous event. If reading with it throws, the getters below fall back
     * to the event's first pointer.
     */
    private int activePointerIndex = 0;
    private float lastX;
    private float lastY;

    private boolean dragging;
    private VelocityTracker velocityTracker;
    private GestureListener listener;

    TouchGestureDetector(Context context, GestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor returns false and no callback is made. A finite
                // negative factor returns true, but the listener is not called.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    if (scaleFactor >= 0) {
                        TouchGestureDetector.this.listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Returning true lets the detector go on to report scaling for this gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    private float getActivePointerX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    private float getActivePointerY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    private boolean handleTouch(MotionEvent event) {
        // Masking strips the pointer-index bits, so pointer down and up actions match the cases
        // below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture makes the first pointer active, gets a fresh tracker and clears
                // dragging.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }
                lastX = getActivePointerX(event);
                lastY = getActivePointerY(event);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActivePointerX(event);
                final float y = getActivePointerY(event);
                final float dx = x - lastX,
                        dy = y - lastY;

                if (!dragging) {
                    // lastX and lastY stay at the down point until dragging starts, so the slop is
                    // measured from the down point. With a slop of 8, dx 6 and dy 6 give sqrt(72)
                    // ≈ 8.49, which starts dragging.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    // The deltas are taken from the last reported position. The tracker is fed
                    // only while dragging, so small jitter before the slop is reached doesn't
                    // count toward velocity.
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            // A cancel drops the tracker without a fling; dragging keeps its value until the next
            // down.
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (dragging && null != velocityTracker) {
                    lastX = getActivePointerX(event);
                    lastY = getActivePointerY(event);
                    velocityTracker.addMovement(event);
                    // The 1000 units make the velocities pixels per second, matching the scaled
                    // minimum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(),
                            vY = velocityTracker.getYVelocity();

                    // The fling fires when either axis alone reaches the minimum. Its start is the
                    // lift point, and both velocities are negated before they are passed on.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                // The tracker is recycled on every up, whether or not a fling fired.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int index = PointerUtils.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(index);

                if (pointerId == activePointerId) {
                    // If the active pointer lifts, the other of the first two pointers takes over.
                    // lastX and lastY are reset to that pointer so the next move doesn't jump.
                    final int newPointerIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            }
        }

        // An invalid id falls back to pointer id 0. If the index found can't be read on the next
        // event, the getters use the primary pointer instead.
        final int l_activePointerId = activePointerId;
        activePointerIndex = event.findPointerIndex(
                l_activePointerId != MotionEvent.INVALID_POINTER_ID ? l_activePointerId : 0);

        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees each event before the drag logic. An IllegalArgumentException from
     * either one is swallowed, and the event is still reported as handled.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            scaleDetector.onTouchEvent(ev);
            return handleTouch(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

}

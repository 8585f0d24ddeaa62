/*
 * Schedules one main-thread wake-up that tells a listener when a lesson reaches its next
 * enter-class timing point. scheduleEnterClassBar cancels any pending wake-up and posts a new one.
 * In mode 0 the delay is derived from the lesson countdown; in mode 1 it is a fixed 30 seconds.
 * cancelScheduled removes the pending wake-up, and the listener is held only weakly.
 */
package app.evnerex;

import android.os.Handler;
import android.os.Looper;

import com.alvivel.android.student.model.Lesson;

import java.lang.ref.WeakReference;

public final class EnterClassButtonTimer {
    private final int mode;
    private final WeakCallbackRunnable callback;
    private final Handler handler;

    private EnterClassButtonTimer(int mode, OnEnterClassTimeListener listener) {
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = new WeakCallbackRunnable(listener);
        // Any mode other than 1 becomes 0, so only the two scheduling branches below can occur.
        this.mode = mode == 1 ? 1 : 0;
    }

    public static EnterClassButtonTimer create(int mode, OnEnterClassTimeListener listener) {
        return new EnterClassButtonTimer(mode, listener);
    }

    public void scheduleEnterClassBar(Lesson lesson) {
        // A null lesson, or one with post-class content enabled, schedules nothing and leaves any
        // earlier post in place.
        if (lesson != null && !lesson.shouldEnablePostClassContent()) {
            // Clearing first keeps at most one wake-up pending per timer.
            this.handler.removeCallbacks(this.callback);
            long delay;
            if (this.mode == 0) {
                long showBarTime = lesson.getLiveShowEnterClassBarTime();
                if (showBarTime <= 0L) {
                    showBarTime = 3600L;
                }

                long enterTime = lesson.getLiveEnableEnterClassButtonTime();
                if (enterTime <= 0L) {
                    enterTime = 300L;
                }

                // Wake up at the next threshold: bar shown, button enabled, or lesson start.
                long remainingTime = lesson.getLiveLessonStartRemainingSeconds();
                // With thresholds 3600 and 300: remaining 4000 gives 401 s (3599 left, bar shown);
                // remaining 1000 gives 701 s (299 left, button enabled); remaining 120 gives 120 s
                // (lesson start). The +1 puts the wake-up just past each threshold.
                if (remainingTime >= showBarTime) {
                    delay = remainingTime - showBarTime + 1L;
                } else if (remainingTime < enterTime) {
                    // A lesson that has already started gives -1, so no wake-up is posted.
                    delay = remainingTime < 0L ? -1L : remainingTime;
                } else {
                    delay = remainingTime - enterTime + 1L;
                }
            } else {
                delay = 30L;
            }

            // The delay is in seconds; postDelayed takes milliseconds.
            if (delay >= 0L) {
                this.handler.postDelayed(this.callback, delay * 1000L);
            }
        }
    }

    public void cancelScheduled() {
        this.handler.removeCallbacks(this.callback);
    }

    public interface OnEnterClassTimeListener {
        void onEnterClassTime();
    }

    private static class WeakCallbackRunnable implements Runnable {
        private WeakReference<OnEnterClassTimeListener> ref;

        private WeakCallbackRunnable(OnEnterClassTimeListener listener) {
            this.ref = new WeakReference(listener);
        }

        /**
         * If the listener has already been collected, the wake-up does nothing.
         */
        public void run() {
            OnEnterClassTimeListener listener = (OnEnterClassTimeListener) this.ref.get();
            if (listener != null) {
                listener.onEnterClassTime();
            }
        }
    }
}

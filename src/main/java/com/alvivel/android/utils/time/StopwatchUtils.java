package com.alvivel.android.utils.time;

import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;

/**
 * Page timers are Guava stopwatches.
 */
public final class StopwatchUtils {

    private StopwatchUtils() {
    }

    /**
     * Stops a running stopwatch and returns its elapsed milliseconds; 0 when it is null or was
     * never started.
     */
    public static long elapsedMillis(Stopwatch stopwatch) {
        long elapsed = 0L;
        if (stopwatch != null && stopwatch.isRunning()) {
            stopwatch.stop();
            elapsed = stopwatch.elapsed(TimeUnit.MILLISECONDS);
        }
        return elapsed;
    }
}

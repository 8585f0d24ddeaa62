package com.alvivel.android.library.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text that counts down to a moment: the prefix, then the time left as days, hours and minutes.
 * It refreshes every interval while started, and tells its listener once when the time is up.
 */
public class CountdownView extends AppCompatTextView {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private long endElapsed;
    private long interval = 1000L;
    private String prefix = "";
    private boolean running;
    private OnCountDownFinishListener finishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (remaining() <= 0) {
                running = false;
                render();
                if (finishListener != null) {
                    finishListener.onCountdownFinish();
                }
                return;
            }
            render();
            postDelayed(this, interval);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets how long is left, in milliseconds from now.
     */
    public void setTimestamp(long remainingMillis) {
        endElapsed = SystemClock.elapsedRealtime() + remainingMillis;
        render();
    }

    public void setInterval(long intervalMillis) {
        interval = intervalMillis;
    }

    public void setCountdownPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
        render();
    }

    public void setCountdownTextColor(int color) {
        setTextColor(color);
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
    }

    public void start() {
        stop();
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    private long remaining() {
        return endElapsed - SystemClock.elapsedRealtime();
    }

    private void render() {
        long left = Math.max(0, remaining());
        long days = left / DAY;
        long hours = left % DAY / HOUR;
        long minutes = left % HOUR / MINUTE;
        String time = days > 0
                ? String.format(Locale.ROOT, "%dd %02d:%02d", days, hours, minutes)
                : String.format(Locale.ROOT, "%02d:%02d", hours, minutes);
        setText(prefix.isEmpty() ? time : prefix + " " + time);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            post(tick);
        }
    }

    public interface OnCountDownFinishListener {
        void onCountdownFinish();
    }
}

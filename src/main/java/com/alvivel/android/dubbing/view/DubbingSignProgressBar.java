/*
 * Shows a sign-in progress bar with start and end day labels and a status label. setMax and
 * setEndDay set the range and its end label. setSignProgress moves the bar, picks the status text,
 * and sets the status label's left margin in proportion to the progress.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;

public class DubbingSignProgressBar extends LinearLayout {

    private ProgressBar progressBar;

    private TextView statusText;

    private TextView startText;

    private TextView endText;

    public DubbingSignProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingSignProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.dubbing_sign_progress_bar, this);
        progressBar = findViewById(R.id.progress_bar_sign);
        statusText = findViewById(R.id.tv_status);
        startText = findViewById(R.id.tv_start);
        // The start label is fixed at a count of 0.
        startText.setText(getContext().getString(R.string.count_day, 0));
        endText = findViewById(R.id.tv_end);
    }

    public void setSignProgress(int progress, boolean haveSignedForContinuateDays, boolean isTodaySigned) {
        progressBar.setProgress(progress);
        statusText.setVisibility(VISIBLE);
        int max = progressBar.getMax();
        // The zero check comes before the max check, so with max 0 and progress 0 the not_start
        // text is shown.
        if (progress == 0) {
            statusText.setText(getContext().getString(R.string.not_start));
        } else if (progress == max) {
            statusText.setText(getContext().getString(R.string.completed));
        } else {
            // Between the two ends, signed is shown only when today is signed and the
            // consecutive-days flag is false; otherwise sign_day is formatted with the progress
            // number.
            if (isTodaySigned && !haveSignedForContinuateDays) {
                statusText.setText(getContext().getString(R.string.signed));
            } else {
                statusText.setText(
                        getContext().getString(R.string.sign_day, progress));
            }
        }
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) statusText.getLayoutParams();
        // Example: a 600 px bar with progress 3 and max 10 gives 600*3/10 = 180 px. Before the bar
        // is laid out, getWidth() returns 0, so the margin is 0.
        layoutParams.leftMargin = (int) ((float) (progressBar.getWidth() * progress) / max);
    }

    public void setEndDay(int endDay) {
        endText.setText(getContext().getString(R.string.count_day, endDay));
    }

    public void setMax(int day) {
        progressBar.setMax(day);
    }
}

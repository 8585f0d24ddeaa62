/*
 * Header card for a study plan that shows a title, a subtitle and a progress bar on a white
 * rounded background. The constructors chain to the three-argument one, which sets the background,
 * inflates view_header_study_plan into this view and binds the fields; setTitleSubtitleAndProgress
 * then updates the content.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;

public class StudyPlanHeaderView extends ConstraintLayout {

    ImageView imageView;
    TextView titleView;
    TextView subTitleView;
    ProgressBar progressBar;

    public StudyPlanHeaderView(Context context) {
        this(context, null);
    }

    public StudyPlanHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyPlanHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is set after super has applied any XML attributes, so a background
        // declared in XML on this view is replaced.
        setBackground(getResources().getDrawable(R.drawable.bg_white_corner_5));
        // With this as root, the layout is attached and the returned view is this view itself, so
        // binding searches its children.
        View view = ViewGroup.inflate(context, R.layout.view_header_study_plan, this);
        ButterKnife.bind(this, view);
    }

    public void setTitleSubtitleAndProgress(String title, String subtitle, int progress) {
        titleView.setText(title);
        subTitleView.setText(subtitle);
        // Both texts are always set, but an unchanged progress returns early and leaves the bar
        // alone; for example, 40 followed by 40 does nothing to it.
        if (progressBar.getProgress() == progress) {
            return;
        }
        // The animated setProgress exists only from API 24 (N); on older devices the bar jumps
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }
}

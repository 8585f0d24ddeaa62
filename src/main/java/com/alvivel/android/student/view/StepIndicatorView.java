/*
 * A horizontal row of bar views, one per step, each tinted by its position relative to the current
 * step. The constructor reads bar size, spacing and count from attributes and then builds the row.
 * setSteps rebuilds the row from the stored size and spacing, and setCurrentStep repaints every
 * bar.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.student.R;

/**
 * 步骤指示器, 步骤数可配置
 */
public class StepIndicatorView extends LinearLayout {
    private int stepWidth;
    private int stepHeight;
    private int stepSpacing;
    private int stepCount;


    private int currentStep = 0;

    public StepIndicatorView(Context context) {
        this(context, null);
    }

    public StepIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Defaults are in dp scaled by screen density; for density 2, width 60 becomes 120 px,
        // height 4 becomes 8 px and spacing 7 becomes 14 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepIndicatorView, defStyleAttr, 0);
        // styleable indices: 3 width, 0 height, 2 spacing, 1 count
        stepWidth = typedArray.getDimensionPixelSize(3, (int)(60 * density));
        stepHeight = typedArray.getDimensionPixelSize(0, (int)(4 * density));
        stepSpacing = typedArray.getDimensionPixelSize(2, (int)(7 * density));
        stepCount = typedArray.getInt(1, 4);
        typedArray.recycle();

        // This must follow the attribute reads, since setSteps builds bars from the width, height
        // and spacing fields.
        setSteps(stepCount, 0);
    }

    public void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setSteps(int stepCount, int stepNow) {
        // Existing bars are removed, so repeated calls replace the row. The stepCount parameter
        // only drives the loop and does not change the stepCount field.
        removeAllViews();
        for (int i = 0; i < stepCount; i++) {
            addStepView(stepWidth, stepHeight, stepSpacing);
        }
        setCurrentStep(stepNow);
    }

    public void addStepView(int stepWidth, int stepHeight, int stepSpacing) {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(stepWidth, stepHeight);
        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.step_indicator_before));
        params.leftMargin = stepSpacing;
        // The first bar gets no left margin, so n bars span n widths plus n-1 gaps; by default
        // that is 4 × 60 + 3 × 7 = 261 dp.
        if (getChildCount() == 0) {
            params.leftMargin = 0;
        }
        view.setLayoutParams(params);
        addView(view);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        for (int i = 0; i < getChildCount(); i++) {
            // Example with 4 bars and current step 2: bars 0 and 1 get before, bar 2 gets now and
            // bar 3 gets after. A step of 4 or more makes every bar before.
            if (i < currentStep) {
                getChildAt(i).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.step_indicator_before));
            } else if (i == currentStep) {
                getChildAt(i).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.step_indicator_now));
            } else {
                getChildAt(i).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.step_indicator_after));
            }
        }
    }
}

/*
 * Shows one learning unit as a card with its name and a progress bar. Construction inflates the
 * layout into this frame, binds the fields and pads the frame; callers then push the name and
 * progress through the two setters.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;

public class UnitItemView extends FrameLayout {
    TextView unitName;

    TextView lastLearn;

    ProgressBar learningProgress;

    public UnitItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout becomes a child of this frame, and
        // ButterKnife.bind(this) then fills the fields from it.
        LayoutInflater.from(getContext()).inflate(R.layout.unit_item, this, true);
        ButterKnife.bind(this);
        // The padding equals the card elevation dimension on every side, and with clipToPadding
        // off the children may draw into that border.
        int padding = getResources().getDimensionPixelSize(R.dimen.common_card_elevation);
        setPadding(padding, padding, padding, padding);
        setClipToPadding(false);
    }

    /**
     * Passed straight to the ProgressBar, which clamps the value to its own range.
     */
    public void setLearningProgress(int progress) {
        learningProgress.setProgress(progress);
    }

    public void setUnitName(String unitName) {
        this.unitName.setText(unitName);
    }
}

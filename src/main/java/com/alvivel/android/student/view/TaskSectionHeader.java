package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.student.databinding.TaskSectionHeaderBinding;

/**
 * The header line of a section on the course page: a title, and a subtitle on the right that
 * reacts to taps (for example "see all").
 */
public class TaskSectionHeader extends LinearLayout {

    private final TaskSectionHeaderBinding binding;

    public TaskSectionHeader(Context context) {
        this(context, null);
    }

    public TaskSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        binding = TaskSectionHeaderBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setTitle(String title) {
        binding.sectionTitle.setText(title);
    }

    public void setOnSubtitleClickListener(final OnSubtitleClickListener listener) {
        binding.sectionSubtitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubtitleClick(v);
            }
        });
    }

    public interface OnSubtitleClickListener {
        void onSubtitleClick(View view);
    }
}

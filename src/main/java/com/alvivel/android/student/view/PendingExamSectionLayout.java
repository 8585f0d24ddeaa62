/*
 * Shows one pending exam under a section header. Each constructor inflates the layout into this
 * view and binds the header and the exam item. setExamData then pushes the exam to the item and
 * the title to the header. The listener setters pass straight through to those child views, so
 * they work only after construction has bound them.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Exam;

public class PendingExamSectionLayout extends LinearLayout {

    TaskSectionHeader mTaskSectionHeader;

    ExamItemView mExamItemView;

    public PendingExamSectionLayout(Context context) {
        // Chains through the two-argument constructor to the three-argument one, with null
        // attributes and style 0, so every path inflates and binds once.
        this(context, null);
    }

    public void setExamData(Exam exam, String examTitle) {
        mExamItemView.setData(exam);
        mTaskSectionHeader.setSectionTitle(examTitle);
    }

    public void setOnItemClickListener(ExamItemView.ExamItemClickListener onItemClickListener) {
        if (mExamItemView != null) {
            mExamItemView.setExamItemClickListener(onItemClickListener);
        }
    }

    public void setSeeAllClickListener(TaskSectionHeader.SubtitleClickListener seeAllClickListener) {
        mTaskSectionHeader.setOnSubtitleClickListener(seeAllClickListener);
    }

    public PendingExamSectionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PendingExamSectionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_pending_exam, this, true);
        // Must follow inflate, since binding looks up the inflated children, and the subtitle call
        // below needs the bound header.
        ButterKnife.bind(this);
        mTaskSectionHeader.setSectionSubtitle(context.getString(R.string.see_all));
    }
}

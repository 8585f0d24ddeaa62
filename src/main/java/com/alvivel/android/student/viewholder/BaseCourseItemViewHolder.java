/*
 * Base for course-item rows: it keeps the click listener given at construction and the current
 * task, and forwards clicks on the row to that listener, while subclasses supply bind.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.view.ItemClickListener;
import com.alvivel.android.student.view.LessonCard;
import com.google.android.flexbox.FlexboxLayout;

public abstract class BaseCourseItemViewHolder extends BaseViewHolder<ITask> {

    @BindView(R.id.course_info_card)
    LessonCard courseInfoCardView;
    @BindView(R.id.course_tag_container)
    FlexboxLayout courseTagContainer;
    @BindView(R.id.lesson_duration)
    TextView lessonDurationView;

    protected ITask task;
    protected ItemClickListener<ITask> listener;

    public BaseCourseItemViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        init();
    }

    /**
     * Runs from the constructor, before any subclass field initializers, so overrides cannot rely
     * on their own initialized fields.
     */
    protected void init() {

    }

    @Override
    public abstract void bind(ITask data);

    @OnClick
    public void onViewClick(View view) {
        // With no listener the click is ignored; otherwise task is sent as last stored, which
        // stays null until a bind assigns it.
        if (listener != null) {
        	ClickUtils.disableClickFor(view, 1000);
            listener.onItemClick(view, this, task);
        }
    }
}

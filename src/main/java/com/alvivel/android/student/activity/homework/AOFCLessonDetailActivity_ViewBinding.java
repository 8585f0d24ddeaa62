/*
 * Wires the lesson detail screen's views into fields of an AOFCLessonDetailActivity and sends
 * clicks on the back and about views to its onViewClick method, then clears all of it again on
 * unbind. The constructor must run after the layout has been inflated into source, because every
 * lookup is required and Butter Knife throws if an id is missing. The binding keeps the target and
 * both clickable views in fields so that unbind can detach the listeners. A second unbind does
 * nothing, because target is nulled on the first call.
 */
package com.alvivel.android.student.activity.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.IconTextCard;

public class AOFCLessonDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled on the first unbind, so it also acts as the flag that
     * makes later unbind calls return early.
     */
    private AOFCLessonDetailActivity target;

    /**
     * Kept only so unbind can remove its click listener, because the activity has no field for
     * this view.
     */
    private View viewLessonDetailBack;

    private View viewLessonDetailAbout;

    /**
     * Each description string names the field or method it serves, and it appears in the exception
     * thrown when the id is not in source or the view has a different type.
     */
    @UiThread
    public AOFCLessonDetailActivity_ViewBinding(final AOFCLessonDetailActivity target, View source) {
        this.target = target;
        target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_first_icon, "field 'teacherIcon'", ImageView.class);
        target.teacherSecondIcon = Utils.findRequiredViewAsType(source, R.id.teacher_second_icon, "field 'teacherSecondIcon'", ImageView.class);
        target.lessonTypeTag = Utils.findRequiredViewAsType(source, R.id.lesson_type_tag, "field 'lessonTypeTag'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_view, "field 'teacherName'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.videoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.attendStatus = Utils.findRequiredViewAsType(source, R.id.attend_status, "field 'attendStatus'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.reportLayout = Utils.findRequiredView(source, R.id.report_layout, "field 'reportLayout'");
        target.reportIcon = Utils.findRequiredViewAsType(source, R.id.report_icon, "field 'reportIcon'", ImageView.class);
        target.arrowView = Utils.findRequiredView(source, R.id.arrow_view, "field 'arrowView'");
        target.statusView = Utils.findRequiredViewAsType(source, R.id.report_status, "field 'statusView'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.horizontal_divider_line, "field 'dividerLine'");
        target.pointView = Utils.findRequiredViewAsType(source, R.id.knowledge_point_card, "field 'pointView'", IconTextCard.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.course_name_layout, "field 'nameLayout'", ViewGroup.class);
        // Both clickable views call the same onViewClick(View), so the activity has to tell them
        // apart by the view it receives, for example by its id.
        viewLessonDetailBack = Utils.findRequiredView(source, R.id.lesson_detail_back, "method 'onViewClick'");
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still being dispatched, so a fast double tap on back leads to a single call.
        viewLessonDetailBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        viewLessonDetailAbout = Utils.findRequiredView(source, R.id.lesson_detail_about, "method 'onViewClick'");
        viewLessonDetailAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AOFCLessonDetailActivity target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target before the fields are cleared means any repeated call takes the early
        // return above.
        this.target = null;

        target.teacherIcon = null;
        target.teacherSecondIcon = null;
        target.lessonTypeTag = null;
        target.teacherName = null;
        target.timeView = null;
        target.videoLayout = null;
        target.videoCover = null;
        target.attendStatus = null;
        target.titleView = null;
        target.reportLayout = null;
        target.reportIcon = null;
        target.arrowView = null;
        target.statusView = null;
        target.dividerLine = null;
        target.pointView = null;
        target.nameLayout = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        viewLessonDetailBack.setOnClickListener(null);
        viewLessonDetailBack = null;
        viewLessonDetailAbout.setOnClickListener(null);
        viewLessonDetailAbout = null;
    }
}

/*
 * Binds the homework detail screen's views into HomeworkDetailActivity fields, sends clicks on the
 * about view to pressAboutHomework and on the back view to pressBack, and groups the three rank
 * avatar views and the three rank name views into lists. The about view is stored on the activity
 * and the back view only in this binding, and unbind detaches both listeners before it drops the
 * references. A second unbind throws IllegalStateException, so callers must unbind exactly once
 * after binding.
 */
package com.alvivel.android.student.activity.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind, and a null value here is how a repeated unbind is detected.
     */
    private HomeworkDetailActivity target;

    private View viewBack;

    @UiThread
    public HomeworkDetailActivity_ViewBinding(final HomeworkDetailActivity target, View source) {
        this.target = target;

        // A single lookup fills a field and also gets a click handler, which is why the
        // description names both; the listener is then attached through the field that was just
        // set.
        target.aboutView = Utils.findRequiredView(source, R.id.lesson_detail_about, "field 'aboutView' and method 'pressAboutHomework'");
        target.aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pressAboutHomework(view);
            }
        });
        target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name_view, "field 'courseName'", TextView.class);
        target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name_view, "field 'lessonName'", TextView.class);
        target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon_view, "field 'teacherIcon'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_view, "field 'teacherName'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.spokenHomeworkIndicator = Utils.findRequiredView(source, R.id.spoken_homework_indicator, "field 'spokenHomeworkIndicator'");
        target.exerciseHomeWorkLayout = Utils.findRequiredViewAsType(source, R.id.exercise_layout, "field 'exerciseHomeWorkLayout'", FrameLayout.class);
        target.unitCellLayout = Utils.findRequiredViewAsType(source, R.id.unit_cell_layout, "field 'unitCellLayout'", LinearLayout.class);
        target.rankCard = Utils.findRequiredViewAsType(source, R.id.user_rank_card, "field 'rankCard'", ViewGroup.class);
        target.rankNotice = Utils.findRequiredViewAsType(source, R.id.rank_notice_view, "field 'rankNotice'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_knowledge_map, "field 'mRelativeLayout'", RelativeLayout.class);
        // The back view has no activity field, so it is held here and unbind can still reach it to
        // remove its listener.
        viewBack = Utils.findRequiredView(source, R.id.lesson_detail_back, "method 'pressBack'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pressBack(view);
            }
        });

        // listFilteringNull drops nulls, but the required lookups already throw when a view is
        // missing, so each list holds three views in first, second, third order, and rankImages
        // and rankNames line up by index.
        target.rankImages = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rank_first_view, "field 'rankImages'", AvatarView.class),
                Utils.findRequiredViewAsType(source, R.id.rank_second_view, "field 'rankImages'", AvatarView.class),
                Utils.findRequiredViewAsType(source, R.id.rank_third_view, "field 'rankImages'", AvatarView.class)
        );
        target.rankNames = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rank_first_name, "field 'rankNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.rank_second_name, "field 'rankNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.rank_third_name, "field 'rankNames'", TextView.class)
        );
    }

    @Override
    public void unbind() {
        HomeworkDetailActivity target = this.target;
        // This throws instead of returning quietly, so a double unbind shows up as a crash rather
        // than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener is cleared before the field is nulled, because once the field is null the
        // view can no longer be reached from here.
        target.aboutView.setOnClickListener(null);
        target.aboutView = null;
        target.courseName = null;
        target.lessonName = null;
        target.teacherIcon = null;
        target.teacherName = null;
        target.timeView = null;
        target.spokenHomeworkIndicator = null;
        target.exerciseHomeWorkLayout = null;
        target.unitCellLayout = null;
        target.rankCard = null;
        target.rankNotice = null;
        target.mRelativeLayout = null;
        target.rankImages = null;
        target.rankNames = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

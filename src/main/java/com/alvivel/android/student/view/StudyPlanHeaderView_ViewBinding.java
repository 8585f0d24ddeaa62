/*
 * Assigns the image, title, subtitle and progress bar fields of StudyPlanHeaderView from the
 * view_header_study_plan ids, and throws when any view is missing or has another type.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class StudyPlanHeaderView_ViewBinding implements Unbinder {
    @UiThread
    public StudyPlanHeaderView_ViewBinding(StudyPlanHeaderView studyPlanHeaderView, View view) {
        studyPlanHeaderView.imageView = Utils.findRequiredViewAsType(view, R.id.iv_study_plan, "field 'imageView'", ImageView.class);
        studyPlanHeaderView.titleView = Utils.findRequiredViewAsType(view, R.id.tv_study_plan, "field 'titleView'", TextView.class);
        // subTitleView is bound from the tv_plan_name id, so the subtitle text lands in that view.
        studyPlanHeaderView.subTitleView = Utils.findRequiredViewAsType(view, R.id.tv_plan_name, "field 'subTitleView'", TextView.class);
        studyPlanHeaderView.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Unbinding does nothing, and the fields stay set.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}

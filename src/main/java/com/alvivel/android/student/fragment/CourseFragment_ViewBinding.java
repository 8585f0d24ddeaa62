/*
 * Binds views from a CourseFragment layout into that fragment's fields when constructed with the
 * fragment and its root view. It uses ButterKnife's required-view lookups, which throw if an id is
 * missing from the layout or the view has another type. Each description string names the field
 * for that error message. unbind clears nothing, so the fragment keeps its view references
 * afterwards.
 */
package com.alvivel.android.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

public class CourseFragment_ViewBinding implements Unbinder {
    @UiThread
    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        target.dummyTitleBar = Utils.findRequiredView(source, R.id.dummy_title_bar, "field 'dummyTitleBar'");
        target.dummyStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'dummyStatusBar'");
        target.mOrgImageView = Utils.findRequiredViewAsType(source, R.id.organization, "field 'mOrgImageView'", ImageView.class);
        target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
        target.mCourseImgBg = Utils.findRequiredViewAsType(source, R.id.img_course_bg, "field 'mCourseImgBg'", ImageView.class);
        // Bound as a LottieAnimationView, so the layout must use that class at this id.
        target.imgActEntrance = Utils.findRequiredViewAsType(source, R.id.img_act_entrance, "field 'imgActEntrance'", LottieAnimationView.class);
        target.imgActClose = Utils.findRequiredViewAsType(source, R.id.img_act_close, "field 'imgActClose'", ImageView.class);
        target.floatIconLayout = Utils.findRequiredViewAsType(source, R.id.floating_icon_layout, "field 'floatIconLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * An observer that puts a loaded course list into the fragment's binding. Success and failure both
 * end the pull-to-refresh, hide the arrow image and refresh the fragment's empty view, so the
 * screen never stays in a loading state. A click on a course is sent back to the fragment to open
 * that course's lessons.
 */
package com.alvivel.android.student.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.logcollector.LogCollector;

import java.util.List;

import host.ViewHost;

import app.base3.BaseNextObserver;

class CourseSubscriber extends BaseNextObserver {

    final ASCourseFragment fragment;

    CourseSubscriber(ASCourseFragment fragment, ViewHost lifecycleProvider) {
        super(lifecycleProvider);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiException e) {
        super.onFailure(e);
        fragment.getBinding().refreshLayout.refreshComplete();
        fragment.getBinding().arrowImage.setVisibility(View.GONE);
        fragment.updateEmptyView();
    }


    private void onCourseClicked(View view, RecyclerView.ViewHolder viewHolder, LearningCourse course) {
        ASCourseFragment.callOpenCourseLesson(fragment, course);
    }

    @Override
    public void onNextValue(Object value) {
        // Unchecked cast: a value that is not a List fails with ClassCastException, and a null
        // list fails at courses.size() in renderCourses.
        renderCourses((List<LearningCourse>) value);
    }

    public void renderCourses(List<LearningCourse> courses) {
        fragment.getBinding().refreshLayout.refreshComplete();
        fragment.getBinding().arrowImage.setVisibility(View.GONE);
        // The course section is visible only when at least one course came back.
        fragment.getBinding().courseSection.setVisibility(courses.size() > 0 ? View.VISIBLE : View.GONE);

        if (courses.size() > 0) {
            // The impression event is logged once per render, and only when the list is non-empty.
            LogCollector.event(fragment.getPageName() + ".course_lessons_impression", null);
            fragment.getBinding().courseSection.setCourseList(courses);
            // The item listener is set again on each render, replacing the one set before.
            fragment.getBinding().courseSection.setOnItemClickListener((view, viewHolder, t) ->
                    onCourseClicked(view, viewHolder, (LearningCourse) t));
        }
        // Runs whether or not courses were found, so the task-card mask and empty view always
        // reflect the latest result.
        ASCourseFragment.callShowTaskCardMask(fragment);
        fragment.updateEmptyView();
    }
}

/*
 * A vertical section made of a header and a RecyclerView of LearningCourse rows backed by
 * LearningCourseAdapter2. The list does not scroll on its own, so it moves with its outer
 * container. setCourseList replaces the adapter contents, and the click setters pass straight
 * through to the adapter and the header. The static openCourseList opens a lesson-list screen
 * chosen by the course's source string.
 */
package com.alvivel.android.student.view;

import app.adapter.LearningCourseAdapter2;
import ui.RecyclerViewStyler;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.view.recyclerview.SpaceItemDecoration;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.AOFCLessonListActivity;
import com.alvivel.android.student.activity.course.AOTLessonListActivity;
import com.alvivel.android.student.activity.course.HomeWorkListActivity;
import com.alvivel.android.student.activity.course.StudyPlanLessonListActivity;
import com.alvivel.android.student.model.LearningCourse;

import java.util.ArrayList;
import java.util.List;

public class CourseSectionLayout extends LinearLayout {

    TaskSectionHeader sectionHeader;
    RecyclerView lessonRecyclerView;
    private LearningCourseAdapter2 adapter;

    public CourseSectionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseSectionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = inflate(context, R.layout.view_course_section_layout, this);
        sectionHeader = view.findViewById(R.id.section_header);
        lessonRecyclerView = view.findViewById(R.id.lesson_recycler_view);
        setOrientation(VERTICAL);

        // Clips children to the outline of this view's background.
        setClipToOutline(true);

        // The 28dp value sets the top padding here and is reused below as the gap between list
        // items.
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_28_dp);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());

        lessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LearningCourseAdapter2(new ArrayList<>());
        adapter.setAlternateBackground(true);
        lessonRecyclerView.setAdapter(adapter);

        RecyclerViewStyler.INSTANCE.applyInsetPadding(lessonRecyclerView);
        // Padding is applied to the list first, and then clipping to padding is turned off, so
        // rows can draw into the padded area while scrolling.
        lessonRecyclerView.setClipToPadding(false);
        // Nested scrolling is off so that an outer scroll container drives the scroll.
        lessonRecyclerView.setNestedScrollingEnabled(false);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, false);
        spaceItemDecoration.setSpacing(padding);
        lessonRecyclerView.addItemDecoration(spaceItemDecoration);

        sectionHeader.setTitle(getContext().getString(R.string.square_course_header_title));
    }

    /**
     * The source must be non-null, because a switch on a null String throws NullPointerException.
     * A source other than the four listed opens nothing, and only "AOFC" also passes the course
     * type.
     */
    public static void openCourseList(Activity activity, LearningCourse course) {
        switch (course.getSource()) {
            case "STUDY_PLAN":
                StudyPlanLessonListActivity.launch(activity, course.getClazzType(), course.getClazzId(), course.getCourseId());
                break;
            case "HOMEWORK":
                HomeWorkListActivity.start(activity, course.getClazzId(), course.getCourseId());
                break;
            case "AOT":
                AOTLessonListActivity.start(activity, course.getClazzId(), course.getCourseId());
                break;
            case "AOFC":
                AOFCLessonListActivity.start(activity, course.getClazzId(), course.getCourseId(), course.getAOFCCourseType());
                break;
        }
    }

    /**
     * Clears and then adds, so each call replaces the previous list rather than appending to it.
     */
    public void setCourseList(List<LearningCourse> courseList) {
        adapter.clearData();
        adapter.addData(courseList);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
    }

    public void setOnSubtitleClickListener(TaskSectionHeader.OnSubtitleClickListener onSubtitleClickListener) {
        sectionHeader.setOnSubtitleClickListener(onSubtitleClickListener);
    }
}

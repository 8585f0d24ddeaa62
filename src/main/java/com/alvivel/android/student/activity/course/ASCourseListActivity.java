/*
 * Shows a course list with pull-to-refresh, loaded in one getCourseList request rather than page
 * by page. onCreate builds the views before the first load because the success callback writes to
 * courseAdapter and recyclerView. A pull refresh appends the returned courses, while
 * resetPageIndex clears the list first, and each success increments pageIndex. Tapping a course
 * opens its lesson list through CourseSectionLayout and logs a click event.
 */
package com.alvivel.android.student.activity.course;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LearningCourseAdapter;
import app.base2.BasePageActivity;
import app.base3.BaseNextObserver;
import app.ui.ViewUtils;
import app.util.LoadingTransformer;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.android.student.view.CourseSectionLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/list")
public class ASCourseListActivity extends BasePageActivity implements OnItemClickListener {

  private Alo7RecyclerView recyclerView;
  private LearningCourseAdapter courseAdapter;

  /**
   * clearOldData decides whether the response replaces or extends what is shown; isShowLoading is
   * handed to LoadingTransformer.withLoading.
   */
  private void loadCourses(boolean clearOldData, boolean isShowLoading) {
    ApiServiceHolder.getApiService()
        .getCourseList(null)
        .compose(LoadingTransformer.withLoading(this, isShowLoading))
        .subscribe(
            new BaseNextObserver<List<LearningCourse>>(this) {
              @Override
              public void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                // Ends the pull-to-refresh state on failure, just as the success path does.
                ptrLayout.refreshComplete();
              }

              @Override
              public void onNextValue(List<LearningCourse> list) {
                bindCourses(list);
              }

              public void bindCourses(List<LearningCourse> courses) {
                ptrLayout.refreshComplete();
                // Incremented on each success even though the request takes no page argument.
                ASCourseListActivity.this.pageIndex++;
                if (clearOldData) {
                  courseAdapter.clearData();
                }
                courseAdapter.addData(courses);
                // Notifies through the RecyclerView's adapter, which is the courseAdapter set in
                // initViews.
                recyclerView.getAdapter().notifyDataSetChanged();
              }
            });
  }

  private void initViews() {
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    courseAdapter = new LearningCourseAdapter(new ArrayList<>());
    recyclerView.setAdapter(courseAdapter);
    recyclerView.addItemDecoration(
        new LinearSpacingItemDecoration(
            getResources().getDimensionPixelSize(R.dimen.padding_global)));
  }

  public void onCourseClick(View view, RecyclerView.ViewHolder viewHolder, LearningCourse item) {
    // Each click hands this 1000 value to ViewUtils.disableClickFor for the tapped view before
    // navigation starts.
    final int THRESHOLD = 1000;
    // 防抖动
    ViewUtils.disableClickFor(view, THRESHOLD);
    CourseSectionLayout.openCourseList(getActivity(), item);

    // The event name is the page name plus ".course_lesson_click", with the finish status as its
    // value and the course type in the map.
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("type", item.getType());
    LogCollector.event(
        getPageName() + ".course_lesson_click",
        item.getCourseFinishStatus(),
        dataMap);
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item) {
    // Assumes every item the adapter reports is a LearningCourse; anything else throws
    // ClassCastException.
    onCourseClick(view, viewHolder, (LearningCourse) item);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    super.onRefreshBegin(frame);
    // Passes false for clearing, so refreshed courses are added after the current ones.
    loadCourses(false, false);
  }

  @Override
  public void resetPageIndex(PtrFrameLayout frame) {
    super.resetPageIndex(frame);
    // Clears before adding, so the list is rebuilt from the response.
    loadCourses(true, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_list);
    EdgeToEdgeUtil.applyBottomPadding(this, R.id.card_view);
    applyWhiteStatusBar();
    setTitleRes(R.string.main_tab_course);
    initPtrLayout(R.id.ptr_layout);
    initViews();
    loadCourses(false, true);
    courseAdapter.setOnItemClickListener(this);
  }
}

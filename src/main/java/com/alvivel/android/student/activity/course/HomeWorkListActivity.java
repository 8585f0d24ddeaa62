/*
 * Shows a homework course's lessons as a paged list under a course header, via two requests
 * started from loadData. Course detail sets the header, covers, tags and the courseName/courseType
 * fields, and the lesson-page request fills the adapter. Refresh and load-more rerun the page
 * request at the current pageIndex, and a non-empty page fetched while pageIndex is 1 replaces the
 * list. Tapping a lesson opens HomeworkDetailActivity and logs the click with card type
 * "textbook".
 */
package com.alvivel.android.student.activity.course;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LessonAdapter;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.Paging;

import app.util3.CollectionUtils;
import navigation.NavigationBuilder;

import java.util.ArrayList;

@Route(path = "/course/homework")
public class HomeWorkListActivity extends BaseLessonListActivity {

  @Autowired String clazzId;
  @Autowired String entityId;
  /**
   * Its data is read through a cast, so every item must be a Lesson.
   */
  private LessonAdapter lessonAdapter;
  private String courseName;
  private String courseType;

  @Override
  public DataAdapter createAdapter() {
    lessonAdapter = new LessonAdapter(new ArrayList<>());
    lessonAdapter.setOnChildClickListener(
        new OnChildClickListener() {
          @Override
          public void onChildClick(View view, RecyclerView.ViewHolder baseViewHolder, int position) {
            Lesson lesson = (Lesson) lessonAdapter.getData().get(position);
            getStatusBarConfig()
                .setTargetClass(HomeworkDetailActivity.class)
                .putString("source", "unit_lesson")
                .putString("entityId", lesson.getResourceId())
                .start();
            logUnitClick(
                lesson.getLessonType(),
                "textbook",
                getCompletionStatus(lesson.isHasFinished()));
          }
        });
    return lessonAdapter;
  }

  @Override
  protected String getLessonType() {
    // Returns null until the course-detail response sets courseType.
    return courseType;
  }

  @Override
  protected void loadData() {
    // Injection precedes both requests, which read clazzId and entityId.
    ARouter.getInstance().inject(this);
    loadCourseDetail();
    loadLessonPage(true);
  }

  @Override
  protected void onRefreshAction() {
    loadLessonPage(false);
  }

  @Override
  protected void onLoadMoreAction() {
    loadLessonPage(false);
  }

  private void loadCourseDetail() {
    ApiServiceHolder.getApiService()
        .getCourseDetail(clazzId, entityId, "HOMEWORK", null)
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver(null) {
              @Override
              public void onNextValue(Object object) {
                bindCourse((LearningCourse) object);
              }

              public void bindCourse(LearningCourse course) {
                courseName = course.getCourseName();
                courseType = course.getType();
                loadBackgroundCover(course.getCourseCover());
                loadCourseCover(course.getCourseCover());
                setCourseTitle(course.getCourseName());
                setTags(course.getCourseTypeDesc());
              }
            });
  }

  private void loadLessonPage(boolean isShowLoading) {
    // The "HOMEWORK" type and the current pageIndex choose the page; this class never changes
    // pageIndex.
    ApiServiceHolder.getApiService()
        .getLessonPaging(clazzId, entityId, "HOMEWORK", pageIndex, defaultPageSize)
        .compose(LoadingTransformer.withLoading(this, isShowLoading))
        .subscribe(
            new BaseNextObserver<Paging<Lesson>>(this) {
              @Override
              public void onNextValue(Paging<Lesson> paging) {
                bindPaging(paging);
              }

              public void bindPaging(Paging<Lesson> paging) {
                if (CollectionUtils.isEmpty(paging.getResult())) {
                  setLoadMoreEnabled(true);
                  // Nothing follows an empty page, so load-more stops here.
                  loadMoreLocked = true;
                  ptrLayout.refreshComplete();
                } else {
                  // 如果 pageIndex == 1，说明要重新获取数据
                  if (pageIndex == 1) {
                    lessonAdapter.clearData();
                  }
                  // Tags are set again from the first lesson of each non-empty page, and since
                  // both requests run asynchronously, whichever of this and bindCourse runs last
                  // decides the tags shown.
                  setTags(paging.getResult().get(0).getCourseTypeDesc());
                  // Appending means two ten-lesson pages leave twenty rows.
                  lessonAdapter.getData().addAll(paging.getResult());
                  notifyAdapterChanged();
                  onPageLoaded(paging.getResult().size());
                }
              }
            });
  }

  /**
   * Extras use the keys the injector reads, so loadData sees these ids.
   */
  public static void start(Activity activity, String clazzId, String entityId) {
    NavigationBuilder.with(activity)
        .putString("entityId", entityId)
        .putString("clazzId", clazzId)
        .setTargetClass(HomeWorkListActivity.class)
        .start();
  }

  @Override
  protected void onCollapsed() {
    super.onCollapsed();
    // courseName stays null until bindCourse runs, so an early collapse leaves the subtitle alone.
    if (courseName != null) {
      setSubtitle(courseName);
    }
  }
}

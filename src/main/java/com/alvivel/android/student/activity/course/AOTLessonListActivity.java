/*
 * Shows an AOT course's lessons as a paged list under a course header, using two requests started
 * from loadData. Course detail fills the header, covers, time-range description and tags, and the
 * lesson-page request fills a card adapter. Refresh and load-more rerun the page request at the
 * current pageIndex, and a non-empty page fetched while pageIndex is 1 replaces the list. Tapping
 * a card opens the lesson detail through AppNavigationUtil and logs the click.
 */
package com.alvivel.android.student.activity.course;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LessonCardAdapter2;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.Paging;
import com.alvivel.android.student.util.AppNavigationUtil;

import app.util3.CollectionUtils;
import navigation.NavigationBuilder;

import java.util.ArrayList;

@Route(path = "/course/aot")
public class AOTLessonListActivity extends BaseLessonListActivity {

  /**
   * Filled by ARouter injection in loadData from the keys that start writes.
   */
  @Autowired String clazzId;
  @Autowired String entityId;
  private LessonCardAdapter2 lessonAdapter;
  private String courseName;
  /**
   * Set from the detail response; getLessonType returns null until it arrives.
   */
  private String courseType;

  @Override
  public DataAdapter createAdapter() {
    lessonAdapter = new LessonCardAdapter2(new ArrayList<>());
    lessonAdapter.setOnChildClickListener(
        new OnChildClickListener() {
          @Override
          public void onChildClick(View view, RecyclerView.ViewHolder baseViewHolder, int position) {
            Lesson lesson = lessonAdapter.getData().get(position);
            AppNavigationUtil.openLessonDetail(getStatusBarConfig(), lesson, "unit_lesson");
            // The lesson type is passed as both the type and the card type of the log entry.
            logUnitClick(
                lesson.getLessonType(),
                lesson.getLessonType(),
                getCompletionStatus(lesson.isHasFinished()));
          }
        });
    return lessonAdapter;
  }

  @Override
  protected String getLessonType() {
    return courseType;
  }

  @Override
  protected void loadData() {
    // Must run before either request, since both read the injected ids.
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
        .getCourseDetail(clazzId, entityId, "AOT", null)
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
                // The description is derived from the course's start and end times through
                // LearningCourse.getTimeDesc.
                String description =
                    LearningCourse.getTimeDesc(
                        AOTLessonListActivity.this, course.getStartTime(), course.getEndTime());
                setDescription(description);
                setTags(course.getCourseTypeDesc());
              }
            });
  }

  private void loadLessonPage(boolean isShowLoading) {
    // Course type "AOT" is fixed here; this class never changes pageIndex, so refresh and
    // load-more fetch whatever page it currently holds.
    ApiServiceHolder.getApiService()
        .getLessonPaging(clazzId, entityId, "AOT", pageIndex, defaultPageSize)
        .compose(LoadingTransformer.withLoading(this, isShowLoading))
        .subscribe(
            new BaseNextObserver<Paging<Lesson>>(this) {
              @Override
              public void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                // Stops the refresh state on failure as well as on an empty page.
                ptrLayout.refreshComplete();
              }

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
                  // Appends, so after pages one and two of ten lessons each, the adapter holds
                  // twenty.
                  lessonAdapter.getData().addAll(paging.getResult());
                  notifyAdapterChanged();
                  onPageLoaded(paging.getResult().size());
                }
              }
            });
  }

  /**
   * Writes the same extra keys the injector reads; unlike the AOFC list, no entityType is passed.
   */
  public static void start(Activity activity, String clazzId, String entityId) {
    NavigationBuilder.with(activity)
        .putString("entityId", entityId)
        .putString("clazzId", clazzId)
        .setTargetClass(AOTLessonListActivity.class)
        .start();
  }

  @Override
  protected void onCollapsed() {
    super.onCollapsed();
    // Before the detail response has set the name, collapsing leaves the subtitle unchanged.
    if (courseName != null) {
      setSubtitle(courseName);
    }
  }
}

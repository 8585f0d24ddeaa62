/*
 * Shows an AOFC course's lessons as a paged list under a course header, fed by two requests
 * started from loadData. The course-detail request fills the header, covers, tags and the
 * courseName/courseType fields, and the lesson-page request fills the adapter. Refresh and
 * load-more both rerun the page request at the current pageIndex, and a non-empty page fetched
 * while pageIndex is 1 replaces the list instead of extending it. Sticky LessonUpdateEvent
 * deliveries, received between registration in loadData and unregistration in onDestroy, mark a
 * matching lesson finished.
 */
package com.alvivel.android.student.activity.course;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LessonAdapter2;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.activity.homework.AOFCLessonDetailActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.Paging;

import app.util3.CollectionUtils;
import event.LessonUpdateEvent;
import navigation.NavigationBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/course/aofc")
public class AOFCLessonListActivity extends BaseLessonListActivity {

  /**
   * Filled by ARouter injection in loadData from the same keys the static start method writes.
   */
  @Autowired String clazzId;
  @Autowired String entityId;
  @Autowired String entityType;
  /**
   * Set in createAdapter; the update handler returns early while it is still null.
   */
  private LessonAdapter2 lessonAdapter;
  /**
   * These stay null until the course-detail response arrives, so getLessonType returns null and
   * onCollapsed leaves the subtitle alone before then.
   */
  private String courseName;
  private String courseType;

  @Override
  public DataAdapter createAdapter() {
    lessonAdapter = new LessonAdapter2(new ArrayList<>());
    lessonAdapter.setOnChildClickListener(
        new OnChildClickListener() {
          @Override
          public void onChildClick(View view, RecyclerView.ViewHolder baseViewHolder, int position) {
            Lesson lesson = lessonAdapter.getData().get(position);
            getStatusBarConfig()
                .setTargetClass(AOFCLessonDetailActivity.class)
                .putString("source", "unit_lesson")
                .putString("key_course_id", lesson.getResourceId())
                .start();
            // Dual-teacher lessons are logged with card type "ABC", all others with "AOFC".
            String cardType = lesson.isDualTeacherCourse() ? "ABC" : "AOFC";
            logUnitClick(
                lesson.getLessonType(), cardType, getCompletionStatus(lesson.isHasFinished()));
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
    // Injection must come first because both requests below read clazzId, entityId and entityType.
    ARouter.getInstance().inject(this);
    // Registering also delivers any sticky LessonUpdateEvent already posted, so onAOFCLessonUpdate
    // can run here before any page has loaded.
    EventBus.getDefault().register(this);
    loadCourseDetail();
    loadLessonPage(true);
  }

  @Override
  protected void onRefreshAction() {
    // Only the first load from loadData passes true to withLoading; the page fetched depends on
    // pageIndex, which this class reads but never changes.
    loadLessonPage(false);
  }

  @Override
  protected void onLoadMoreAction() {
    loadLessonPage(false);
  }

  private void loadCourseDetail() {
    ApiServiceHolder.getApiService()
        .getAofcCourseDetail(clazzId, entityId, "AOFC", entityType, null)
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
    ApiServiceHolder.getApiService()
        .getAofcLessonPaging(clazzId, entityId, entityType, "AOFC", pageIndex, defaultPageSize)
        .compose(LoadingTransformer.withLoading(this, isShowLoading))
        .subscribe(
            new BaseNextObserver<Paging<Lesson>>(this) {
              @Override
              public void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                // Ends the pull-to-refresh state on failure as well, not only on an empty page.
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
                  // Lessons are appended after any already shown, so two ten-lesson pages leave
                  // twenty rows.
                  lessonAdapter.getData().addAll(paging.getResult());
                  notifyAdapterChanged();
                  onPageLoaded(paging.getResult().size());
                }
              }
            });
  }

  /**
   * Writes the extras under the keys the injector reads, so a screen started this way has its ids
   * by the time loadData runs.
   */
  public static void start(Activity activity, String clazzId, String entityId, String entityType) {
    NavigationBuilder.with(activity)
        .putString("entityId", entityId)
        .putString("clazzId", clazzId)
        .putString("entityType", entityType)
        .setTargetClass(AOFCLessonListActivity.class)
        .start();
  }

  @Override
  protected void onCollapsed() {
    super.onCollapsed();
    if (courseName != null) {
      setSubtitle(courseName);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onAOFCLessonUpdate(LessonUpdateEvent event) {
    // Events that arrive before createAdapter or carry no resource id cannot match a row, so they
    // are ignored.
    if (lessonAdapter == null || TextUtils.isEmpty(event.getResourceId())) {
      return;
    }

    int size = lessonAdapter.getData().size();
    // Only the first lesson whose resourceId matches is marked finished, followed by one adapter
    // refresh; with no match the list is left untouched.
    for (int i = 0; i < size; i++) {
      Lesson item = lessonAdapter.getData().get(i);
      if (event.getResourceId().equals(item.getResourceId())) {
        item.setHasFinished(true);
        notifyAdapterChanged();
        return;
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Pairs with the registration in loadData so the bus drops this activity when it is destroyed.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}

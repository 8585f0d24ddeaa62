/*
 * Shows the user's unfinished tasks as lesson cards with pull-to-refresh, and opens the matching
 * detail screen when a card is tapped. onCreate binds the views, sets up the refresh frame and the
 * list, then loads with a loading dialog. A pull refresh reloads without the dialog and replaces
 * the old items. When the list is empty, a placeholder appears whose button posts a TabSelectEvent
 * for the self-study tab and closes this screen.
 */
package com.alvivel.android.student.activity;

import app.adapter.LessonCardAdapter;
import app.base2.BasePageActivity;
import event.TabSelectEvent;
import navigation.ActivityBuilder;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.AppTabEnum;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.AOFCLessonDetailActivity;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.Paging;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.logcollector.LogCollector;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/course/unfinishtasklist")
public class PendingTaskListActivity extends BasePageActivity
    implements OnChildClickListener, View.OnClickListener {
  protected LessonCardAdapter taskAdapter;

  protected Alo7RecyclerView recyclerView;
  protected DefaultPage emptyPage;

  /**
   * Set to the tapped lesson on each card click.
   */
  protected Lesson selectedLesson;

  /**
   * Chooses the screen by the lesson's source. "AOT" goes to the shared lesson-detail helper.
   * "AOFC" opens the AOFC detail with the fixed source "unfinished_task_card". "HOMEWORK" opens
   * the homework detail with filterType as its source. Other sources do nothing. The null checks
   * come before the switch because switching on a null String throws.
   */
  private void openLessonDetail(Activity activity, Lesson lesson, String filterType) {
    if (lesson != null && lesson.getSource() != null && activity instanceof BasePageActivity) {
      ActivityBuilder navigator = ((BasePageActivity) activity).navigator();
      String sourceType = lesson.getSource();
      switch (sourceType) {
        case "AOT":
          AppNavigationUtil.openLessonDetail(navigator, lesson, filterType);
          break;
        case "AOFC":
          navigator
              .setTargetClass(AOFCLessonDetailActivity.class)
              .putString("source", "unfinished_task_card")
              .putString("key_course_id", lesson.getResourceId())
              .start();
          break;
        case "HOMEWORK":
          navigator
              .setTargetClass(HomeworkDetailActivity.class)
              .putString("source", filterType)
              .putString("entityId", lesson.getResourceId())
              .start();
          break;
        default:
          break;
      }
    }
  }

  /**
   * A pull refresh clears the adapter before adding the results, while other calls append to it.
   * For example, after an initial load of 3 lessons, a refresh returning 2 leaves 2 items. Failure
   * also ends the refresh animation, so the pull spinner does not stay visible.
   */
  protected void loadTasks(final boolean isPullToRefresh, boolean displayLoadingDialog) {
    ApiServiceHolder.getApiService()
        .getTodoTaskList(null)
        .compose(LoadingTransformer.<Paging<Lesson>>withLoading(this, displayLoadingDialog))
        .subscribe(
            new BaseNextObserver<Paging<Lesson>>(this) {
              @Override
              public void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                ptrLayout.refreshComplete();
              }

              @Override
              public void onNextValue(Paging<Lesson> lessons) {
                onTasksLoaded(lessons);
              }

              public void onTasksLoaded(Paging<Lesson> paging) {
                ptrLayout.refreshComplete();
                if (isPullToRefresh) {
                  // Clearing happens before addData so the refreshed page replaces the old list
                  // instead of extending it.
                  taskAdapter.clearData();
                }
                List<Lesson> pendingLessons = paging.getResult();
                taskAdapter.addData(pendingLessons);
                recyclerView.getAdapter().notifyDataSetChanged();

                // The check uses the adapter's total after the add. An empty list shows the
                // placeholder and hides the end-of-list view; otherwise the placeholder is hidden
                // and the end view is shown.
                if (taskAdapter.getItemCount() == 0) {
                  showEmptyPage();
                  recyclerView.hideLoadingEndView();
                } else {
                  emptyPage.setVisibility(View.GONE);
                  recyclerView.showLoadingEndView();
                }
              }
            });
  }

  /**
   * Must run before loadTasks, because the load callback writes into taskAdapter; onCreate keeps
   * this order.
   */
  protected void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    taskAdapter = new LessonCardAdapter(new ArrayList<Lesson>());
    taskAdapter.setOnChildClickListener(this);
    recyclerView.setAdapter(taskAdapter);
    recyclerView.addItemDecoration(
        new LinearSpacingItemDecoration(
            getResources().getDimensionPixelSize(R.dimen.course_task_padding)));
    // The end-of-list view gets equal top and bottom padding and is shown only when the list has
    // items.
    View endingView =
        getLayoutInflater().inflate(R.layout.ptr_ending_text_view, recyclerView, false);
    int endingViewPadding =
        getResources().getDimensionPixelSize(R.dimen.ptr_ending_text_view_padding);
    endingView.setPadding(0, endingViewPadding, 0, endingViewPadding);
    recyclerView.setLoadingEndView(endingView);
  }

  /**
   * Also hooks this activity as the button's click listener, which routes the button to onClick.
   */
  protected void showEmptyPage() {
    emptyPage.setVisibility(View.VISIBLE);
    emptyPage.setText(getString(R.string.unfinished_task_empty_text));
    emptyPage.setImageResource(R.drawable.default_page_icon_no_content);
    emptyPage.setButtonText(getString(R.string.selfstudy));
    emptyPage.setOnButtonClickListener(this);
  }

  @Override
  protected PtrFrameLayout.Mode getRefreshMode() {
    return PtrFrameLayout.Mode.REFRESH;
  }

  @Override
  public void resetPageIndex(PtrFrameLayout frame) {
    super.resetPageIndex(frame);
    loadTasks(true, false);
  }

  @Override
  public void onClick(View view) {
    // The only click listener this activity sets is the placeholder button, so this always means
    // the user asked to browse self-study.
    EventBus.getDefault().post(new TabSelectEvent(AppTabEnum.SELFSTUDY_FRAGMENT));
    LogCollector.event("click", getPageName() + ".find_more");
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    applyWhiteStatusBar();

    setContentView(R.layout.activity_pending_task);
    // Views are looked up before initPtrLayout and initRecyclerView, which use them.
    recyclerView = (Alo7RecyclerView) findViewById(R.id.task_list_recycler_view);
    emptyPage = (DefaultPage) findViewById(R.id.pending_task_even_empty);

    initPtrLayout(R.id.pending_task_frame_layout);
    setTitleText(getString(R.string.title_activity_course_unfinishtask_list));
    initRecyclerView();
    loadTasks(false, true);
  }

  @Override
  public void onChildClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    List<Lesson> lessons = taskAdapter.getData();
    // Positions past the data size, such as the end-of-list view, and null lessons are ignored.
    if (position >= lessons.size()) {
      return;
    }
    Lesson lesson = lessons.get(position);
    if (lesson == null) {
      return;
    }
    selectedLesson = lesson;
    openLessonDetail(this, lesson, "unfinished_tasks");
    // The click is logged after navigation starts, with no extra data.
    LogCollector.event(
        getPageName() + ".unfinished_task_click", null);
  }
}

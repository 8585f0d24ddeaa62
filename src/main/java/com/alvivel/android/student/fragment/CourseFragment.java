/*
 * Builds and drives the logged-in home page: a RecyclerView whose header rows are the course nav,
 * the next-lesson card, a study-plan slot, the pending-task section, an unfinished-exam section
 * and the recent-lesson header, with a finished-exam footer and an empty-state footer after the
 * task list. initView binds views, builds the headers and then starts the RxJava loads, which are
 * bound to the fragment lifecycle and report back on the main thread. Each load then calls
 * updateSections, which uses the shared tasks and pendingTasks lists to decide which headers,
 * background and empty-state page are shown. Sticky EventBus events, pull-to-refresh and activity
 * results trigger the same reloads. Popups are shown in a fixed order: operation messages first,
 * badge popups once that queue is empty, and the floating icon comes from posted app
 * configurations.
 */
package com.alvivel.android.student.fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.alvivel.android.library.DateUtils;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.library.navigation.BaseNavigator;
import com.alvivel.android.library.navigation.Navigator;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.library.observer.SimpleObserver;
import app.base3.ErrorHandler;
import com.alvivel.android.library.util.RxUtils;
import com.alvivel.android.library.util.StatusBarUtils;
import app.util.ToastUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.AppTabEnum;
import com.alvivel.android.student.PreferenceUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.CourseListActivity;
import com.alvivel.android.student.activity.ExamActivity;
import com.alvivel.android.student.activity.GuestLoginActivity;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.activity.PendingTaskListActivity;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.activity.organization.OrganizationActivity;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.activity.videolesson.CourseIntroHelper;
import com.alvivel.android.student.activity.videolesson.TeacherInfoActivity;
import com.alvivel.android.student.adapter.CourseTaskAdapter;
import com.alvivel.android.student.adapter.TaskAdapter;
import com.alvivel.android.student.quavanix.activity.QuavaNixEntryActivity;
import com.alvivel.android.student.event.ClazzChangeEvent;
import com.alvivel.android.student.event.CourseUpdateEvent;
import com.alvivel.android.student.event.ExamListRefreshEvent;
import com.alvivel.android.student.event.OrgChangeEvent;
import com.alvivel.android.student.event.RedDotEvent;
import com.alvivel.android.student.event.SwitchTabEvent;
import com.alvivel.android.student.guide.record.GuideRecord;
import com.alvivel.android.student.guide.state.GuideState;
import com.alvivel.android.student.manager.OperationMessageManager;
import com.alvivel.android.student.manager.RecordingLiveManager;
import com.alvivel.android.student.manager.TaskManager;
import com.alvivel.android.student.manager.ZoomLiveManager;
import com.alvivel.android.student.mine.activity.ClaimBadgeActivity;
import com.alvivel.android.student.mine.activity.JoinClazzActivity;
import com.alvivel.android.student.model.AppConfiguration;
import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.BadgeType;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.Exam;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.model.NextAwjLesson;
import com.alvivel.android.student.model.OperationMessage;
import com.alvivel.android.student.model.PendingTask;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.util.TaskUtil;
import com.alvivel.android.student.operation.OperationLauncher;
import com.alvivel.android.student.operation.OperationManager;
import com.alvivel.android.student.operation.OperationRouter;
import com.alvivel.android.student.operation.OperationSkinManager;
import com.alvivel.android.student.presenter.CoursePresenter;
import com.alvivel.android.student.presenter.JsBridge;
import com.alvivel.android.student.presenter.MeetingManager;
import com.alvivel.android.student.presenter.PendingTaskPresenter;
import com.alvivel.android.student.repository.BadgeRepository;
import com.alvivel.android.student.repository.KnowledgeRepository;
import com.alvivel.android.student.repository.OperationRepository;
import com.alvivel.android.student.repository.OrganizationRepository;
import com.alvivel.android.student.repository.TaskRepository;
import com.alvivel.android.student.studyplan.activity.StudyPlanUnitListActivity;
import com.alvivel.android.student.studyplan.model.StudyPlan;
import com.alvivel.android.student.util.ConfigurationUtils;
import com.alvivel.android.student.util.DialogUtils;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.android.student.view.CourseNavView;
import com.alvivel.android.student.view.NextCourseView;
import com.alvivel.android.student.view.PendingExamSectionLayout;
import com.alvivel.android.student.view.PendingTaskSectionLayout;
import com.alvivel.android.student.view.StudyPlanHeaderView;
import com.alvivel.android.student.view.TaskSectionHeader;
import com.alvivel.android.utils.WindowColorUtils;
import com.alvivel.android.utils.app.AppUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.utils.log.LogUtils;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.trello.rxlifecycle3.android.FragmentEvent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * Home-page fragment that also serves as the listener for the JS bridge, the next-lesson card and
 * its countdown, meetings, the course presenter and the pending-task presenter. Because of this,
 * most callbacks below arrive from those collaborators rather than from the fragment lifecycle.
 */
public class CourseFragment extends BaseTaskFragment
    implements JsBridge.Callback, NextCourseView.OnCourseClickListener,
        CourseCountDownView.CourseEventListener, View.OnClickListener,
        MeetingManager.MeetingListener, CoursePresenter.Listener, AwjLessonRefresher,
        PendingTaskPresenter.Listener {

  protected CourseNavView courseNavView;

  protected NextCourseView nextCourseView;

  protected ImageView mCourseImgBg;
  private FrameLayout studyPlanContainer;
  protected View dummyStatusBar;
  protected View dummyTitleBar;

  /**
   * Distance in pixels over which the title bar background fades from transparent to opaque while
   * scrolling; it stays 0 until setupHeaderViews reads it from dimens.
   */
  protected float titleAlphaDistance = 0;
  /**
   * Mutated drawable of the dummy title bar; its alpha is changed directly by the scroll listener
   * and in guest mode.
   */
  protected Drawable titleBarBackground;

  /**
   * Empty-state page. Child 1 is the guest state, and updateSections chooses between children 0
   * and 2; showCourseState ignores any index outside the child range.
   */
  protected ViewAnimator emptyStateAnimator;

  protected CoursePresenter coursePresenter;

  /**
   * Id of the open page.begin transaction; non-null only between trackPageView(true) and the
   * page.end it sends.
   */
  protected String pageTransactionId;

  protected ImageView mOrgImageView;

  protected TextView mCourseTitle;

  /**
   * True when TaskManager returned at least one unfinished task in the last loadTasks; passed to
   * the next-lesson card along with the lesson.
   */
  protected boolean hasUnfinishedTasks = false;

  RelativeLayout floatIconLayout;
  ImageView imgActClose;
  LottieAnimationView imgActEntrance;

  /**
   * Mirrors setUserVisibleHint; showCardMask does nothing while it is false.
   */
  private boolean userVisible;
  /**
   * Set when a pending exam is opened so that onResume reloads both exam sections after the user
   * returns; refreshExams clears it.
   */
  private boolean examNeedsRefresh;
  /**
   * Filled only when the loaded badges include a new one, and cleared after the badge popup is
   * launched, so each load shows the popup at most once.
   */
  private List<BadgeType> badgeTypes = new ArrayList<>();
  /**
   * Queue of operation messages; the head is the one on screen, and it is removed once the user
   * acts on it.
   */
  private List<OperationMessage> operationMessages = new ArrayList<>();

  /**
   * Whether any organization was loaded; the scroll listener shows the organization icon only when
   * this is true.
   */
  private boolean hasOrganization = false;

  private PendingTaskSectionLayout pendingTaskLayout;
  private TaskSectionHeader taskSectionHeader;
  private PendingExamSectionLayout finishedExamLayout;
  private PendingExamSectionLayout unfinishedExamLayout;

  /**
   * Receives the user from the full main-page load. A null user stops the spinner and aborts.
   * Otherwise the current version name is stored so that later loadTaskCounts calls take the
   * cheaper count path, and then the data reload starts.
   */
  SimpleObserver<User> mainPageUserObserver =
      new SimpleObserver<User>() {
        @Override
        public void onNext(User user) {
          if (user == null) {
            hideLoading();
            LogUtils.error("User is null!");
            return;
          }
          // Writes the version only when it differs from the stored one; loadTaskCounts compares
          // against this same key with the same case-insensitive check.
          if (!StringUtils.equalsIgnoreCase(
              AppUtils.getVersionName(App.getContext()),
              PreferenceUtils.getString("task_last_refresh_version", null))) {
            PreferenceUtils.putString(
                "task_last_refresh_version", AppUtils.getVersionName(App.getContext()));
          }
          onUserLoaded(user);
          JsBridge.getInstance().start();
          reloadData();
        }
      };

  /**
   * Failure path of the full main-page load: stops both the loading indicator and pull-to-refresh
   * before handing the error to ErrorHandler, so the UI is never left spinning.
   */
  SimpleObserver<ApiError> loadErrorObserver =
      new SimpleObserver<ApiError>() {
        @Override
        public void onNext(ApiError error) {
          hideLoading();
          onLoadFailed();
          refreshLayout.refreshComplete();
          ErrorHandler.handleError(getActivity(), error);
        }
      };

  @Override
  public int getLayoutId() {
    return R.layout.fragment_course;
  }

  @Override
  public boolean isRefreshEnabled() {
    return false;
  }

  @Override
  public String getPageName() {
    return "main_page_list";
  }

  /**
   * Pull-to-refresh may start only when the list content is scrolled to its top, as decided by the
   * library's default check.
   */
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }

  /**
   * Logs a lesson-card click before opening. Task type 1 is logged as type 1 without an id. Type 3
   * is cast to AwjLesson and logged as type 0 with its lesson id. Every other type, including a
   * null task, is not logged, and the base class still opens it.
   */
  @Override
  protected void openTask(ITask task) {
    if (task != null) {
      switch (task.getTaskType()) {
        case 1:
          logLessonCardClick(1, null);
          break;
        case 3:
          logLessonCardClick(0, ((AwjLesson) task).getLessonId());
          break;
        default:
          break;
      }
    }

    super.openTask(task);
  }

  /**
   * Every lesson-card click is logged with status 1; the lesson id is added only when one is
   * given.
   */
  private void logLessonCardClick(int type, String awjLessonId) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("type", type);
    logDataMap.put("status", 1);
    if (awjLessonId != null) {
      logDataMap.put("awj_lesson_id", awjLessonId);
    }
    LogCollector.event("click", getPageName() + ".lesson_card", logDataMap);
  }

  /**
   * Derives the page state for page.end logging. With no classes and no type-3 tasks it gives
   * noclass_notask. With classes but an empty task list it gives notask. All other cases,
   * including no classes but some type-3 tasks, leave the map empty, which becomes default. Any
   * exception while reading also falls through to default.
   */
  @Override
  public LogDataMap getLogDataMap() {
    LogDataMap logDataMap = new LogDataMap();
    try {
      long clazzesSize = 0;

      if (ErrorBankUtil.isLoggedIn()) {
        List<Clazz> clazzes = ErrorBankUtil.getClazzes();

        if (CollectionUtils.isNotEmpty(clazzes)) {
          clazzesSize = clazzes.size();
        }
      }

      long numNoDeadline = 0;

      // Counts tasks of type 3 only; null entries are skipped.
      for (ITask task : tasks) {
        if (task != null) {
          if (task.getTaskType() == 3) {
            numNoDeadline += 1;
          }
        }
      }

      if (clazzesSize == 0) {
        if (numNoDeadline == 0) {
          logDataMap.put("state", "noclass_notask");
        }
      } else {
        if (tasks.size() == 0) {
          logDataMap.put("state", "notask");
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    if (logDataMap.size() == 0) {
      logDataMap.put("state", "default");
    }

    return logDataMap;
  }

  /**
   * The adapter must be a CourseTaskAdapter, because onTasksLoaded casts the adapter to it to set
   * the has-more flag.
   */
  @Override
  protected TaskAdapter loginWithZoom() {
    return new CourseTaskAdapter();
  }

  /**
   * The order of additions is the display order: unfinished TaskManager tasks, then finished ones,
   * then recording-live and zoom-live tasks. onTasksLoaded keeps only the first five, so
   * unfinished tasks win the limited space.
   */
  @Override
  protected List<ITask> loadTasks() {
    List<ITask> tasksToShow = new ArrayList<>();
    tasksToShow.addAll(TaskManager.getInstance().getTasks(false));

    // Measured before the other sources are added, so it reflects unfinished TaskManager tasks
    // alone.
    hasUnfinishedTasks = tasksToShow.size() > 0;

    tasksToShow.addAll(TaskManager.getInstance().getTasks(true));

    tasksToShow.addAll(RecordingLiveManager.getInstance().getTasks(true));

    tasksToShow.addAll(ZoomLiveManager.getInstance().getTasks());

    return tasksToShow;
  }

  /**
   * Prepares the fixed chrome and creates every header view. Only the logged-in branch attaches
   * the headers; guests get only the empty-state page. taskSectionHeader is created here but
   * attached later by updateSections, and pendingTaskLayout exists only for logged-in users.
   */
  @Override
  protected void setupHeaderViews() {
    super.setupHeaderViews();
    // On Android M and later the status bar is switched to dark icons; older versions cannot do
    // that, so the placeholder view is tinted instead.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      WindowColorUtils.setLightStatusBar(getActivity(), true);
    } else {
      dummyStatusBar.setBackgroundColor(
              ContextCompat.getColor(App.getContext(), R.color.black_alpha_5));
    }
    ((ViewGroup.MarginLayoutParams) dummyStatusBar.getLayoutParams()).height =
        StatusBarUtils.getStatusBarHeight();
    dummyTitleBar.setVisibility(View.VISIBLE);
    titleBarBackground = dummyTitleBar.getBackground();
    // mutate() gives this drawable its own state, so changing its alpha does not affect other
    // users of the same resource. It starts fully transparent until the scroll listener raises it.
    titleBarBackground.mutate().setAlpha(0);
    titleAlphaDistance =
        getResources().getDimension(R.dimen.course_page_title_bar_alpha_change_distance);

    nextCourseView = new NextCourseView(getActivity());
    int paddingHorizontal =
        getResources().getDimensionPixelSize(R.dimen.page_horizontal_margin);
    nextCourseView.setPadding(
        paddingHorizontal,
        getResources().getDimensionPixelSize(R.dimen.common_item_gap),
        paddingHorizontal,
        0);

    nextCourseView.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    nextCourseView.setOnCourseClickListener(this);
    nextCourseView.getCountDownView().setCourseEventListener(this);
    // Starts the card empty; the real lesson arrives later through onTasksLoaded or
    // onLessonUpdate.
    nextCourseView.setCourse(null, false);

    taskSectionHeader = createTaskHeader();

    courseNavView = new CourseNavView(getActivity());
    courseNavView.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

    // Inflated against the RecyclerView without attaching, so the view is only added later as a
    // footer by showCourseState.
    emptyStateAnimator =
        (ViewAnimator)
            getLayoutInflater().inflate(R.layout.course_empty_layout, mRecyclerView, false);
    emptyStateAnimator.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT));

    emptyStateAnimator.findViewById(R.id.btn_need_login).setOnClickListener(this);
    emptyStateAnimator.findViewById(R.id.btn_join_class).setOnClickListener(this);

    // Closing stores the current time; showFloatingIcon parses it back and keeps the icon hidden
    // for the rest of that calendar day.
    imgActClose.setOnClickListener(
        v -> {
          PreferenceUtils.putString("floating_icon_last_close_time", DateUtils.now().toString());
          floatIconLayout.setVisibility(View.GONE);
        });

    // Empty placeholder that is added now so the study plan keeps its header position;
    // loadStudyPlan fills it later.
    studyPlanContainer = new FrameLayout(getActivity());
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT);
    params.leftMargin = (int) getResources().getDimension(R.dimen.page_horizontal_margin);
    params.rightMargin = (int) getResources().getDimension(R.dimen.page_horizontal_margin);
    studyPlanContainer.setLayoutParams(params);

    if (!ErrorBankUtil.isLoggedIn()) {
      showGuestState();

      // 移除滑动对标题栏渐变的处理
      titleBarBackground.mutate().setAlpha(255);
      // 显示校区名
      mCourseTitle.setVisibility(View.VISIBLE);
    } else {
      // Logged-in header order is course nav, next lesson, study plan, pending tasks.
      // showUnfinishedExams relies on this when it inserts at index 3.
      mRecyclerView.addHeaderView(courseNavView);
      mRecyclerView.addHeaderView(nextCourseView);

      mRecyclerView.addHeaderView(studyPlanContainer);

      pendingTaskLayout = createPendingTaskLayout();
      mRecyclerView.addHeaderView(pendingTaskLayout);
    }
  }

  /**
   * Puts the pending-task section back if it was removed: directly before the recent-lesson header
   * if that header is attached, otherwise after all headers. For example, with headers nav, next,
   * study and task header, it goes in at index 3. It does nothing if the section is already
   * attached.
   */
  private void ensurePendingTaskLayoutAttached() {
    if (mRecyclerView.indexOfHeader(pendingTaskLayout) < 0) {
      int idx = mRecyclerView.indexOfHeader(taskSectionHeader);
      if (idx < 0) {
        idx = mRecyclerView.getHeaderCount();
      }
      mRecyclerView.addHeaderView(idx, pendingTaskLayout);
    }
  }

  /**
   * Builds the pending-task section empty with a total of 0; loadPendingTasks supplies the real
   * list. Clicks on its empty layout go to onClick below, and see-all opens the full pending list.
   */
  private PendingTaskSectionLayout createPendingTaskLayout() {
    PendingTaskSectionLayout layout = new PendingTaskSectionLayout(getActivity());
    layout.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    layout.setPadding(
        0, getResources().getDimensionPixelSize(R.dimen.padding_large), 0, 0);
    layout.setPendingTasks(null, 0);

    layout.init(getActivity(), this, this, this, getNavigator());
    layout.setOnSubtitleClickListener(
        v -> {
          LogCollector.event("click", getPageName() + ".unfinished_task_seeall");
          Navigator navigator = getNavigator();
          navigator.setTarget(PendingTaskListActivity.class);
          navigator.start();
        });
    layout.setEmptyLayoutClickListener(this);
    return layout;
  }

  /**
   * Recent-lesson header with a see-all link to the course list; updateSections attaches it only
   * while the task list is non-empty.
   */
  private TaskSectionHeader createTaskHeader() {
    TaskSectionHeader header = new TaskSectionHeader(getActivity());
    header.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    header.setPadding(
        header.getPaddingStart(),
        getResources().getDimensionPixelSize(R.dimen.padding_large),
        header.getPaddingEnd(),
        getResources().getDimensionPixelSize(R.dimen.common_item_gap_small));
    header.setTitles(
        App.getContext().getString(R.string.recent_lesson),
        App.getContext().getString(R.string.see_all));

    header.setOnSubtitleClickListener(
        v -> {
          LogCollector.event("click", getPageName() + ".recent_lesson_seeall");
          Navigator navigator = getNavigator();
          navigator.setTarget(CourseListActivity.class);
          navigator.start();
        });
    return header;
  }

  /**
   * Builds the finished-exam footer and stores it in the field, which showFinishedExams checks to
   * avoid building a second one. Its see-all opens the exam page on tab 1, while the unfinished
   * section uses tab 0.
   */
  private PendingExamSectionLayout createFinishedExamLayout() {
    this.finishedExamLayout = new PendingExamSectionLayout(getContext());
    this.finishedExamLayout.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    this.finishedExamLayout.setPadding(
        0, getResources().getDimensionPixelSize(R.dimen.padding_large), 0, getResources().getDimensionPixelSize(R.dimen.common_item_gap));

    this.finishedExamLayout.setSeeAllClickListener(
        v -> {
          LogCollector.event(getPageName() + ".test_all_click", null);
          Navigator navigator = getNavigator();
          navigator.setTarget(ExamActivity.class);
          navigator.putExtra("tab", "1");
          navigator.start();
        });

    return this.finishedExamLayout;
  }

  /**
   * Fetched on the IO scheduler, delivered on the main thread and disposed at DESTROY. It sets the
   * logo and icon flag, sets the title (falling back to the my-task string when no organization
   * name is stored) and wires clicks. It also logs page.begin with the first organization's name,
   * or -1 when there is none.
   */
  @SuppressLint("CheckResult")
  private void loadOrganizations() {
      OrganizationRepository.getInstance().getOrganizations().subscribeOn(Schedulers.io())
              .compose(bindUntilEvent(FragmentEvent.DESTROY))
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<List<Organization>>(this) {
          @Override
          public void onResponse(List<Organization> organizations) {
          hasOrganization = !CollectionUtils.isEmpty(organizations);
          courseNavView.setShouldShowLogo(!CollectionUtils.isEmpty(organizations));

          String organizationName;
          if (!TextUtils.isEmpty(ErrorBankUtil.getOrganizationName())) {
              organizationName = ErrorBankUtil.getOrganizationName();
          } else {
              organizationName = App.getContext().getString(R.string.title_my_task);
          }

          courseNavView.setTitle(organizationName);
          mCourseTitle.setText(organizationName);

          // Only the first organization is used. Both the nav organization view and the title-bar
          // icon open the organization page for it.
          if (!CollectionUtils.isEmpty(organizations)) {
              final Organization organization = organizations.get(0);
              // 默认跳转机构详情
              View orgView = courseNavView.findViewById(R.id.course_nav_organization);
              orgView.setOnClickListener(
                      new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {

                              if (organization == null) {
                                  return;
                              }

                              openOrganization(organization.getId());
                          }
                      });
              mOrgImageView.setOnClickListener(
                      new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              if (organization == null) {
                                  return;
                              }

                              openOrganization(organization.getId());
                          }
                      });
              // Downloads the organization's startup image into Glide's cache only; nothing is
              // displayed here.
              if (organization != null && organization.getStartupPageImg() != null && organization.getStartupPageImg().length() > 0) {
                  Glide.with(App.getContext()).downloadOnly().load(organization.getStartupPageImg()).submit();
              }
          }
          logPageBegin(!CollectionUtils.isEmpty(organizations) ? organizations.get(0).getName() : "-1");
          }
      });
  }

  /**
   * Decides between the full main-page load and a local display. When the stored version differs
   * from the running one (nothing has been stored yet, or the version changed), the full load
   * runs. Otherwise the three local counts are zipped: if all are zero, or if counting fails, the
   * full load runs; otherwise the cached tasks are shown. For example, counts 0, 2 and 0 give
   * false, so displayTasks runs.
   */
  private void loadTaskCounts() {
    try {
      if (!StringUtils.equalsIgnoreCase(
          AppUtils.getVersionName(getContext()),
          PreferenceUtils.getString("task_last_refresh_version", null))) {
        loadMainPage();
        return;
      }

      Observable.zip(
              TaskManager.getInstance().getCount(),
              RecordingLiveManager.getInstance().getCount(),
              ZoomLiveManager.getInstance().getCount(),
              (taskNum, recordingLivePlaybackNum, zoomLiveNum) -> {
                return taskNum == 0 && recordingLivePlaybackNum == 0 && zoomLiveNum == 0;
              })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(
              new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onNext(Boolean isNeverSubmit) {
                  if (isNeverSubmit) {
                    loadMainPage();
                  } else {
                    displayTasks();
                  }
                }

                @Override
                public void onError(Throwable error) {
                  loadMainPage();
                }

                @Override
                public void onComplete() {}
              });
    } catch (Exception ex) {
      ex.printStackTrace();
      hideLoading();
    }
  }

  /**
   * Runs on every resume. Only the first study plan is shown. An existing header view is rebound
   * in place instead of being recreated. A null or empty list leaves whatever the container
   * already shows.
   */
  private void loadStudyPlan() {
    KnowledgeRepository.getInstance().getStudyPlanCourses().compose(RxUtils.bindLoading(this, false))
            .subscribe(new ApiObserver<List<StudyPlan>>() {

              @Override
              public void onResponse(List<StudyPlan> studyPlans) {
                if (studyPlanContainer != null && studyPlans != null && studyPlans.size() > 0) {
                  final StudyPlan studyPlan = studyPlans.get(0);
                  if (studyPlan != null) {
                    LogCollector.event(getPageName() + ".study_plan_impression", null);
                    StudyPlanHeaderView headerView;
                    View view = studyPlanContainer.getChildAt(0);
                    if (view instanceof StudyPlanHeaderView) {
                      headerView = (StudyPlanHeaderView) view;
                      headerView.bind(getString(R.string.my_study_plan), studyPlan.getCourseName(), studyPlan.getFinishRate());
                    } else {
                      headerView = new StudyPlanHeaderView(getActivity());
                      headerView.bind(getString(R.string.my_study_plan), studyPlan.getCourseName(), studyPlan.getFinishRate());
                      studyPlanContainer.removeAllViews();
                      studyPlanContainer.addView(headerView);
                    }
                    // Re-set on each load so the click captures the latest plan's course and class
                    // ids.
                    headerView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        LogCollector.event(getPageName() + ".study_plan_click", null);
                        Navigator navigator = getNavigator();
                        navigator.putExtra("entityId", studyPlan.getCourseId());
                        navigator.putExtra("clazzId", studyPlan.getClazzId());
                        navigator.setTarget(StudyPlanUnitListActivity.class);
                        navigator.start();
                      }
                    });
                  }
                }
              }
            });
  }
  /**
   * Launches the badge popup only when there is a new badge, the fragment is attached and it is
   * visible to the user. The list is then cleared, so the popup will not appear again until
   * loadOperationsAndBadges refills it.
   */
  private void showBadgePopups() {
    if (CollectionUtils.isNotEmpty(badgeTypes)
        && BadgeType.hasNewBadge(badgeTypes)
        && getActivity() != null
        && getUserVisibleHint()) {

      ClaimBadgeActivity.start(
          getActivity(),
          "badge_popup_action",
          BadgeType.transform(badgeTypes),
          BadgeType.getNewBadgeListId(badgeTypes));
      badgeTypes.clear();
    }
  }

  /**
   * Guests get nothing. For logged-in users it installs the title fade, shows the spinner and
   * starts the task, pending-task, exam and organization loads in parallel; the loads hide the
   * spinner when they finish.
   */
  private void loadMainContent() {
    if (!ErrorBankUtil.isLoggedIn()) {
      return;
    }

    setupScrollListener();
    showLoading("");
    reloadData();
    loadTaskCounts();
    loadPendingTasks();
    refreshExams();
    loadOrganizations();
  }

  public static CourseFragment newInstance() {
    return new CourseFragment();
  }

  /**
   * Reads unclosedAmount from the response meta, which the cast expects to be a Double; for
   * example 3.0 gives 3. A missing meta or a missing key gives 0.
   */
  private int getUnclosedAmount(BaseJsonResponse<List<Exam>> listBaseJsonResponse) {
    Map<String, Object> meta = listBaseJsonResponse.getMeta();
    return (int) (null == meta || null == meta.get("unclosedAmount") ? 0 : (double) meta.get("unclosedAmount"));
  }

  /**
   * Clears the flag first, then reloads both exam sections independently.
   */
  private void refreshExams() {
    examNeedsRefresh = false;
    loadExams("unclosed");
    loadExams("closed");
  }

  /**
   * Each state loads into its own section. A non-empty result also shows the course background. An
   * empty result for either state removes both exam sections and clears their fields, so the next
   * non-empty result rebuilds them.
   */
  private void loadExams(String state) {
    KnowledgeRepository.getInstance().getExams(1, 1, state).compose(RxUtils.bindLoading(this, false))
            .subscribe(new ApiObserver<BaseJsonResponse<List<Exam>>>(this) {

        @Override
        public void onResponse(BaseJsonResponse<List<Exam>> result) {
          if (!CollectionUtils.isEmpty(result.getData())) {
            showCourseBackground();
            if ("unclosed".equals(state)) {
              showUnfinishedExams(result, getUnclosedAmount(result));
            } else if ("closed".equals(state)) {
              showFinishedExams(result);
            }
          } else {
            if (unfinishedExamLayout != null) {
              mRecyclerView.removeHeaderView(unfinishedExamLayout);
              unfinishedExamLayout = null;
            }
            if (finishedExamLayout != null) {
              mRecyclerView.removeFooterView(finishedExamLayout);
              finishedExamLayout = null;
            }
          }
        }
      });
  }

  /**
   * Shows the spinner and reloads pending tasks. Then, with no tasks held, it goes through the
   * count check in loadTaskCounts, and with tasks it simply redisplays them.
   */
  private void reloadTasks() {
    showLoading("");
    loadPendingTasks();
    if (CollectionUtils.isEmpty(tasks)) {
      loadTaskCounts();
    } else {
      displayTasks();
    }
  }

  /**
   * Fades the title bar with the first list row. While row 0 is on screen, its bottom edge sets
   * the alpha and the title and icon are hidden. Once row 0 has scrolled away, the bar is opaque
   * and the title shows, with the icon shown only when an organization exists. The cast assumes a
   * LinearLayoutManager.
   */
  private void setupScrollListener() {
    mRecyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            if (first > 0) {
              // 只要第一个 item 不可见, 标题和头像一直显示
              titleBarBackground.mutate().setAlpha(0xFF);
              if (hasOrganization) {
                mOrgImageView.setVisibility(View.VISIBLE);
              }
              mCourseTitle.setVisibility(View.VISIBLE);
              return;
            }
            View firstView = layoutManager.findViewByPosition(first);
            float visibleTop = firstView != null ? firstView.getBottom() : -1;
            if (visibleTop >= 0) {
              mOrgImageView.setVisibility(View.GONE);
              mCourseTitle.setVisibility(View.GONE);
              // 标题栏背景渐变
              int alpha = 0xFF - (int) (visibleTop * (0xFF / titleAlphaDistance));
              if (alpha < 0) {
                alpha = 0;
              }
              titleBarBackground.mutate().setAlpha(alpha);
            } else {
              if (hasOrganization) {
                mOrgImageView.setVisibility(View.VISIBLE);
              }
              mCourseTitle.setVisibility(View.VISIBLE);
              titleBarBackground.mutate().setAlpha(0xFF);
            }
          }
        });
  }

  /**
   * Shows only the head of the message queue; the next message appears on a later call, such as
   * the page becoming visible again. Clicked, closed and invalid remove the head, and when that
   * empties the queue the badge popup follows. Only clicked and closed are logged. Deferred keeps
   * the message queued. With no messages, badges are shown straight away.
   */
  private void showOperationMessage() {
    if (CollectionUtils.isNotEmpty(operationMessages)) {
      OperationMessage operationMessage = operationMessages.get(0);
      OperationManager.show(getNavigator(), getActivity(), operationMessage, new OperationManager.Listener() {
            @Override
            public void onAction(String action) {

              switch (action) {
                case "clicked":
                  {
                    // If the queue was already emptied by an earlier callback, this one only tries
                    // the badge popup and logs nothing.
                    if (CollectionUtils.isEmpty(operationMessages)) {
                      showBadgePopups();
                      return;
                    }
                    operationMessages.remove(0);
                    if (CollectionUtils.isEmpty(operationMessages)) {
                      showBadgePopups();
                    }
                    logFlipWindowImpression(operationMessage);
                    logFlipWindowClick(operationMessage, "clicked");
                  }
                  break;
                case "closed":
                  {
                    if (CollectionUtils.isEmpty(operationMessages)) {
                      showBadgePopups();
                      return;
                    }
                    operationMessages.remove(0);
                    if (CollectionUtils.isEmpty(operationMessages)) {
                      showBadgePopups();
                    }

                    logFlipWindowImpression(operationMessage);
                    logFlipWindowClick(operationMessage, "closed");
                  }
                  break;
                case "invalid":
                  if (CollectionUtils.isEmpty(operationMessages)) {
                    showBadgePopups();
                    return;
                  }
                  operationMessages.remove(0);
                  if (CollectionUtils.isEmpty(operationMessages)) {
                    showBadgePopups();
                  }

                  break;
                case "deferred":
                  {
                  }
                  break;
                default:
                  break;
              }
            }
          });
    } else {
      showBadgePopups();
    }
  }

  /**
   * The upcoming-lesson mask is shown only when the next-lesson card has a lesson.
   */
  private void showUpcomingLessonMask() {
    if (nextCourseView.getCourse() != null) {
      DialogUtils.show(
          getActivity(),
          R.layout.upcoming_lesson_mask,
          "upcoming_lesson_mask");
    }
  }

  /**
   * After the base class finishes, it shows the guide masks, reconciles the sections and closes
   * the load_main_page transaction opened in loadMainPage. The id is nulled so the transaction
   * ends only once per load.
   */
  @Override
  protected void onDataLoaded() {
    super.onDataLoaded();
    showCardMask();
    updateSections();

    if (mainPageTransactionId != null) {
      LogCollector.transaction("load_main_page.end", getPageName(), mainPageTransactionId);
      mainPageTransactionId = null;
    }
  }

  @Override
  protected void reloadContent() {
    reloadData();
  }

  /**
   * Zips the operation message and badge sources; each error becomes an empty list so the zip
   * still emits. The combiner replaces both fields, running on the IO scheduler, and keeps badges
   * only if there is a new one. onComplete then starts the popup chain on the main thread.
   */
  @SuppressLint("CheckResult")
  protected void loadOperationsAndBadges() {
    if (!ErrorBankUtil.isLoggedIn()) {
      return;
    }

    Observable.zip(
            OperationRepository.getInstance().getOperationMessages().onErrorReturnItem(Collections.emptyList()).flatMap(new Function<List<OperationMessage>, ObservableSource<List<OperationMessage>>>() {
              @Override
              public ObservableSource<List<OperationMessage>> apply(List<OperationMessage> operationMessages) throws Exception {
                return Observable.fromCallable(new Callable<List<OperationMessage>>() {
                  @Override
                  public List<OperationMessage> call() throws Exception {
                    OperationMessage message = OperationMessageManager.getInstance().getLatestMessage();
                    return message != null ? Collections.singletonList(message) : Collections.<OperationMessage>emptyList();
                  }
                }).onErrorReturnItem(Collections.<OperationMessage>emptyList());
              }
            }),
            BadgeRepository.getInstance().getBadges().onErrorReturnItem(Collections.emptyList()),
            new BiFunction<List<OperationMessage>, List<BadgeType>, Boolean>() {
              @Override
              public Boolean apply(List<OperationMessage> loadedMessages, List<BadgeType> loadedBadgeTypes)
                  throws Exception {
                operationMessages.clear();
                if (CollectionUtils.isNotEmpty(loadedMessages)) {
                  operationMessages.addAll(loadedMessages);
                }

                badgeTypes.clear();
                if (BadgeType.hasNewBadge(loadedBadgeTypes)) {
                  badgeTypes.addAll(loadedBadgeTypes);
                }

                return true;
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<Boolean>() {
              @Override
              public void onSubscribe(Disposable disposable) {}

              @Override
              public void onNext(Boolean isFinish) {}

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
              }

              @Override
              public void onComplete() {
                showOperationMessage();
              }
            });
  }

  /**
   * Requests the pending tasks with argument 4. The total shown comes from meta total_tasks when
   * meta exists, otherwise from the list size. The list replaces pendingTasks, and the section is
   * re-attached and reconciled. The spinner and pull-to-refresh are stopped whenever a response
   * arrives, even a null one.
   */
  protected void loadPendingTasks() {
    TaskRepository.getInstance()
        .getPendingTasks(4)
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(
            new ApiObserver<jsonapi.core.JsonApiDocument>(this) {
              @Override
              public void onResponse(jsonapi.core.JsonApiDocument result) {
                if (result != null) {
                  if (result.getResources() != null) {
                    List taskList = result.getResources();
                    int totalCount = taskList.size();
                    if (result.getMeta() != null) {
                      // The cast expects total_tasks to be an Integer in meta.
                      totalCount = (Integer) result.getMeta().get("total_tasks");
                    }

                    pendingTasks.clear();
                    pendingTasks.addAll(taskList);
                    pendingTaskLayout.setPendingTasks(pendingTasks, totalCount);
                    ensurePendingTaskLayoutAttached();

                    updateSections();
                  }
                }
                hideLoading();
                refreshLayout.refreshComplete();
              }
            });
  }

  /**
   * Base-class load failures just trigger another data reload.
   */
  @Override
  protected void onLoadError(ApiError ex) {
    reloadData();
  }

  /**
   * Inverse of showCourseState: shows the skinned background and removes the empty-state footer.
   */
  protected void showCourseBackground() {
    mCourseImgBg.setVisibility(View.VISIBLE);
    mCourseImgBg.setBackground(OperationSkinManager.getInstance().getCourseBackground());
    mRecyclerView.removeFooterView(emptyStateAnimator);
  }

  protected void loadMainPage() {
    // Full main-page load through mainPageUserObserver and loadErrorObserver. The transaction id is
    // closed in onDataLoaded.
    TaskRepository taskLoader =
        new TaskRepository(
            mainPageUserObserver,
            loadErrorObserver,
            this);
    taskLoader.load();
    mainPageTransactionId = LogCollector.beginTransaction("load_main_page.begin", getPageName());
  }

  /**
   * Two-step guide: with tasks present, the task-card mask is shown first and the upcoming-lesson
   * mask only after it is dismissed, so the two never overlap. Without tasks, the upcoming-lesson
   * mask is shown directly, but only while the next-lesson header is attached.
   */
  public void showCardMask() {
    if (!userVisible) {
      return;
    }

    if (CollectionUtils.isNotEmpty(tasks) && getActivity() != null) {
      DialogUtils.show(
          getActivity(),
          R.layout.course_card_mask,
          "task_card_mask",
          new DialogUtils.Listener() {
            @Override
            public void onDismiss() {
              showUpcomingLessonMask();
            }
          });
    } else if (mRecyclerView.indexOfHeader(nextCourseView) != -1) {
      showUpcomingLessonMask();
    }
  }

  /**
   * The impression is logged when the user acts on the message, not when it appears.
   */
  private void logFlipWindowImpression(OperationMessage operationMessage) {
    LogDataMap logData;
    logData = new LogDataMap();
    logData.put("activity_id", operationMessage.getOperationActivityId());
    logData.put("url", operationMessage.getPageUrl());
    LogCollector.event("impression", getPageName() + ".flip_window", logData);
  }

  /**
   * A click logs the page url under flip_window, and a close logs flip_window_close without the
   * url; any other action logs nothing.
   */
  private void logFlipWindowClick(OperationMessage operationMessage, String action) {
    LogDataMap logData;
    logData = new LogDataMap();
    logData.put("activity_id", operationMessage.getOperationActivityId());
    if ("clicked".equals(action)) {
      logData.put("url", operationMessage.getPageUrl());
      LogCollector.event("click", getPageName() + ".flip_window", logData);
    } else if ("closed".equals(action)) {
      LogCollector.event("click", getPageName() + ".flip_window_close", logData);
    }
  }

  protected void showGuestState() {
    showCourseState(1);
  }

  /**
   * Adds the empty-state page as the first footer if it is missing, so it sits above the
   * finished-exam footer. It also hides the background image. Out-of-range indexes are ignored
   * entirely.
   */
  protected void showCourseState(int index) {
    if (index >= 0 && index < emptyStateAnimator.getChildCount()) {
      if (mRecyclerView.indexOfFooter(emptyStateAnimator) == -1) {
        mRecyclerView.addFooterView(0, emptyStateAnimator);
      }
      mCourseImgBg.setVisibility(View.GONE);
      emptyStateAnimator.setDisplayedChild(index);
    }
  }

  /**
   * Reconciles the sections with the current lists. The recent-lesson header is shown only while
   * tasks exist. With both lists empty, the pending section is removed and an empty page is
   * chosen. For example, with no next lesson and getUnfinishedCount() equal to 3, index 0 is
   * shown; with a count of 0, index 2. When either list has items, the pending section and
   * background are restored.
   */
  protected void updateSections() {
    int headerIdx = mRecyclerView.indexOfHeader(taskSectionHeader);

    // header
    if (CollectionUtils.isEmpty(tasks)) {
      if (headerIdx >= 0) {
        mRecyclerView.removeHeaderView(taskSectionHeader);
      }
    } else {
      if (headerIdx < 0) {
        mRecyclerView.addHeaderView(taskSectionHeader);
      }
    }

    if (CollectionUtils.isEmpty(tasks) && CollectionUtils.isEmpty(pendingTasks)) {
      if (mRecyclerView.indexOfHeader(pendingTaskLayout) >= 0) {
        mRecyclerView.removeHeaderView(pendingTaskLayout);
      }

      NextAwjLesson awjLesson = nextCourseView.getCourse();
      if (awjLesson != null) {
        showCourseState(0);
      } else {
        long todo = getUnfinishedCount();
        showCourseState(todo <= 0 ? 2 : 0);
      }
    } else {
      ensurePendingTaskLayoutAttached();

      showCourseBackground();
    }
  }

  /**
   * Sticky events are removed on receipt; otherwise they would be delivered again on every onStart
   * registration. It starts an auto-refresh, which ends in onRefreshBegin, unless a refresh is
   * already running.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void setRedDot(RedDotEvent event) {
    EventBus.getDefault().removeStickyEvent(event);

    if (!refreshLayout.isRefreshing()) {
      refreshLayout.autoRefresh();
    }
  }

  /**
   * 显示未结束考试UI
   *
   */
  private void showUnfinishedExams(
      BaseJsonResponse<List<Exam>> result, int unclosedAmount) {
    // Index 3 places the section right after the study-plan slot in the logged-in header order.
    // createUnfinishedExamLayout assigns the field, so the bind below works on the first call too.
    if (unfinishedExamLayout == null) {
      mRecyclerView.addHeaderView(
          3, createUnfinishedExamLayout(result.getData().get(0)));
    }
    unfinishedExamLayout.bind(
        result.getData().get(0),
        getResources().getString(R.string.pending_exam, unclosedAmount));
  }

  /**
   * Builds the unfinished-exam section, stores it in the field and returns it. Item clicks go to
   * onPendingExamClick; see-all opens the exam page on tab 0.
   */
  private PendingExamSectionLayout createUnfinishedExamLayout(Exam exam) {
    unfinishedExamLayout = new PendingExamSectionLayout(getContext());
    unfinishedExamLayout.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    unfinishedExamLayout.setPadding(
        0, getResources().getDimensionPixelSize(R.dimen.padding_large), 0, 0);

    unfinishedExamLayout.setSeeAllClickListener(
        v -> {
          LogCollector.event(getPageName() + ".unfinished_test_all_click", null);
          Navigator navigator = getNavigator();
          navigator.putExtra("tab", "0");
          navigator.setTarget(ExamActivity.class);
          navigator.start();
        });
    unfinishedExamLayout.setOnItemClickListener(exam -> CourseFragment.this.onPendingExamClick(exam));

    return unfinishedExamLayout;
  }

  /**
   * Appends the footer only once. The click listener is reset on every call so it opens the report
   * of the first exam in the latest result.
   */
  private void showFinishedExams(BaseJsonResponse<List<Exam>> result) {
    if (finishedExamLayout == null) {
      mRecyclerView.addFooterView(createFinishedExamLayout());
    }
    finishedExamLayout.setOnItemClickListener(exam -> CourseFragment.this.onExamReportClick(result.getData().get(0)));
    finishedExamLayout.bind(
        result.getData().get(0),
        getResources().getString(R.string.recent_exam));
  }

  /**
   * Exam state 0 is not started yet and only shows a toast. State 1 opens the exam and flags the
   * exams for reload on resume. Other states do nothing.
   */
  private void onPendingExamClick(final Exam exam) {
    if (exam.getExamState() == 0) {
      ToastUtils.show(getResources().getString(R.string.exam_not_start));
      LogCollector.event(getPageName() + ".go_to_test_n_click", null);
    } else if (1 == exam.getExamState()) {
      examNeedsRefresh = true;
      openExamUrl(exam);
      LogCollector.event(getPageName() + ".go_to_test_y_click", null);
    }
  }

  /**
   * Reports exist only for state 2. An exam whose state string is unfinished still gets a toast
   * instead of the report.
   */
  private void onExamReportClick(Exam exam) {
    if (exam.getExamState() == 2) {
      if ("unfinished".equals(exam.getState())) {
        ToastUtils.show(getString(R.string.not_exam_report));
        LogCollector.event(getPageName() + ".view_report_n_click", null);
      } else {
        LogCollector.event(getPageName() + ".view_report_y_click", null);
        openExamUrl(exam);
      }
    }
  }

  /**
   * Fetches the exam's URL with its exam and package ids and opens it in the homework web view; an
   * empty URL opens nothing.
   */
  private void openExamUrl(Exam exam) {
    KnowledgeRepository.getInstance().getExamUrl(
            exam.getExamId(), exam.getPackageId())
            .compose(RxUtils.bindLoading(this, true))
            .subscribe(new ApiObserver<BaseJsonResponse<Exam>>(this) {
              @Override
              public void onResponse(BaseJsonResponse<Exam> examUrlBaseJsonResponse) {
                if (!TextUtils.isEmpty(examUrlBaseJsonResponse.getData().getUrl())) {
                  Navigator navigator = getNavigator();
                  navigator.setTarget(HomeworkWebViewActivity.class);
                  navigator.putExtra("sourceUrl", examUrlBaseJsonResponse.getData().getUrl());
                  navigator.start();
                }
              }
            });
  }

  /**
   * The organization id is only logged; the organization page is opened without it.
   */
  private void openOrganization(String organizationId) {
    LogDataMap logData = new LogDataMap();
    logData.put("school_id", organizationId);
    LogCollector.event("click", getPageName() + ".school_icon", logData);
    Navigator navigator = getNavigator();
    navigator.setTarget(OrganizationActivity.class);
    navigator.start();
  }

  /**
   * The presenters' loading callbacks all map onto the fragment's single loading indicator.
   */
  @Override
  public void hideTaskLoading() {
    hideLoading();
  }

  @Override
  public void showLessonLoading() {
    showLoading("");
  }

  @Override
  public void hideLessonLoading() {
    hideLoading();
  }

  @Override
  public void showTaskLoading() {
    showLoading("");
  }

  /**
   * Registered for the whole fragment lifetime and removed in onDestroy.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MeetingManager.register(this);
  }

  /**
   * EventBus registration is paired with onStop. Sticky events posted while the fragment was
   * stopped are delivered as soon as it registers here.
   */
  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
    JsBridge.getInstance(this).start();
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  private void logPageBegin(String topSchoolName) {
    LogDataMap logData = new LogDataMap();
    logData.put("top_schl_name", topSchoolName);
    LogCollector.event("page.begin", getPageName(), logData);
  }

  /**
   * Views must be bound before setupHeaderViews uses them, and headers must exist before
   * loadMainContent's loads fill them. The presenter is created after the loads start, and
   * operations and badges load last.
   */
  @Override
  public void initView(View rootView) {
    ButterKnife.bind(this, rootView);

    setupHeaderViews();

    loadMainContent();

    coursePresenter = new CoursePresenter(this);

    loadOperationsAndBadges();
  }

  @Override
  public void onPageVisible() {
    trackPageView(true);
    showOperationMessage();
  }

  @Override
  public void onPageInvisible() {
    trackPageView(false);
  }

  /**
   * Begins a page transaction only when none is open, so the two visibility paths (onPageVisible
   * and setUserVisibleHint) cannot begin it twice. Ending builds the log data on the computation
   * scheduler, then sends page.end on the main thread and clears the id.
   */
  @SuppressLint("CheckResult")
  private void trackPageView(final boolean show) {
    if (show) {
      if (pageTransactionId == null && StringUtils.isNotEmpty(getPageName())) {
        pageTransactionId =
            LogCollector.transaction("page.begin", getPageName(), getPageLogData(), null);
      }
    } else {
      if (pageTransactionId != null && StringUtils.isNotEmpty(getPageName())) {
        Observable.fromCallable(
                new Callable<LogDataMap>() {
                  @Override
                  public LogDataMap call() {
                    return getLogDataMap();
                  }
                })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<LogDataMap>() {
                  @Override
                  public void accept(LogDataMap dataMap) {
                    LogCollector.transaction(
                        "page.end", getPageName(), getLogDataMap(), pageTransactionId);
                    pageTransactionId = null;
                  }
                });
      }
    }
  }

  /**
   * The operation manager is told the page is visible even for guests. For logged-in users it
   * refreshes meetings, reloads exams if one was opened, and reloads the study plan.
   */
  @Override
  public void onResume() {
    super.onResume();

    OperationManager.setPageVisible(true);

    if (!ErrorBankUtil.isLoggedIn()) {
      return;
    }

    MeetingManager.refresh();
    if (examNeedsRefresh) {
      refreshExams();
    }

    loadStudyPlan();
  }

  /**
   * Records visibility for showCardMask, tracks the page and, when the page becomes visible,
   * continues the operation-message queue.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisible = isVisibleToUser;
    trackPageView(isVisibleToUser);
    if (isVisibleToUser) {
      showOperationMessage();
    }
  }

  @Override
  public void onPause() {
    // Cleared before super.onPause, the reverse of the order used in onResume.
    OperationManager.setPageVisible(false);
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MeetingManager.unregister(this);
  }

  /**
   * The button is disabled for 1000 ms to block repeated taps. Entry happens only when the card
   * holds a lesson with an AwjLesson.
   */
  @Override
  public void onEnterClassroomClick(View view) {
    ButtonStateUtils.disableClickFor(view, 1000);
    NextAwjLesson nextAwjLesson = nextCourseView.getCourse();
    if (nextAwjLesson != null && nextAwjLesson.getAwjLesson() != null) {
      LogDataMap logDataMap = new LogDataMap();
      logDataMap.put("awj_lesson_id", nextAwjLesson.getAwjLesson().getLessonId());
      LogCollector.event("click", getPageName() + ".enter_classroom", logDataMap);
      coursePresenter.enterClassroom(nextAwjLesson.getAwjLesson());
    }
  }

  /**
   * While the task list is empty nothing is refreshed. Otherwise the next-lesson row is redrawn;
   * its header index is its adapter position because headers come first.
   */
  @Override
  public void onCourseStatusChanged(DateTime time, ApiError error) {
    if (CollectionUtils.isEmpty(tasks)) {
      return;
    }
    int index = mRecyclerView.indexOfHeader(nextCourseView);
    if (index >= 0) {
      mRecyclerView.getAdapter().notifyItemChanged(index);
    }
  }

  /**
   * Dispatches by the id of the tapped child. The lesson-detail extra uses the lesson's getId,
   * while the log uses getLessonId.
   */
  @Override
  public void onCourseClicked(View v, NextAwjLesson course) {
    if (course == null || course.getAwjLesson() == null) {
      return;
    }
    switch (v.getId()) {
      case R.id.course_intro_view:
        LogCollector.event("class_instruction_click", "home_page");
        CourseIntroHelper.with(getActivity()).show("home_page");
        break;
      case R.id.teacher_icon:
        TeacherInfoActivity.start(getContext(), course.getAwjLesson());
        break;
      case R.id.upcoming_video_lesson_view:
        LogCollector.event("click", getPageName() + ".all_unfinished_lesson");
        Navigator navigator = getNavigator();
        navigator.setTarget(CourseListActivity.class);
        navigator.putExtra("tab", "1");
        navigator.start();
        break;
      case R.id.video_course_layout:
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("awj_lesson_id", course.getAwjLesson().getLessonId());
        LogCollector.event("click", getPageName() + ".unfinished_awj_lesson_card", logDataMap);
        Navigator lessonNavigator = getNavigator();
        lessonNavigator.setTarget(AwjLessonDetailActivity.class);
        lessonNavigator.putExtra("key_awj_lesson_id", course.getAwjLesson().getId());
        lessonNavigator.start();
        break;

    }
  }

  /**
   * Handles the empty-state buttons and the empty pending-task layout. Joining a class starts with
   * request code 2; the empty layout switches to the self-study tab.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_join_class:
        Navigator navigator = getNavigator();
        navigator.setTarget(JoinClazzActivity.class);
        navigator.setRequestCode(2);
        navigator.start();
        break;
      case R.id.btn_need_login:
        Navigator loginNavigator = getNavigator();
        loginNavigator.setTarget(GuestLoginActivity.class);
        loginNavigator.start();
        break;
      case R.id.pending_ask_section_empty_root:
        EventBus.getDefault().post(new SwitchTabEvent(AppTabEnum.SELFSTUDY_FRAGMENT));
        LogCollector.event("click", getPageName() + ".no_task_now");
        break;
    }
  }

  /**
   * Guests get the refresh completed immediately so the header does not spin. Otherwise pending
   * tasks reload, tasks go through the count path when none are held or through the base refresh
   * when some are, and meetings and exams refresh too.
   */
  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    if (!ErrorBankUtil.isLoggedIn()) {
      frame.refreshComplete();
      return;
    }

    loadPendingTasks();

    if (CollectionUtils.isEmpty(tasks)) {
      loadTaskCounts();
    } else {
      super.onRefreshBegin(frame);
    }

    MeetingManager.refresh();

    refreshExams();
  }

  /**
   * A class change reloads the same data as reloadTasks and also both exam sections.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onClazzChange(ClazzChangeEvent event) {
    EventBus.getDefault().removeStickyEvent(event);

    showLoading("");
    loadPendingTasks();

    if (CollectionUtils.isEmpty(tasks)) {
      loadTaskCounts();
    } else {
      displayTasks();
    }

    refreshExams();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onCourseUpdate(CourseUpdateEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    reloadTasks();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onOrgChange(OrgChangeEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    loadOrganizations();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void refreshExamListEvent(ExamListRefreshEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    refreshExams();
  }

  /**
   * Sticky, so configurations posted before this fragment registered are still delivered on
   * onStart.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void receiveConfigurationsEvent(List<AppConfiguration> appConfigurations) {
    EventBus.getDefault().removeStickyEvent(appConfigurations);
    showFloatingIcon(appConfigurations);
  }

  /**
   * Shows the floating entrance icon from the configured floating-icon entry. It returns early on
   * a missing entry, missing info, an empty icon URL, or a close on the same calendar day. The
   * file suffix picks the loader: zip or json as a Lottie animation, gif as a looping GIF,
   * anything else as a static bitmap. Each successful load then calls showFloatingEntrance.
   */
  public void showFloatingIcon(List<AppConfiguration> configurations) {
    if (CollectionUtils.isEmpty(configurations)) {
      return;
    }

    final AppConfiguration configuration = ConfigurationUtils.findFloatingIcon(configurations);
    if (configuration == null) {
      return;
    }

    final AppConfiguration.Info info = configuration.getInfo();
    if (info == null) {
      return;
    }

    // The icon stays hidden on the day it was closed
    String last = PreferenceUtils.getString("floating_icon_last_close_time", "");
    if (!TextUtils.isEmpty(last)) {
      // Compared by year and day of year. For example, a close on day 45 hides the icon for the
      // rest of day 45 of that year only.
      AbstractDateTime lastCloseTime = DateTime.parse(last);
      AbstractDateTime currentTime = DateUtils.now();
      if (lastCloseTime.getYear() == currentTime.getYear()
          && lastCloseTime.getDayOfYear() == currentTime.getDayOfYear()) {
        return;
      }
    }

    String url = info.getIcon();

    if (TextUtils.isEmpty(url)) {
      return;
    }

    // Clears the previous image so a stale icon is not left showing while the new one loads.
    imgActEntrance.setImageDrawable(null);

    if (StringUtils.endsWithIgnoreCase(url, ".zip")
        || StringUtils.endsWithIgnoreCase(url, ".json")) {
      LottieTask lottieTask = LottieCompositionFactory.fromUrl(App.getContext(), url);
      lottieTask.addListener(
          new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
              imgActEntrance.setRepeatCount(LottieDrawable.INFINITE);
              imgActEntrance.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              imgActEntrance.setComposition(composition);
              showFloatingEntrance(configuration);
            }
          });

      // A Lottie failure is only logged, so the icon stays hidden.
      lottieTask.addFailureListener(
          (LottieListener<Throwable>) throwable -> {
            LogUtils.error(throwable.getMessage());
          });
    } else if (StringUtils.endsWithIgnoreCase(url, ".gif")) {
      // Glide.with(this) ties the request to the fragment's lifecycle. The GIF loops through the
      // drawable itself, while the view's own repeat count is set to 0.
      Glide.with(this)
          .asGif()
          .load(url)
          .into(
              new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(
                    GifDrawable gifDrawable, Transition<? super GifDrawable> transition) {
                  imgActEntrance.setRepeatCount(0);
                  imgActEntrance.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                  gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                  imgActEntrance.setImageDrawable(gifDrawable);
                  gifDrawable.start();
                  showFloatingEntrance(configuration);
                }
              });
    } else {
      Glide.with(this)
          .asBitmap()
          .load(url)
          .into(
              new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(
                    Bitmap resource, Transition<? super Bitmap> transition) {
                  imgActEntrance.setRepeatCount(0);
                  imgActEntrance.setScaleType(ImageView.ScaleType.FIT_XY);
                  imgActEntrance.setImageBitmap(resource);
                  showFloatingEntrance(configuration);
                }
              });
    }
  }

  /**
   * Shows the close button only when the entry is closable, reveals the icon and logs an
   * impression. A click opens a web page with share extras only when it is sharable, if the
   * destination is empty or page; any other destination goes to OperationRouter.
   */
  private void showFloatingEntrance(AppConfiguration configuration) {
    if (configuration == null) {
      return;
    }

    final AppConfiguration.Info info = configuration.getInfo();
    if (info == null) {
      return;
    }

    imgActClose.setVisibility(info.isClosable() ? View.VISIBLE : View.GONE);

    floatIconLayout.setVisibility(View.VISIBLE);

    LogDataMap logData = new LogDataMap();
    logData.put("url", info.getUrl());
    logData.put("activity_name", configuration.getName());
    LogCollector.event("impression", getPageName() + ".float_window", logData);

    imgActEntrance.setOnClickListener(
        v -> {
          BaseNavigator navigator = getNavigator();

          String destination = info.getDestination();
          String url = info.getUrl();
          if (StringUtils.isEmpty(destination)
              || "page".equalsIgnoreCase(destination)) {
            navigator.to(OperationWebViewActivity.class);
            navigator.with("source", "float_window");
            navigator.with("pageTitle", info.getTitle());
            navigator.with("sourceUrl", info.getUrl());
            navigator.with("shareable", info.isSharable());
            if (info.isSharable()) {
              navigator.with("shareTitle", info.getShareTitle());
              navigator.with("shareIconUrl", info.getShareImage());
              navigator.with("shareContent", info.getShareContent());
            }
            navigator.go();
          } else {
            OperationRouter.route(
                "float_window",
                destination,
                getActivity(),
                info.getWxMiniAppId(),
                url);
          }

          LogDataMap clickLogData = new LogDataMap();
          clickLogData.put("url", info.getUrl());
          clickLogData.put("activity_name", configuration.getName());
          LogCollector.event("click", getPageName() + ".float_window", clickLogData);
        });

    // Exceptions from starting playback are only logged, so showing the icon never fails.
    try {
      if (!imgActEntrance.isAnimating()) {
        imgActEntrance.playAnimation();
      }
    } catch (Exception e) {
      LogUtils.error(e.getMessage());
    }
  }

  /**
   * Hides the spinner first so it stops even when the method bails out early. When a lesson is
   * set, its duplicate is removed from the task list, and the removal is notified at the header
   * count plus its index; for example, 4 headers and index 1 give position 5.
   */
  @Override
  public void onLessonUpdate(NextAwjLesson ongoingLesson) {
    hideLoading();

    if (nextCourseView == null) {
      return;
    }

    if (getActivity() == null || getActivity().isDestroyed()) {
      return;
    }

    nextCourseView.setCourse(ongoingLesson, hasUnfinishedTasks);
    if (ongoingLesson != null) {
      int removeIndex = TaskUtil.removeDuplicateNextAwjLesson(tasks);
      if (removeIndex != -1) {
        mRecyclerView
            .getAdapter()
            .notifyItemRemoved(mRecyclerView.getHeaderCount() + removeIndex);
      }
    }
  }

  /**
   * Shows the spinner while the base class requests the meeting permissions for the given lesson
   * ids.
   */
  @Override
  public void proceedLessonWithPermissionCheck(String awjLessonId, String liveLessonId, String audioOrVideoLessonId) {
    showLoading("");
    requestMeetingPermissions(awjLessonId, liveLessonId, audioOrVideoLessonId);
  }

  /**
   * Removes the task that duplicates the next lesson. The card update is posted, so it runs after
   * this call returns. More than five tasks are cut to the first five and the adapter is told
   * there are more; for example, 8 tasks keep indexes 0 to 4.
   */
  @Override
  protected void onTasksLoaded(List<ITask> tasks) {
    TaskUtil.removeDuplicateNextAwjLesson(tasks);
    mRecyclerView.post(
        new Runnable() {
          @Override
          public void run() {
            nextCourseView.setCourse(MeetingManager.getNextLesson(), hasUnfinishedTasks);
          }
        });
    // The home page only lists the first five tasks
    if (tasks.size() > 5) {
      List<ITask> tasksToShow = new ArrayList<>(5);
      for (int i = 0; i < 5; i++) {
        tasksToShow.add(tasks.get(i));
      }
      tasks.clear();
      tasks.addAll(tasksToShow);
      ((CourseTaskAdapter) adapter).setHasMore(true);
    }
  }

  /**
   * Refreshes the lesson through the base class and also reloads meeting data.
   */
  @Override
  public void refreshAwjLesson() {
    refreshLesson();
    MeetingManager.refresh();
  }

  /**
   * Request codes: 99 shows the guide dialog once on success; 101 reloads tasks; 102 shows the
   * gold earned in homework when data is returned, then reloads; 103 submits the current pending
   * task, reloads, and shows gold when meta enables it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 99:
        if (!GuideState.isShown() && resultCode == Activity.RESULT_OK) {
          DialogUtils.show(
              getActivity(),
              R.layout.view_singing_dancing_guide,
              null,
              new DialogUtils.Listener() {
                @Override
                public void onShow(Dialog dialog) {
                  super.onShow(dialog);

                  dialog.findViewById(R.id.iv_close_dialog)
                      .setOnClickListener(v -> dialog.dismiss());
                  dialog
                      .findViewById(R.id.guide_button)
                      .setOnClickListener(
                          new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              Navigator navigator = getNavigator();
                              navigator.setTarget(QuavaNixEntryActivity.class);
                              navigator.start();
                              GuideRecord.markClicked();

                              dialog.dismiss();
                            }
                          });
                }
              },
              R.style.AppTheme_Alo7Dialog);
        }
        break;
      case 102:
        if (data != null) {
          OperationLauncher.showGoldEarned(
              getActivity(),
              data.getStringExtra("actionId"),
              data.getIntExtra("key_gold_earned_in_homework", 0),
              null,
              "homework");
        }

        reloadTasks();

        break;
      case 101:
        reloadTasks();

        break;
      case 103:
        // Without a current pending task there is nothing to submit, so the method returns.
        if (pendingTaskLayout.getCurrentPendingTask() == null) {
          return;
        }

        PendingTask result = pendingTaskLayout.getCurrentPendingTask();
        TaskRepository.getInstance()
            .submitPendingTask(result.getId())
            .subscribe(
                new ApiObserver<BaseJsonResponse>() {
                  @Override
                  public void onResponse(BaseJsonResponse response) {
                    reloadTasks();

                    if (response.getMeta() != null) {
                      try {
                        // goldEnable is cast to a boolean and goldCount to a double; for example
                        // 5.0 shows 5 gold. A failed cast or missing key is caught and printed.
                        boolean goldEnable =
                            (boolean) BaseJsonResponse.retrieveValueFromMeta(response, "goldEnable");
                        if (!goldEnable) {
                          return;
                        }
                        double goldCount =
                            (double) BaseJsonResponse.retrieveValueFromMeta(response, "goldCount");
                        OperationLauncher.showGoldEarned(
                            getActivity(),
                            null,
                            (int) goldCount,
                            null,
                            "preview");
                      } catch (Exception ex) {
                        ex.printStackTrace();
                      }
                    }
                  }
                });
        break;
      default:
        break;
    }
  }

  /**
   * Left empty; this page gets its next lesson through onLessonUpdate and
   * MeetingManager.getNextLesson instead.
   */
  @Override
  public void onReceiveLesson(AwjLesson lesson) {}
}

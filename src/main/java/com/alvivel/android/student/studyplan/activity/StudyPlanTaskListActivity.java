/*
 * Shows the tasks of one study plan and sends each tap to the screen that fits the task's type.
 * onCreate reads the plan, class type and class id from the intent, then loadStudyPlanTasks
 * fetches the tasks with the plan meta. applyPlanResponse fills the adapter and refreshes the
 * header, the completed button, the AI-talk banner, lesson entries and any task left waiting for a
 * permission. Taps pass guards in onChildClick, then dispatchTaskClick picks an opener or a
 * permission, trial or visa dialog. Results from started screens come back through
 * onActivityResult, which can reload the list, finish a task or show gold rewards.
 */
package com.alvivel.android.student.studyplan.activity;

import classroom.HelpActions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BasePageActivity;
import app.base3.BaseNextObserver;
import app.evnerex.EnterClassButtonTimer;
import app.evnerex.LessonEnterPresenter;
import app.ui.ViewUtils;
import app.util.DateUtil;
import uiutil.SpanUtils;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.asc.ASCLessonMode;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.ASCSession;
import com.alvivel.android.commonlib.activity.VideoPlayActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanVideoDetailActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkListActivity;
import com.alvivel.android.library.dialog.Alo7DialogFragment;
import com.alvivel.android.library.dialog.BaseDialogFragment;
import com.alvivel.android.library.dialog.ViewConvertListener;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LibraryBookDetailActivity;
import com.alvivel.android.student.activity.VideoItemPlayActivity;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.activity.videolesson.CourseReportActivity;
import com.alvivel.android.student.activity.videolesson.LessonDialogs;
import com.alvivel.android.student.activity.videolesson.LessonPreviewActivity;
import com.alvivel.android.student.activity.videolesson.LessonVideoPlayActivity;
import com.alvivel.android.student.activity.videolesson.StudyPlanLessonReportActivity;
import com.alvivel.android.student.activity.videolesson.TamicPreviewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.HomeworkHelper;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;
import com.alvivel.android.student.studyplan.view.TaskCompleteView;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.android.student.view.ExpandableTextView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import gold.GoldRewardHelper;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.alvivel.android.library.dialog.DialogViewHolder;

import event.GoldEvent;

import tasklist.StudyPlanTaskListAdapter;
import com.google.common.collect.FluentIterable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudyPlanTaskListActivity extends BasePageActivity
    implements OnChildClickListener, View.OnClickListener, LessonEnterPresenter.LessonEnterView,
        CourseCountDownView.CourseEventListener, EnterClassButtonTimer.OnEnterClassTimeListener {

  /**
   * Intent extra keys. The first three are also passed on to TaskCompleteActivity;
   * KEY_LESSON_RECORD_ID is a log parameter name, not an extra.
   */
  private static final String KEY_PLAN_ID = "KEY_PLAN_ID";
  private static final String STUDY_PLAN_UNIT_NAME = "STUDY_PLAN_UNIT_NAME";
  private static final String KEY_STUDY_PLAN_NAME = "KEY_STUDY_PLAN_NAME";
  private static final String KEY_CLAZZ_TYPE = "clazzType";
  private static final String KEY_CLAZZ_ID = "key_clazz_id";
  private static final String KEY_LESSON_RECORD_ID = "lesson_record_id";
  /**
   * Request code for VisaAddActivity; a RESULT_OK reload lets resumePendingTask reopen a task that
   * now has permission.
   */
  private static final int REQUEST_FOR_QUICK_DONE = 2;
  /**
   * Request code for HomeworkWebViewActivity; the result closes the homework log transaction and
   * may show a gold reward.
   */
  private static final int REQUEST_HOMEWORK_UPLOAD = 102;
  /**
   * Request code for the teacher-comment web view; its result goes to handleHomeworkResult.
   */
  private static final int REQUEST_ENTER_COURSE_REPORT = 103;
  /**
   * Static, so it is shared by every instance of this page and can be set from outside through
   * setNeedRefresh. onResume consumes it, clears it and reloads quietly.
   */
  private static boolean needRefresh;
  private RecyclerView recyclerView;
  private ExpandableTextView tvTitle;
  private TextView tvDate;
  private Button completedBtn;
  private String planId;
  private String courseName = "";
  private String planName = "";
  private CourseCountDownView tvCountDownTime;
  private TextView tvLessonReport;
  /**
   * Set once any task is opened; onBackPressed then returns result code 1101 to the caller.
   */
  private boolean needToCheckCompletedFlip;
  /**
   * Finish rate from the previous load, or -1 before the first one. It makes the completed flip
   * show only on a rise to 100 within this page, and it gates the completed button in onClick.
   */
  private int preFinished = -1;
  private String knowledgeMapUrl;
  private StudyPlanTaskListAdapter adapter;
  private ViewGroup completedBtnFrame;
  private String clazzType;
  private String classId;
  /**
   * Null until the meta carries lockCorrectRate; onChildClick shows 100 instead when it is null or
   * outside 0..100.
   */
  private Integer lockCorrectRate;
  /**
   * Log transaction opened in openHomework and closed in onActivityResult together with
   * pendingResourceId.
   */
  private String homeworkTransactionId;
  private String pendingResourceId;
  private boolean expired;
  private String businessType;
  /**
   * Task whose permission dialog led to VisaAddActivity; it stays set until a reload finds the
   * same task with permission.
   */
  private StudyPlanTask pendingTask;
  private LessonEnterPresenter lessonEnterPresenter;
  /**
   * Lesson that has started but not ended, as found by showLessonEntries; the countdown view's
   * enter and help callbacks use it.
   */
  private Lesson groupLesson;
  private EnterClassButtonTimer enterClassButtonTimer;
  private ConstraintLayout clAITalkViewClass;
  private String aiTalkUrl;
  private Boolean hasAiTalk;
  private Boolean hasAITalkTrialPermission;
  private Boolean hasAITalkVisaPermission;
  /**
   * Stays 0 when the meta lacks the count, so showAiTalkTrialOrPurchase then shows the no-trial
   * dialog.
   */
  private int aiTalkRemainingTrialTimes;
  private ImageView ivAtLogo;
  private TextView tvAiTalkViewClass;
  private ImageView ivArrow;
  private String publishDate;

  /**
   * Lets other code ask for a reload on the next onResume of this page.
   */
  public static void setNeedRefresh(boolean needRefresh) {
    StudyPlanTaskListActivity.needRefresh = needRefresh;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The order matters: extras must be read before the request uses planId, views must exist
    // before applyPlanResponse touches them, and the timer must exist before showLessonEntries
    // schedules it.
    setContentView(R.layout.activity_study_plan_task_list);
    hideToolbar();
    initStatusBarView();
    readIntentExtras();
    initViews();
    lessonEnterPresenter = new LessonEnterPresenter(this);
    enterClassButtonTimer = EnterClassButtonTimer.create(0, this);
    loadStudyPlanTasks(true);
    // Registration for GoldEvent; onDestroy unregisters.
    EventBus.getDefault().register(this);
  }

  /**
   * The toolbar is hidden, so the status bar above the page is white with dark icons.
   */
  private void initStatusBarView() {
    applyWhiteStatusBar();
  }

  /**
   * Picks two online lessons from the list. A lesson whose post-class content is enabled is
   * skipped. The first started one becomes groupLesson and drives the countdown view. The first
   * not-started one goes to the enter-class timer. For example, [A started, B not started, C not
   * started] gives groupLesson A and schedules B. With no online lessons both are null. An empty
   * or null list returns early and keeps the previous groupLesson.
   */
  private void showLessonEntries(List<StudyPlanTask> tasks) {
    if (tasks == null || tasks.isEmpty()) {
      return;
    }
    int size = tasks.size();
    Lesson onGoingLesson = null;
    Lesson lessonToEnter = null;

    for (int i = 0; i < size; i++) {
      StudyPlanTask task = tasks.get(i);
      if (StudyPlanTask.TaskType.TYPE_ONLINE_LESSON.getType() != task.getType()) {
        continue;
      }
      Lesson awjLesson = task.getAwjLesson();
      if (awjLesson.shouldEnablePostClassContent()) {
        // Skip finished lessons
        continue;
      }
      // First lesson that has started but not ended.
      if (onGoingLesson == null && awjLesson.isLessonStarted()) {
        onGoingLesson = awjLesson;
      } else if (lessonToEnter == null && !awjLesson.isLessonStarted()) {
        // First lesson that hasn't started yet.
        lessonToEnter = awjLesson;
      }
    }
    groupLesson = onGoingLesson;
    tvCountDownTime.updateLessonState(onGoingLesson);
    enterClassButtonTimer.scheduleEnterClassBar(lessonToEnter);
  }

  /**
   * Reopens the task the user tried before visiting VisaAddActivity. A task matches on type and
   * id, and only when the stored copy lacked permission and the fresh one has it. The match clears
   * pendingTask before dispatching, so the task opens only once. Without a match the task stays
   * pending for later loads.
   */
  private void resumePendingTask(List<StudyPlanTask> tasks) {
    if (pendingTask == null) {
      return;
    }
    // Open pending task if it has permission now.
    for (StudyPlanTask task : tasks) {
      if (task.getType() == pendingTask.getType()
          && task.getId().equals(pendingTask.getId())
          && !pendingTask.hasPermission()
          && task.hasPermission()) {
        pendingTask = null;
        dispatchTaskClick(task);
        return;
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void applyPlanResponse(BaseJsonResponse<List<StudyPlanTask>> response) {
    List<StudyPlanTask> studyPlanTasks = response.getData();
    Map<String, Object> studyPlanMap =
        (Map<String, Object>) BaseJsonResponse.retrieveValueFromMeta(response, "plan");
    int lockMode = 0;
    if (studyPlanMap != null) {
      knowledgeMapUrl = (String) studyPlanMap.get("knowledgeMapUrl");
      Double lockCorrectRateDouble = (Double) studyPlanMap.get("lockCorrectRate");
      if (lockCorrectRateDouble != null) {
        lockCorrectRate = lockCorrectRateDouble.intValue();
      }
      Double status = (Double) studyPlanMap.get("status");
      // Meta status 3 shows the completed button frame and logs its impression; any other value or
      // a missing status hides it.
      if (status != null && 3 == status.intValue()) {
        completedBtnFrame.setVisibility(View.VISIBLE);
        LogCollector.event(getPageName() + ".cmpltd_button_impression", null);
      } else {
        completedBtnFrame.setVisibility(View.GONE);
      }
      Double finishRateDouble = (Double) studyPlanMap.get("finishRate");
      // A missing finishRate returns from the whole method, so this response does not update the
      // adapter, the date or the lesson entries.
      if (finishRateDouble == null) {
        return;
      }
      int finishRate = finishRateDouble.intValue();
      // show the completed flip when the plan has just reached 100%
      if (finishRate >= 100) {
        // The flip needs a prior load below the new rate. For example, 80 then 100 shows it. A
        // first load at 100 does not, because preFinished is -1. A repeat of 100 does not either,
        // because 100 is not below 100.
        if (preFinished != -1 && preFinished < finishRateDouble) {
          showPlanCompletedFlip();
        }
      }
      preFinished = finishRate;
      businessType = (String) studyPlanMap.get("businessType");
      // If lockMode is absent or not a Double, the exception is swallowed: lockMode stays 0 and
      // expired keeps its previous value.
      try {
        lockMode = ((Double) studyPlanMap.get("lockMode")).intValue();
        expired = (Boolean) studyPlanMap.get("expired");
      } catch (Exception ignored) {
      }
      planName = (String) studyPlanMap.get("name");
      tvTitle.setText(planName);
      courseName = (String) studyPlanMap.get("courseName");
      hasAiTalk = (Boolean) studyPlanMap.get("hasAiTalk");
      hasAITalkTrialPermission = (Boolean) studyPlanMap.get("hasAiTalkTrialPermission");
      hasAITalkVisaPermission = (Boolean) studyPlanMap.get("hasAiTalkVisaPermission");
      // The remaining trial count may come as any Number; a bad value leaves the previous count in
      // place.
      if (studyPlanMap.containsKey("aiTalkRemainingTrialTimes")) {
        Object remainingTrialTimesObj = studyPlanMap.get("aiTalkRemainingTrialTimes");
        if (remainingTrialTimesObj != null) {
          try {
            aiTalkRemainingTrialTimes = ((Number) remainingTrialTimesObj).intValue();
          } catch (ClassCastException | NullPointerException ignored) {
          }
        }
      }

      if (hasAiTalk) {
        aiTalkUrl = (String) studyPlanMap.get("aiTalkUrl");
        clAITalkViewClass.setVisibility(View.VISIBLE);
        ivAtLogo.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_ai_talk_logo));
        tvAiTalkViewClass.setText(getString(R.string.plan_thumbs_up_ai_talk_tips));
        clAITalkViewClass.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.bg_ai_talk_cl));
        // With visa permission the arrow is hidden and a tap opens AI talk at once; otherwise the
        // tap leads to a trial or purchase dialog.
        if (hasAITalkVisaPermission) {
          ivArrow.setVisibility(View.GONE);
        } else {
          ivArrow.setVisibility(View.VISIBLE);
        }
        clAITalkViewClass.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onAiTalkEntryClicked();
              }
            });
      } else {
        clAITalkViewClass.setVisibility(View.GONE);
      }

      publishDate = (String) studyPlanMap.get("publishDate");
    }
    // The lesson-report text shows only for an expired plan; expired is also handed to the adapter
    // for drawing.
    tvLessonReport.setVisibility(expired ? View.VISIBLE : View.GONE);
    adapter.clear();
    adapter.getItems().addAll(studyPlanTasks);
    adapter.setLockMode(lockMode);
    adapter.setExpired(expired);

    adapter.notifyDataSetChanged();

    // The publish date shows only for lockMode 0 with at least one task.
    if (studyPlanTasks.size() > 0 && lockMode == 0) {
      String dateStr = DateUtil.formatRelativeDay(this, publishDate, true);
      tvDate.setVisibility(View.VISIBLE);
      tvDate.setText(dateStr);
    } else {
      tvDate.setVisibility(View.GONE);
    }

    // Runs after the adapter update, so a reopened pending task already sees the fresh list.
    resumePendingTask(studyPlanTasks);
    showLessonEntries(studyPlanTasks);
    showAiLessonEntry(studyPlanTasks);
  }

  private void initViews() {
    recyclerView = findViewById(R.id.tasks);
    tvTitle = findViewById(R.id.tv_unit_name);
    tvDate = findViewById(R.id.tv_unit_date);
    tvLessonReport = findViewById(R.id.tv_lesson_report);
    tvCountDownTime = findViewById(R.id.count_down_time);
    completedBtnFrame = findViewById(R.id.completed_btn_frame);
    completedBtn = findViewById(R.id.completed_btn);
    clAITalkViewClass = findViewById(R.id.cl_ai_talk_view_class);
    ivAtLogo = findViewById(R.id.iv_at_logo);
    tvAiTalkViewClass = findViewById(R.id.tv_ai_talk_view_class);
    ivArrow = findViewById(R.id.iv_arrow);
    completedBtn.setOnClickListener(this);
    tvCountDownTime.setCourseEventListener(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The anonymous subclass sends the adapter's work-list button to StudyPlanWorkListActivity and
    // logs the click.
    adapter =
        new StudyPlanTaskListAdapter(new ArrayList<StudyPlanTask>()) {
          @Override
          public void onWorkListClick(String planTaskId) {
            openWorkList(planTaskId);
            LogCollector.event(
                StudyPlanTaskListActivity.this.getPageName() + ".mywork_button_click", null);
          }
        };
    adapter.setOnChildClickListener(this);
    recyclerView.setAdapter(adapter);
    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
    // planName is still empty here; applyPlanResponse sets the real title.
    tvTitle.setText(planName);
  }

  private void onAiTalkEntryClicked() {
    // Visa holders go to AITalkActivity directly; others get a dialog chosen by the remaining
    // trial count.
    if (hasAITalkVisaPermission) {
      getStatusBarConfig().setTargetClass(AITalkActivity.class).putString("sourceUrl", aiTalkUrl).start();
    } else {
      showAiTalkTrialOrPurchase();
    }
  }

  @Override
  public void onChildClick(final View view, RecyclerView.ViewHolder holder, int position) {
    // Disables the tapped view for 1000 ms so a double tap does not open two screens.
    ViewUtils.disableClickFor(view, 1000);
    StudyPlanTask item = (StudyPlanTask) adapter.getItems().get(position);

    if (item.getType() > StudyPlanTask.TaskType.values().length) {
      UpdateHelper.showUpdateDialog(this);
      return;
    }

    if (expired) {
      ToastUtils.showError(this.getString(R.string.string_class_out_time_already_upload_work));
      return;
    }

    // Enter classroom must be started or have "enter classroom" button enabled
    if (StudyPlanTask.TaskType.TYPE_ONLINE_LESSON.getType() == item.getType()) {
      Lesson awjLesson = item.getAwjLesson();
      if (!awjLesson.isLessonStarted() && !awjLesson.isLiveEnterButtonEnabled()) {
        ToastUtils.showInfo(getString(R.string.range_lesson_time));
        return;
      }
    }

    // Comments can't be opened once they have expired
    if (StudyPlanTask.TaskType.TYPE_ONLINE_LESSON_COMMENT.getType() == item.getType()) {
      if ("comment_expired".equalsIgnoreCase(item.getCommentTeacherStatus())) {
        ToastUtils.showError(this.getString(R.string.string_class_out_time_already_upload_work));
        return;
      }
    }

    // Each lock mode has its own warning. Mode 2 shows the required correct rate: for example, 80
    // shows 80, while null or 120 shows 100.
    if (!item.isReleased()) {
      if (item.getLockMode() == 0) {
        ToastUtils.showWarning(this.getString(R.string.string_group_class_lock_check_homework_upload));
      } else if (1 == item.getLockMode()) {
        ToastUtils.showWarning(this.getString(R.string.string_class_lock_check_homework_upload));
      } else if (2 == item.getLockMode()) {
        ToastUtils.showWarning(
            this.getString(
                R.string.string_plan_lock_check_homework_upload,
                lockCorrectRate != null && lockCorrectRate <= 100 && lockCorrectRate >= 0
                    ? lockCorrectRate
                    : 100));
      }
      return;
    }
    // first time to open any task, after back pressed, we should refresh the task list.
    needRefresh = true;
    needToCheckCompletedFlip = true;
    dispatchTaskClick(item);
  }

  /**
   * Sends a task to its opener. Homework and oral homework take their own permission path even
   * without permission. Other types need permission, except a finished study-plan lesson, which
   * replays. Everything else without permission gets the permission dialog. Online lessons are not
   * logged here because handleOnlineLesson logs enter or replay itself.
   */
  private void dispatchTaskClick(StudyPlanTask task) {
    if (StudyPlanTask.TaskType.TYPE_ONLINE_LESSON.getType() != task.getType()) {
      LogCollector.event(
          getPageName() + ".task_click",
          task.getStatus() == StudyPlanTask.STATUS_FINISHED ? "complete" : "uncomplete",
          LogDataMap.create("lesson_type", "STUDY_PLAN")
              .append("task_type", Integer.valueOf(task.getType())));
    }
    if (task.getType() == StudyPlanTask.TaskType.TYPE_HOMEWORK.getType()
        || task.getType() == StudyPlanTask.TaskType.TYPE_ORAL_HOMEWORK.getType()) {
      openTaskByPermission(task);
    } else if (task.hasPermission()) {
      int taskType = task.getType();
      if (taskType == StudyPlanTask.TaskType.TYPE_DUBBING.getType()) {
        openStudyPlanVideo(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_TALES_OF_CHINA.getType()
          || taskType == StudyPlanTask.TaskType.TYPE_PHONICS.getType()
          || taskType == StudyPlanTask.TaskType.TYPE_MOLISTEN.getType()) {
        openAudioAlbumDetail(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_VIDEO_FULL.getType()) {
        openVideoPlay(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_VIDEO_THEATRE.getType()
          || taskType == StudyPlanTask.TaskType.TYPE_HAWAII.getType()) {
        openStudyPlanVideoItem(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_LIBRARYBOOK.getType()) {
        openLibraryBook(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_KEJIAN.getType()) {
        openTamicPreview(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_ClASS_PREVIEW.getType()) {
        openLessonPreview(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_ONLINE_LESSON.getType()) {
        handleOnlineLesson(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_ONLINE_LESSON_REPORT.getType()) {
        openCourseReport(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_ONLINE_LESSON_COMMENT.getType()) {
        openTeacherComment(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_COMMON_VIDEO.getType()) {
        openComVideoDetail(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_COMMON_AUDIO.getType()) {
        openComAudioDetail(task);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_STUDY_PLAN_LESSON.getType()) {
        // A finished study-plan lesson opens in replay mode; an unfinished one opens in normal
        // plan mode.
        startAscSession(task.getResourceId(), task.getStatus() == StudyPlanTask.STATUS_FINISHED);
      } else if (taskType == StudyPlanTask.TaskType.TYPE_STUDY_PLAN_LESSON_REPORT.getType()) {
        openLessonReport(task);
      } else {
        // Fail safe. If we miss something that we should support,
        // it should ask user to update
        UpdateHelper.showUpdateDialog(this);
      }
    } else {
      if (task.getType() == StudyPlanTask.TaskType.TYPE_STUDY_PLAN_LESSON.getType()
          && task.getStatus() == StudyPlanTask.STATUS_FINISHED) {
        startAscSession(task.getResourceId(), true);
        return;
      }
      showPermissionDeniedDialog(task);
    }
  }

  /**
   * Finished homework always reopens. Unfinished homework without permission first checks trial
   * times on the server.
   */
  private void openTaskByPermission(final StudyPlanTask task) {
    if (task.hasPermission() || task.getStatus() == StudyPlanTask.STATUS_FINISHED) {
      openHomework(task);
    } else {
      checkTaskAccess(task);
    }
  }

  /**
   * Fetches the homework URL for the task's resource id. On success it records the resource id and
   * a new log transaction for onActivityResult, then opens the web view with
   * REQUEST_HOMEWORK_UPLOAD.
   */
  private void openHomework(final StudyPlanTask task) {
    HomeworkHelper.getInstance()
        .getTaskUrl(task.getResourceId())
        .compose(LoadingTransformer.withLoading(this, true))
        .subscribe(
            new BaseNextObserver<String>(this) {
              @Override
              public void onNextValue(String sourceUrl) {
                pendingResourceId = task.getResourceId();
                homeworkTransactionId =
                    LogCollector.transaction("homework.begin", pendingResourceId, null);
                getStatusBarConfig()
                    .putString("sourceUrl", sourceUrl)
                    .withRequestCode(REQUEST_HOMEWORK_UPLOAD)
                    .setTargetClass(HomeworkWebViewActivity.class)
                    .start();
              }
            });
  }

  /**
   * If any task is an ASC AI online lesson, changes the title style and sets a back click listener
   * that opens the lesson intro dialog. The predicate is raw, so apply casts each element;
   * isAiLessonTask is null-safe on both the task and its lesson.
   */
  private void showAiLessonEntry(List<StudyPlanTask> tasks) {
    if (tasks == null || tasks.isEmpty()) {
      return;
    }
    boolean isAiLesson =
        FluentIterable.from(tasks)
            .anyMatch(
                new Predicate() {
                  public boolean isAiLessonTask(StudyPlanTask task) {
                    return task != null
                        && StudyPlanTask.TaskType.TYPE_ONLINE_LESSON.getType() == task.getType()
                        && task.getAwjLesson() != null
                        && task.getAwjLesson().isASCAILesson();
                  }

                  @Override
                  public boolean apply(Object o) {
                    return isAiLessonTask((StudyPlanTask) o);
                  }
                });

    if (isAiLesson) {
      setTitleStyle(R.drawable.ic_lesson_preview_bar);
      setBackClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ViewUtils.disableClickFor(v, 1000);
              LessonDialogs.showIntroDialog(StudyPlanTaskListActivity.this, true, "class_details");
            }
          });
    }
  }

  /**
   * Starts the homework on a trial use from showTrialDialogForTask, although the task has no
   * permission.
   */
  private void onTaskDialogConfirm(StudyPlanTask task, DialogInterface dialog, int which) {
    dialog.dismiss();
    openHomework(task);
  }

  /**
   * Shown when AI talk has no trials left. The right button opens VisaAddActivity without storing
   * a pending task, so nothing reopens afterwards.
   */
  private void showNoTrialDialog() {
    Alo7Dialog dialog = new Alo7Dialog(this);
    dialog
        .setTopImage(R.drawable.ic_visa_tips_top_bg)
        .setTitleText(getString(R.string.visa_tips_title))
        .setMessage(getString(R.string.visa_tips))
        .setLeftButton(getString(R.string.i_see))
        .setRightButton(getString(R.string.contact_agent), (d, which) -> onVisaDialogCancel(dialog, d, which))
        .show();
  }

  private void onVisaDialogCancel(Alo7Dialog dialog, DialogInterface d, int which) {
    openVisaAdd();
    dialog.dismiss();
  }

  /**
   * The right button stores the task as pendingTask before opening VisaAddActivity, so a later
   * reload can open it.
   */
  private void showPermissionDeniedDialog(final StudyPlanTask pendingTask) {
    Alo7Dialog dialog = new Alo7Dialog(this);
    dialog
        .setTopImage(R.drawable.ic_visa_tips_top_bg)
        .setTitleText(getString(R.string.visa_tips_title))
        .setMessage(getString(R.string.visa_tips))
        .setLeftButton(getString(R.string.i_see))
        .setRightButton(getString(R.string.contact_agent), (d, which) -> onVisaTaskDialogPositive(pendingTask, dialog, d, which))
        .show();
  }

  private void onVisaTaskDialogPositive(StudyPlanTask task, Alo7Dialog dialog, DialogInterface d, int which) {
    openVisaAddForTask(task);
    dialog.dismiss();
  }

  private void onVisaDialogPositive(Alo7Dialog dialog, DialogInterface d, int which) {
    openVisaAdd();
    dialog.dismiss();
  }

  /**
   * Trial path of the AI-talk dialog; it opens the same screen as the visa path in
   * onAiTalkEntryClicked.
   */
  private void onOpenAiTalkClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    getStatusBarConfig()
        .setTargetClass(AITalkActivity.class)
        .putString("sourceUrl", aiTalkUrl)
        .start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Code 1 comes from openStudyPlanVideo. A RESULT_OK with data marks the task from the
      // sourceId extra as finished, which in turn reloads the list.
      case 1:
        if (resultCode == Activity.RESULT_OK && data != null) {
          finishStudyPlanTask(data.getStringExtra("sourceId"));
        }
        break;
      case REQUEST_FOR_QUICK_DONE:
        // Reloads only on RESULT_OK; that reload is how resumePendingTask gets to run.
        if (resultCode == Activity.RESULT_OK) {
          loadStudyPlanTasks(false);
        }
        break;
      case REQUEST_HOMEWORK_UPLOAD:
        // Gold is shown whatever the result code, as long as data came back; the transaction
        // closes only if openHomework opened one.
        if (data != null) {
          GoldRewardHelper.showGoldReward(this,
              data.getStringExtra("actionId"),
              data.getIntExtra("key_gold_num_earned", 0),
              null,
              "study_plan");
        }
        if (!TextUtils.isEmpty(homeworkTransactionId)) {
          LogCollector.transaction("homework.end", pendingResourceId, homeworkTransactionId);
        }
        break;
      case REQUEST_ENTER_COURSE_REPORT:
        handleHomeworkResult(data);
        break;
    }

  }

  /**
   * Result of the teacher-comment screen. A missing intent is ignored; otherwise the gold reward
   * is shown with source homework.
   */
  private void handleHomeworkResult(Intent data) {
    if (data == null) {
      return;
    }
    GoldRewardHelper.showGoldReward(this,
        data.getStringExtra("actionId"),
        data.getIntExtra("key_gold_num_earned", 0),
        null,
        "homework");
  }

  @Override
  public void onBackPressed() {
    if (needToCheckCompletedFlip) {
      setResult(1101);
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    ViewUtils.disableClickFor(v, 1000);
    // The button needs a finish rate of 100 or more from the last load; below that only a warning
    // toast shows. The click log tells whether a knowledge map URL exists.
    if (preFinished >= 100) {
      LogCollector.event(getPageName() + ".cmpltd_button_click",
          TextUtils.isEmpty(knowledgeMapUrl) ? "no_knowledge_point" : "with_knowledge_point");
      openTaskCompleteActivity();
    } else {
      ToastUtils.showWarning(this.getString(R.string.finish_50_percent_tips));
    }
  }

  private void openTaskCompleteActivity() {
    getStatusBarConfig()
        .putString("knowledgeMapUrl", knowledgeMapUrl)
        .putString(KEY_STUDY_PLAN_NAME, courseName)
        .putString(STUDY_PLAN_UNIT_NAME, planName)
        .setTargetClass(TaskCompleteActivity.class)
        .start();
  }

  /**
   * One-time dialog for reaching 100 percent, called only from applyPlanResponse. The view inside
   * gets the course and plan names and logs share and knowledge clicks.
   */
  private void showPlanCompletedFlip() {
    LogCollector.event(getPageName() + ".plan_cmpltd_flip_impression", null);
    Alo7DialogFragment.newInstance()
        .setLayoutId(R.layout.dialog_task_complete_bar)
        .setConvertListener(
            new ViewConvertListener() {
              @Override
              protected void convert(DialogViewHolder holder, final BaseDialogFragment dialog) {
                final TaskCompleteView taskCompleteView =
                    holder.getView(R.id.task_complete_view);
                taskCompleteView.setBaseCompatActivity(StudyPlanTaskListActivity.this);
                taskCompleteView
                    .hideDetailButton(knowledgeMapUrl)
                    .setMessage(
                        StudyPlanTaskListActivity.this.getString(
                            R.string.congratulations_you_have_completion_of_plan, courseName, planName));
                taskCompleteView.setOnCloseListener(v -> dialog.dismiss());
                taskCompleteView.setOnShareListener(url -> logShare(url));
                taskCompleteView.setOnKnowledgeClick(() -> logKnowledgeClick());
              }

              private void logShare(String url) {
                LogCollector.event(
                    StudyPlanTaskListActivity.this.getPageName() + ".plan_cmpltd_flip_share",
                    url);
              }

              private void logKnowledgeClick() {
                LogCollector.event(
                    StudyPlanTaskListActivity.this.getPageName() + ".knowledge_flip_click",
                    null);
              }
            })
        .showWithTimestamp(getSupportFragmentManager());
  }

  /**
   * Needs a URL. AOC lessons get report type ai_report, all others normal_report; lessonId is
   * passed as an empty string.
   */
  private void openCourseReport(StudyPlanTask task) {
    if (task == null || TextUtils.isEmpty(task.getUrl())) {
      return;
    }
    Lesson awjLesson = task.getAwjLesson();
    String reportType = "normal_report";
    if (awjLesson != null && awjLesson.isAocLesson()) {
      reportType = "ai_report";
    }
    getStatusBarConfig()
        .putString("sourceUrl", task.getUrl())
        .putString("lessonId", "")
        .putString("report_type", reportType)
        .setTargetClass(CourseReportActivity.class)
        .start();
  }

  /**
   * Opens only when the task allows commenting. Request code 103 sends its result to
   * handleHomeworkResult.
   */
  private void openTeacherComment(StudyPlanTask task) {
    if (task == null || !task.isCanCommentTeacher()) {
      return;
    }
    getStatusBarConfig()
        .setTargetClass(UniversalWebViewActivity.class)
        .putString("pageTitle", getString(R.string.teacher_comment_title))
        .putString(
            "sourceUrl",
            task.getUrl())
        .putBoolean("webview_host_append_params_to_url", true)
        .withRequestCode(REQUEST_ENTER_COURSE_REPORT)
        .start();
  }

  private void openLessonReport(StudyPlanTask task) {
    if (task == null || TextUtils.isEmpty(task.getUrl())) {
      return;
    }
    getStatusBarConfig()
        .putString("sourceUrl", task.getUrl())
        .putBoolean("shareable", true)
        .setTargetClass(StudyPlanLessonReportActivity.class)
        .start();
  }

  /**
   * Needs both album and resource ids. collectResourceIds builds the play list from every adapter
   * item and the clicked task's place in it, so the player can move between tasks.
   */
  private void openAudioAlbumDetail(StudyPlanTask task) {
    String albumId = task.getAlbumId();
    String entityId = task.getResourceId();
    if (TextUtils.isEmpty(albumId) || TextUtils.isEmpty(entityId)) {
      return;
    }
    StudyPlanTask.AudioTaskEntityList entityIds =
        StudyPlanTask.collectResourceIds(adapter.getItems(), task);
    getStatusBarConfig()
        .setTargetClass(StudyPlanAudioItemDetailActivity.class)
        .putString("albumId", albumId)
        .putString("entityId", entityId)
        .putInt("entityIdsPlayPos", entityIds.getSelectPos())
        .putParcelableArrayList("entityIds", entityIds.getTaskEntities())
        .start();
  }

  private void openComAudioDetail(StudyPlanTask task) {
    String entityId = task.getResourceId();
    if (TextUtils.isEmpty(entityId)) {
      return;
    }
    getStatusBarConfig()
        .setTargetClass(StudyPlanComAudioItemDetailActivity.class)
        .putString("entityId", entityId)
        .putString("taskId", String.valueOf(task.getClazzTeachPlanTaskId()))
        .start();
  }

  /**
   * Fetches the media detail first. moduleType default marks the task finished at once and plays
   * the URL. Any other non-empty type opens the detail screen with the task id, and an empty type
   * does nothing.
   */
  private void openComVideoDetail(final StudyPlanTask task) {
    String entityId = task.getResourceId();
    if (TextUtils.isEmpty(entityId)) {
      return;
    }
    ApiServiceHolder.getApiService()
        .getVideoDetail(entityId)
        .compose(LoadingTransformer.withLoading(this, true))
        .subscribe(
            new BaseNextObserver<BaseJsonResponse<MediaItem>>(this) {
              @Override
              public void onNextValue(BaseJsonResponse<MediaItem> response) {
                MediaItem item = response.getData();
                if (item == null || TextUtils.isEmpty(item.getModuleType())) {
                  return;
                }

                if ("default".equals(item.getModuleType())) {
                  String taskId = String.valueOf(task.getClazzTeachPlanTaskId());
                  finishStudyPlanTask(taskId);
                  getStatusBarConfig()
                      .setTargetClass(VideoItemPlayActivity.class)
                      .putString("sourceUrl", item.getUrl())
                      .putSerializable("media", item)
                      .start();
                } else {
                  getStatusBarConfig()
                      .setTargetClass(StudyPlanComVideoItemDetailActivity.class)
                      .putSerializable("media_item", item)
                      .putString(
                          "key_clazz_teach_plan_task_id",
                          String.valueOf(task.getClazzTeachPlanTaskId()))
                      .start();
                }
              }
            });
  }

  /**
   * A finished dubbing task shows the work list instead. An unfinished one opens with request code
   * 1, so onActivityResult can finish it.
   */
  private void openStudyPlanVideo(StudyPlanTask task) {
    if (task.getStatus() == StudyPlanTask.STATUS_FINISHED) {
      openWorkList(String.valueOf(task.getClazzTeachPlanTaskId()));
      return;
    }
    getStatusBarConfig()
        .setTargetClass(StudyPlanVideoDetailActivity.class)
        .putString("entityId", task.getResourceId())
        .putString("sourceId", String.valueOf(task.getClazzTeachPlanTaskId()))
        .putString("sourceType", "STUDY_PLAN")
        .putBoolean("IS_OPERATION_MODE", true)
        .withRequestCode(1)
        .start();
  }

  private void openWorkList(String sourceId) {
    getStatusBarConfig()
        .putString("sourceId", sourceId)
        .putString("sourceType", "STUDY_PLAN")
        .putBoolean("IS_OPERATION_MODE", false)
        .putBoolean("IS_OPERATION_UI", true)
        .setTargetClass(StudyPlanWorkListActivity.class)
        .start();
  }

  private void openLibraryBook(StudyPlanTask task) {
    getStatusBarConfig()
        .setTargetClass(LibraryBookDetailActivity.class)
        .putString("library_book_url", task.getUrl())
        .putString("study_plan_task_id", String.valueOf(task.getClazzTeachPlanTaskId()))
        .start();
  }

  /**
   * Opening counts as completion: the finish request is sent before the screen starts and reloads
   * the list when it returns.
   */
  private void openTamicPreview(StudyPlanTask task) {
    String taskId = String.valueOf(task.getClazzTeachPlanTaskId());
    finishStudyPlanTask(taskId);
    getStatusBarConfig()
        .setTargetClass(TamicPreviewActivity.class)
        .putString(
            "sourceUrl",
            TamicPreviewActivity.buildStudyPlanUrl(task.getUrl(), StudyPlanTaskListActivity.this.classId, task.getId()))
        .start();
  }

  private void openStudyPlanVideoItem(StudyPlanTask task) {
    String albumId = task.getAlbumId();
    String entityId = task.getResourceId();
    if (TextUtils.isEmpty(albumId) || TextUtils.isEmpty(entityId)) {
      return;
    }
    getStatusBarConfig()
        .setTargetClass(StudyPlanVideoItemDetailActivity.class)
        .putString("albumId", albumId)
        .putString("entityId", entityId)
        .putString("key_clazz_teach_plan_task_id", String.valueOf(task.getClazzTeachPlanTaskId()))
        .putString("sourceId", String.valueOf(task.getClazzTeachPlanTaskId()))
        .putString("sourceType", "STUDY_PLAN")
        .start();
  }

  /**
   * A task without a URL is ignored; otherwise it is finished before playback, as in
   * openTamicPreview.
   */
  private void openVideoPlay(StudyPlanTask task) {
    if (TextUtils.isEmpty(task.getUrl())) {
      return;
    }
    String taskId = String.valueOf(task.getClazzTeachPlanTaskId());
    finishStudyPlanTask(taskId);
    getStatusBarConfig()
        .setTargetClass(VideoPlayActivity.class)
        .putString("sourceUrl", task.getUrl())
        .start();
  }

  private void openLessonPreview(StudyPlanTask task) {
    getStatusBarConfig()
        .setTargetClass(LessonPreviewActivity.class)
        .putString("pageTitle", task.getName())
        .putString(
            "sourceUrl",
            LessonPreviewActivity.appendToken(task.getUrl()))
        .start();
  }

  /**
   * Starts an ASC streaming class for the lesson with the current user's id and token, and passes
   * the app's user agent as a header.
   */
  private void startAscSession(String lessonId, boolean replay) {
    ASCSession session =
        ASCSession.forLesson(lessonId)
            .setMode(replay ? ASCLessonMode.PLAN_REPLAY : ASCLessonMode.PLAN)
            .setUserId(CurrentUserUtil.getUuid())
            .setToken(CurrentUserUtil.getAccessToken());

    ASCSDK.startStreamingClass(
        this,
        session,
        null,
        Collections.singletonMap("user-agent", CommonUtil.getUserAgent()));
  }

  /**
   * After the lesson, an ASC AI lesson replays through ASC using its room id. Other lessons play
   * the recorded video only once its state is video_making_complete and it has a URL; until then a
   * toast explains. Before the end, entry goes through the presenter if the lesson has started or
   * its enter button is enabled.
   */
  private void handleOnlineLesson(StudyPlanTask task) {
    Lesson awjLesson = task.getAwjLesson();
    if (awjLesson == null) {
      return;
    }

    if (awjLesson.shouldEnablePostClassContent()) {
      if (awjLesson.isASCAILesson()) {
        ASCSession session =
            ASCSession.forLesson(awjLesson.getRoomId())
                .setMode(ASCLessonMode.REPLAY)
                .setUserId(CurrentUserUtil.getUuid())
                .setToken(CurrentUserUtil.getAccessToken());

        ASCSDK.startStreamingClass(
            StudyPlanTaskListActivity.this,
            session,
            null,
            Collections.singletonMap(
                "user-agent", CommonUtil.getUserAgent()));
        logReplayLessonClick(awjLesson.getResourceId());
      } else {
        if ("video_making_complete".equalsIgnoreCase(awjLesson.getVideoRecordingState())
            && !TextUtils.isEmpty(awjLesson.getVideoRecordingUrl())) {
          getStatusBarConfig()
              .setTargetClass(LessonVideoPlayActivity.class)
              .putString("sourceUrl", awjLesson.getVideoRecordingUrl())
              .putString("lessonId", "")
              .start();
          logReplayLessonClick(awjLesson.getResourceId());
        } else {
          ToastUtils.showInfo(getString(R.string.video_making));
        }
      }
    } else {
      // The lesson has not ended
      if (awjLesson.isLessonStarted()) {
        lessonEnterPresenter.enterLesson(awjLesson);
        logEnterClassroomClick(awjLesson.getLessonType(), awjLesson.getResourceId());
      } else if (awjLesson.isLiveEnterButtonEnabled()) {
        // The lesson has not started, but the enter button is enabled
        lessonEnterPresenter.enterLesson(awjLesson);
        logEnterClassroomClick(awjLesson.getLessonType(), awjLesson.getResourceId());
      } else {
        // Too early to enter the classroom
        ToastUtils.showInfo(getString(R.string.range_lesson_time));
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Page-end log with the caller's source extra and the business type from the last load.
    LogDataMap statisticsParams =
        LogDataMap.create("source", getIntent().getStringExtra("source"))
            .append("business_type", businessType)
            .append("lesson_type", "STUDY_PLAN");
    LogCollector.event(getPageName() + ".page_end", null, statisticsParams);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is cleared before reloading, so one request causes one reload; the reload shows no
    // loading indicator.
    if (needRefresh) {
      needRefresh = false;
      loadStudyPlanTasks(false);
    }
    LogCollector.event(
        getPageName() + ".page_begin",
        null,
        LogDataMap.create("source", getIntent().getStringExtra("source")));
  }

  @Override
  protected void onDestroy() {
    // The timer is cancelled first so it cannot fire a reload on a destroyed page.
    enterClassButtonTimer.cancelScheduled();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStudyPlanTaskGoldEvent(GoldEvent event) {
    int gold = event.getGold();
    if (gold <= 0) {
      return;
    }
    GoldRewardHelper.showGoldReward(this, null, gold, null, null);
  }

  private void readIntentExtras() {
    planId = getIntent().getStringExtra(KEY_PLAN_ID);
    clazzType = getIntent().getStringExtra(KEY_CLAZZ_TYPE);
    classId = getIntent().getStringExtra(KEY_CLAZZ_ID);
  }

  /**
   * Fetches the tasks for planId, clazzType and classId. Success goes to applyPlanResponse. This
   * onFailure does not call super and toasts only for not-found, so other failures show nothing
   * here.
   */
  private void loadStudyPlanTasks(boolean showLoading) {
    ApiServiceHolder.getApiService()
        .getStudyPlanTask(planId, clazzType, classId)
        .compose(LoadingTransformer.withLoading(this, showLoading))
        .subscribe(
            new BaseNextObserver<BaseJsonResponse<List<StudyPlanTask>>>(this) {
              @Override
              public void onFailure(ApiException exception) {
                if (exception.isNotFound()) {
                  Toast.makeText(
                          StudyPlanTaskListActivity.this,
                          getString(R.string.class_not_existed),
                          Toast.LENGTH_SHORT)
                      .show();
                }
              }

              @Override
              public void onNextValue(BaseJsonResponse<List<StudyPlanTask>> response) {
                applyPlanResponse(response);
              }
            });
  }

  /**
   * Reports the task as done without a loading indicator and passes a null context to the
   * observer. Success always reloads the list, then shows gold only when the meta holds a positive
   * amount; for example, 2.0 shows 2.
   */
  private void finishStudyPlanTask(
      String taskId) {
    ApiServiceHolder.getApiService()
        .finishStudyPlanTask(taskId)
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver<Object>(null) {
              @Override
              public void onNextValue(Object o) {
                handleResponse((BaseJsonResponse) o);
              }

              public void handleResponse(BaseJsonResponse response) {
                loadStudyPlanTasks(false);
                Double gold = BaseJsonResponse.retrieveValueFromMeta(response, "gold");
                if (gold == null) {
                  return;
                }
                int goldNum = gold.intValue();
                if (goldNum <= 0) {
                  return;
                }
                GoldRewardHelper.showGoldReward(StudyPlanTaskListActivity.this, null, goldNum, null, null);
              }
            });
  }

  public void onRefreshStateChanged(boolean isRefreshing) {}

  /**
   * From the countdown view. The emergency check always runs; the log needs a current groupLesson.
   */
  @Override
  public void onEmergencyHelpClick(View view) {
    HelpActions.checkEmergencyState(this);
    if (groupLesson != null) {
      logEmergencyHelpClick(groupLesson.getResourceId());
    }
  }

  @Override
  public void onEnterClassroomClick(View view) {
    // Does nothing until showLessonEntries has found an ongoing lesson.
    if (lessonEnterPresenter != null && groupLesson != null) {
      logEnterClassroomClick(groupLesson.getLessonType(), groupLesson.getResourceId());
      lessonEnterPresenter.enterLesson(groupLesson);
    }
  }

  @Override
  public void onEnterClassTime() {
    loadStudyPlanTasks(true);
  }

  private void logEnterClassroomClick(String lesson_type, String lesson_record_id) {
    LogDataMap params = new LogDataMap();
    // business_type and lesson_type both carry the lesson type.
    params.put("business_type", lesson_type);
    params.put(KEY_LESSON_RECORD_ID, lesson_record_id);
    params.put("lesson_type", lesson_type);
    params.put("source", "from_study_plan");
    LogCollector.event("lesson.enter_classroom_click", null, params);
  }

  private void logEmergencyHelpClick(String lesson_record_id) {
    LogDataMap params = new LogDataMap();
    params.put(KEY_LESSON_RECORD_ID, lesson_record_id);
    params.put("source", "from_study_plan");
    LogCollector.event("lesson.emg_help_click", null, params);
  }

  private void logReplayLessonClick(String lesson_record_id) {
    LogDataMap params = new LogDataMap();
    params.put(KEY_LESSON_RECORD_ID, lesson_record_id);
    LogCollector.event(getPageName() + ".replay_lesson_click", null, params);
  }

  /**
   * Opens VisaAddActivity without a pending task; a RESULT_OK still reloads the list.
   */
  protected void openVisaAdd() {
    getStatusBarConfig().setTargetClass(VisaAddActivity.class).withRequestCode(REQUEST_FOR_QUICK_DONE).start();
  }

  protected void openVisaAddForTask(StudyPlanTask task) {
    this.pendingTask = task;
    getStatusBarConfig().setTargetClass(VisaAddActivity.class).withRequestCode(REQUEST_FOR_QUICK_DONE).start();
  }


  /**
   * Asks the server for homework trial times. Zero trials or a failed request show the permission
   * dialog; otherwise the trial dialog offers to start the homework.
   */
  public void checkTaskAccess(final StudyPlanTask task) {
    HomeworkHelper.getInstance()
        .getTrialTimes()
        .subscribe(
            new BaseNextObserver<Integer>(this) {
              @Override
              public void onFailure(ApiException e) {
                super.onFailure(e);
                showPermissionDeniedDialog(task);
              }
              @Override
              public void onNextValue(Integer trialTimes) {
                onResult(trialTimes);
              }

              public void onResult(Integer trialTimes) {
                if (trialTimes == 0) {
                  showPermissionDeniedDialog(task);
                  return;
                }
                showTrialDialogForTask(trialTimes, task);
              }
            });
  }

  /**
   * The message puts the count in bg_main_color. Start uses one trial through openHomework;
   * contact keeps the task pending and opens VisaAddActivity.
   */
  private void showTrialDialogForTask(int trialTimes, final StudyPlanTask task) {
    Alo7Dialog dialog = new Alo7Dialog(this);
    dialog
        .setTopImage(R.drawable.ic_lesson_replay_tips_top_bg)
        .setTitleText(getString(R.string.visa_tips_trial_title))
        .setMessage(SpanUtils.buildSpannable(getString(R.string.visa_tips_trial_times_left), androidx.core.content.ContextCompat.getColor(this, R.color.bg_main_color), String.valueOf(trialTimes)))
        .setLeftButton(getString(R.string.start_homework), (d, which) -> onTaskDialogConfirm(task, d, which))
        .setRightButton(getString(R.string.contact_the_agent), (d, which) -> onVisaTaskDialogConfirm(task, dialog, d, which))
        .showDefaultCloseButton()
        .show();
  }

  private void onVisaTaskDialogConfirm(StudyPlanTask task, Alo7Dialog dialog, DialogInterface d, int which) {
    openVisaAddForTask(task);
    dialog.dismiss();
  }

  /**
   * Zero trials, including when the meta never sent a count, shows the no-trial dialog; any other
   * count offers a trial.
   */
  public void showAiTalkTrialOrPurchase() {
    if (aiTalkRemainingTrialTimes == 0) {
      showNoTrialDialog();
    } else {
      showTrialRemainingDialog(aiTalkRemainingTrialTimes);
    }
  }

  /**
   * Same layout as the homework trial dialog, but start opens AITalkActivity and contact opens
   * VisaAddActivity with no pending task.
   */
  private void showTrialRemainingDialog(int remainingTimes) {
    Alo7Dialog dialog = new Alo7Dialog(this);
    dialog
        .setTopImage(R.drawable.ic_lesson_replay_tips_top_bg)
        .setTitleText(getString(R.string.visa_tips_trial_title))
        .setMessage(
          SpanUtils.buildSpannable(
                getString(R.string.visa_tips_trial_times_left),
                androidx.core.content.ContextCompat.getColor(this, R.color.bg_main_color),
                String.valueOf(remainingTimes)))
        .setLeftButton(getString(R.string.start_homework), (d, which) -> onOpenAiTalkClick(d, which))
        .setRightButton(getString(R.string.contact_the_agent), (d, which) -> onVisaDialogPositive(dialog, d, which))
        .showDefaultCloseButton()
        .show();
  }
}

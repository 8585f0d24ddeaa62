/*
 * Shows the units of one course's study plan and opens a released unit's task list when it is
 * tapped. The base onCreate calls loadData, which fills clazzType, clazzId and entityId from the
 * intent. If the class id or type is empty, loadPlanClazz first finds them from the plan whose
 * course id equals entityId. After that, loadCourseDetail fills the header and loadStudyPlanUnits
 * fills the list and plan meta; both requests start together and write the shared fields
 * independently. Coming back from a task list with result code 1101 reloads the units.
 */
package com.alvivel.android.student.activity.course;

import app.adapter.StudyPlanUnitAdapter;

import app.base3.BaseNextObserver;

import com.alvivel.android.library.dialog.DialogViewHolder;

import app.util.DateUtil;

import app.util.LoadingTransformer;

import app.util.ToastUtils;

import app.util3.CollectionUtils;

import navigation.NavigationBuilder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.dialog.Alo7DialogFragment;
import com.alvivel.android.library.dialog.BaseDialogFragment;
import com.alvivel.android.library.dialog.DialogListener;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.studyplan.activity.PlanCompleteActivity;
import com.alvivel.android.student.studyplan.activity.StudyPlanTaskListActivity;
import com.alvivel.android.student.studyplan.model.StudyPlan;
import com.alvivel.android.student.studyplan.model.StudyPlanUnit;
import com.alvivel.android.student.studyplan.view.PlanCompleteView;
import com.alvivel.logcollector.LogCollector;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Registers this screen under a router path; the extras used by the injector below are the ones
 * that launch puts in the intent.
 */
@Route(path = "/course/studyplan")
public class StudyPlanLessonListActivity extends BaseLessonListActivity {

  /**
   * These three fields are package-private so the injector class in this package can assign them
   * from intent extras; loadPlanClazz may overwrite clazzId and clazzType when they arrive empty.
   */
  String clazzType;

  String clazzId;

  /**
   * Course id used both to pick a plan from the plan list and as the course argument of the detail
   * and unit requests; nothing here reassigns it after injection.
   */
  String entityId;

  /**
   * Created in createAdapter, which the base setupViews calls before loadData, so it is non-null
   * by the time any response is handled.
   */
  private StudyPlanUnitAdapter adapter;

  /**
   * Null until the course detail response arrives, so onCollapsed leaves the subtitle untouched
   * before then.
   */
  private String courseName;

  /**
   * Returned by getLessonType and logged when the page ends; it stays null if the course detail
   * never loads.
   */
  private String courseType;

  /**
   * Null until a plan response carries a rate; the locked-unit toast for lock mode 2 clamps it
   * before showing it.
   */
  private Integer lockCorrectRate;

  /**
   * The extra keys must match the ones the injector reads, or the fields stay null and loadData
   * takes the plan-lookup path.
   */
  public static void launch(Activity activity, String clazzType, String clazzId, String entityId) {
    NavigationBuilder.forActivity(activity)
        .putString("clazzType", clazzType)
        .putString("clazzId", clazzId)
        .putString("entityId", entityId)
        .setTargetClass(StudyPlanLessonListActivity.class)
        .start();
  }

  /**
   * Runs only when the intent lacked a class id or type. A failed request closes the screen after
   * the base observer has handled the error, because the list can't be built without a class.
   */
  private void loadPlanClazz() {
    ApiServiceHolder.getApiService()
        .getStudyPlanCourses()
        .compose(LoadingTransformer.observableSchedulers())
        .subscribe(
            new BaseNextObserver<List>(null) {
              @Override
              public void onFailure(ApiException te) {
                super.onFailure(te);
                finish();
              }

              @Override
              public void onNextValue(List studyPlans) {
                handlePlanList(studyPlans);
              }

              // Takes the first plan whose course id equals entityId; for plans with course ids A,
              // B, B it picks the first B. If the list is empty, no plan matches, or the matched
              // plan has an empty class id, an error toast shows and the screen closes. Only the
              // class id is checked, so an empty class type is still copied.
              private void handlePlanList(List list) {
                if (list == null || list.isEmpty()) {
                  ToastUtils.showError(getString(R.string.course_connot_found_lesson));
                  finish();
                  return;
                }

                StudyPlan recentPlan = null;
                for (int i = 0; i < list.size(); i++) {
                  StudyPlan plan = (StudyPlan) list.get(i);
                  if (!plan.getCourseId().equals(entityId)) {
                    continue;
                  }
                  recentPlan = plan;
                  break;
                }

                String curClassId = null;
                String curClassType = null;
                if (recentPlan != null) {
                  curClassId = recentPlan.getClazzId();
                  curClassType = recentPlan.getClazzType();
                }

                if (TextUtils.isEmpty(curClassId)) {
                  ToastUtils.showError(getString(R.string.course_connot_found_lesson));
                  finish();
                } else {
                  // The class has to be stored before both loads start, because each one reads
                  // clazzId and clazzType when it builds its request.
                  clazzId = curClassId;
                  clazzType = curClassType;
                  loadCourseDetail();
                  loadStudyPlanUnits();
                }
              }
            });
  }

  /**
   * Fetches every unit of the plan in one response. A not-found error shows the no-study-plan
   * toast.
   */
  private void loadStudyPlanUnits() {
    ApiServiceHolder.getApiService()
        .getStudyPlan(entityId, clazzType, clazzId)
        .compose(LoadingTransformer.bindActivityObservable(StudyPlanLessonListActivity.this, true))
        .subscribe(
            new BaseNextObserver<BaseJsonResponse>(StudyPlanLessonListActivity.this) {
              @Override
              public void onFailure(ApiException te) {
                if (te.isNotFound()) {
                  Toast.makeText(
                          StudyPlanLessonListActivity.this,
                          getString(R.string.course_no_study_plan),
                          Toast.LENGTH_SHORT)
                      .show();
                }
              }

              @Override
              public void onNextValue(BaseJsonResponse responseValue) {
                handleUnitResponse(responseValue);
              }

              // With no units, the recycler view is put in its empty state so the default page
              // appears. Otherwise the first unit supplies the online-lesson flag and course name
              // for the header meta. The list is then replaced rather than appended to, so a
              // reload after returning from a task list doesn't duplicate units. The loading-end
              // view follows because nothing more is paged in.
              private void handleUnitResponse(BaseJsonResponse responseValue) {
                if (CollectionUtils.isEmpty((Collection) responseValue.getData())) {
                  adapter.clearData();
                  notifyAdapterChanged();
                  setLoadMoreEnabled(true);
                } else {
                  StudyPlanUnit defaultUnit =
                      (StudyPlanUnit) ((List) responseValue.getData()).get(0);
                  bindPlanMeta(
                      responseValue,
                      defaultUnit.hasOnlineLesson() ? true : false,
                      defaultUnit.getCourseName());

                  adapter.clearData();
                  notifyAdapterChanged();
                  adapter.getData().addAll((Collection) responseValue.getData());
                  notifyAdapterChanged();
                  getBinding().recyclerView.showLoadingEnd();
                }
              }
            });
  }

  /**
   * Gives the status that is logged with each unit click. Released and finished gives "complete",
   * released but unfinished gives "uncomplete", unreleased gives "locked", and a null unit gives
   * "unknow".
   */
  private String getUnitStatus(StudyPlanUnit unit) {
    if (unit != null) {
      return unit.hasReleased()
          ? (unit.hasFinished() ? "complete" : "uncomplete")
          : ("locked");
    }
    return "unknow";
  }

  /**
   * Reads the plan meta from the response. Numeric values are cast to Double and truncated with
   * intValue, so a planCount of 12.0 becomes "12" and a missing one becomes "0".
   */
  private void bindPlanMeta(BaseJsonResponse meta, boolean hasOnlineLesson, String courseName) {
    Double totalFinishRate =
        (Double) BaseJsonResponse.retrieveValueFromMeta(meta, "totalFinishRate");
    Double planCount = (Double) BaseJsonResponse.retrieveValueFromMeta(meta, "planCount");
    String planCountDigitStr = String.valueOf(planCount == null ? 0 : planCount.intValue());
    Double totalTaskCount = (Double) BaseJsonResponse.retrieveValueFromMeta(meta, "totalTaskCount");
    String taskCountDigitStr = String.valueOf(totalTaskCount == null ? 0 : totalTaskCount.intValue());
    String finishedText = (String) BaseJsonResponse.retrieveValueFromMeta(meta, "finishedText");
    Boolean firstFinished = (Boolean) BaseJsonResponse.retrieveValueFromMeta(meta, "firstFinished");
    // Stays -1 when the meta has no mode, so the adapter keeps its display mode and the
    // publish-time branch is skipped.
    int mode = -1;
    Double modeValue = (Double) BaseJsonResponse.retrieveValueFromMeta(meta, "mode");
    String startTime = (String) BaseJsonResponse.retrieveValueFromMeta(meta, "startTime");
    String endTime = (String) BaseJsonResponse.retrieveValueFromMeta(meta, "endTime");
    Double lockCorrectRateValue =
        (Double) BaseJsonResponse.retrieveValueFromMeta(meta, "lockCorrectRate");
    // Keep the previous rate when the response carries none
    if (lockCorrectRateValue != null) {
      lockCorrectRate = lockCorrectRateValue.intValue();
    }
    if (modeValue != null) {
      mode = modeValue.intValue();
      adapter.setDisplayMode(mode);
    }
    // Online lessons show their start-to-end time and mode 1 shows the relative publish day. Any
    // other case leaves the description as it was.
    if (hasOnlineLesson) {
      setDescription(LearningCourse.getTimeDesc(this, startTime, endTime));
    } else if (mode == 1) {
      setDescription(DateUtil.formatRelativeDay(this, (String) meta.getMeta().get("publishTime"), false));
    }
    // The completion button shows only at a total finish rate of 100 or more: 100.0 shows it and
    // 99.5 hides it. The click handler captures the counts from this response, and the impression
    // is logged again on every reload that is still complete.
    if (totalFinishRate != null && totalFinishRate >= 100) {
      getActionButton().setVisibility(View.VISIBLE);
      getActionButton()
          .setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  PlanCompleteActivity.launch(
                      StudyPlanLessonListActivity.this, courseName, planCountDigitStr, taskCountDigitStr, finishedText);
                  LogCollector.event(getPageName() + ".crsplan_cmpltd_click", null);
                }
              });
      LogCollector.event(getPageName() + ".crsplan_cmpltd_impression", null);
    } else {
      getActionButton().setVisibility(View.GONE);
    }
    // A null or false firstFinished shows no dialog.
    if (Boolean.TRUE.equals(firstFinished)) {
      showCompleteDialog(taskCountDigitStr, planCountDigitStr, finishedText, courseName);
    }
  }

  /**
   * Request code 1100 lets onActivityResult recognise the return from the task list and reload the
   * units.
   */
  private void openUnitTasks(StudyPlanUnit unit) {
    navigator()
        .withRequestCode(1100)
        .putString("key_clazz_id", clazzId)
        .putString("clazzType", clazzType)
        .putString("source", "unit_lesson")
        .putString("KEY_PLAN_ID", unit.getId())
        .setTargetClass(StudyPlanTaskListActivity.class)
        .start();
  }

  /**
   * Logs the impression and then shows the completion dialog. The task count goes to the third
   * title and the plan count to the subtitle, which is the reverse of the order
   * PlanCompleteActivity.launch takes. Close dismisses the dialog and share logs the shared
   * content.
   */
  private void showCompleteDialog(
      String taskCountDigitStr,
      String planCountDigitStr,
      String finishedText,
      String courseName) {
    LogCollector.event(getPageName() + ".crsplan_cmpltd_flip_impression", null);
    Alo7DialogFragment.newInstance()
        .setLayoutId(R.layout.dialog_plan_complete)
        .setListener(
            new DialogListener() {
              @Override
              protected void onBindView(DialogViewHolder holder, BaseDialogFragment dialog) {
                PlanCompleteView planCompleteView =
                    (PlanCompleteView) holder.getView(R.id.plan_complete_view);
                planCompleteView
                    .setTitle(taskCountDigitStr)
                    .setSubtitle(planCountDigitStr)
                    .setDescription(finishedText)
                    .setFooter(courseName);
                planCompleteView.setBaseCompatActivity(StudyPlanLessonListActivity.this);
                planCompleteView.setOnCloseListener(view -> dismissDialog(dialog, view));
                planCompleteView.setOnShareListener(content -> reportShare(content));
              }

              private void dismissDialog(BaseDialogFragment dialog, View view) {
                dialog.dismiss();
              }

              private void reportShare(String content) {
                LogCollector.event(getPageName() + ".crsplan_cmpltd_flip_share", content);
              }
            })
        .showWithTimestamp(getSupportFragmentManager());
  }

  /**
   * Null until loadCourseDetail stores the course type; the base class logs this value in
   * onDestroy.
   */
  @Override
  protected String getLessonType() {
    return this.courseType;
  }

  /**
   * Must run after the base has built the views, because the responses write into the adapter and
   * header. Injection has to come first so the id fields are set before they are checked.
   */
  @Override
  protected void loadData() {
    ARouter.getInstance().inject(this);
    // Without a class id and type, resolve them from the study plan list first
    if (TextUtils.isEmpty(clazzId) || TextUtils.isEmpty(clazzType)) {
      loadPlanClazz();
    } else {
      loadCourseDetail();
      loadStudyPlanUnits();
    }
  }

  /**
   * Requests the course detail for the study-plan business type. It stores the name and type, then
   * sets the blurred background, the cover, the title and a single tag from the type description.
   */
  private void loadCourseDetail() {
    ApiServiceHolder.getApiService()
        .getCourseDetail(clazzId, entityId, "STUDY_PLAN", clazzType)
        .compose(LoadingTransformer.bindActivityObservable(StudyPlanLessonListActivity.this, false))
        .subscribe(
            new BaseNextObserver<LearningCourse>(null) {
              @Override
              public void onNextValue(LearningCourse learningCourse) {
                handleCourse(learningCourse);
              }

              private void handleCourse(LearningCourse learningCourse) {
                StudyPlanLessonListActivity.this.courseName = learningCourse.getCourseName();
                StudyPlanLessonListActivity.this.courseType = learningCourse.getType();

                StudyPlanLessonListActivity.this.loadBackgroundCover(learningCourse.getCourseCover());
                loadCourseCover(learningCourse.getCourseCover());
                setCourseTitle(learningCourse.getCourseName());
                setTags(learningCourse.getCourseTypeDesc());
              }
            });
  }

  /**
   * Used as the prefix of every log event from this screen, including the events sent by the base
   * class.
   */
  @Override
  public String getPageName() {
    return "StudyPlanUnitListActivity";
  }

  /**
   * The refresh and load-more hooks do nothing, because all units arrive in one response. Units
   * reload only through onActivityResult.
   */
  @Override
  protected void onRefreshAction() {}

  @Override
  protected PtrFrameLayout.Mode getRefreshMode() {
    return PtrFrameLayout.Mode.NONE;
  }

  /**
   * Click order: a released unit opens its tasks. An unreleased unit with no teach-plan id always
   * gets the locked toast, whatever its lock mode. Otherwise lock mode 0 gets the locked toast, 1
   * the teacher-start toast and 2 the correct-rate toast; any other mode shows nothing. Every
   * click is logged, locked ones included.
   */
  @Override
  public DataAdapter createAdapter() {
    adapter = new StudyPlanUnitAdapter(new ArrayList<StudyPlanUnit>());
    adapter.setOnChildClickListener(
        new OnChildClickListener() {
          @Override
          public void onChildClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
            StudyPlanUnit unit = (StudyPlanUnit) adapter.getData().get(position);
            int lockCode = unit.getLockMode();

            if (unit.hasReleased()) {
              openUnitTasks(unit);
            } else if (TextUtils.isEmpty(unit.getClazzTeachPlanId())) {
              ToastUtils.showInfoToast(getString(R.string.course_lesson_locked));
            } else if (lockCode == 0) {
              ToastUtils.showInfoToast(getString(R.string.course_lesson_locked));
            } else if (1 == lockCode) {
              ToastUtils.showInfoToast(getString(R.string.course_teacher_start_sign));
            } else if (2 == lockCode) {
              // Rates outside 0 to 100 fall back to 100: 80 shows 80, while null, -5 or 120 all
              // show 100.
              int lockCorrectRateValue = (lockCorrectRate != null && lockCorrectRate <= 100 && lockCorrectRate >= 0)
                      ? lockCorrectRate : 100;
              ToastUtils.showInfoToast(getString(R.string.course_lesson_lock_correct_rate,lockCorrectRateValue));
            }

            logUnitClick(
                "STUDY_PLAN", unit.getBusinessType(), getUnitStatus(unit));
          }
        });

    return adapter;
  }

  /**
   * The base calls this on every app bar offset beyond 5 pixels; the course name is shown only
   * once it has loaded.
   */
  @Override
  protected void onCollapsed() {
    super.onCollapsed();
    if (courseName != null) {
      setSubtitle(courseName);
    }
  }

  @Override
  protected void onLoadMoreAction() {}

  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the units after returning from a plan's task list
        if (requestCode == 1100 && resultCode == 1101) {
            loadStudyPlanUnits();
        }
    }
}

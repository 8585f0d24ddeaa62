/*
 * Lists the units of one study plan, chosen by a course id (entityId) and a class id (clazzId).
 * Two independent requests start in onCreate: the course list builds the list header and sets the
 * title, and the unit list fills the adapter. The unit response's meta also controls the
 * completion button and dialog. Pull-to-refresh, a StudyPlanCompleteEvent, a matching result from
 * the task list and a course switch all reload the units with a refresh that clears the old items.
 */
package com.alvivel.android.student.studyplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.dialog.Alo7DialogFragment;
import com.alvivel.android.library.dialog.BaseDialogFragment;
import com.alvivel.android.library.dialog.DialogViewHolder;
import com.alvivel.android.library.dialog.ViewConvertListener;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.library.navigation.Alo7Jumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtil;
import app.util.ToastUtils;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.studyplan.StudyPlanUnitAdapter;
import com.alvivel.android.student.event.StudyPlanCompleteEvent;
import com.alvivel.android.student.repository.KnowledgeRepository;
import com.alvivel.android.student.studyplan.model.StudyPlan;
import com.alvivel.android.student.studyplan.model.StudyPlanUnit;
import com.alvivel.android.student.studyplan.view.PlanCompleteView;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.logcollector.LogCollector;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/studyplan/course")
public class StudyPlanUnitListActivity extends BaseCompatActivity {
  private StudyPlanUnitAdapter adapter;

  /**
   * Filled from the intent extras, which onCreate reads again.
   */
  @Autowired(name = "entityId")
  String entityId;

  @Autowired(name = "clazzId")
  String clazzId;

  /**
   * Shown only when the finish rate reaches 100.
   */
  ImageButton mImageButton;

  Alo7RecyclerView mAlo7RecyclerView;

  DropDownButton dropDownButton;

  /**
   * Stays null until the course list arrives, so switchCourse ignores selections made before then.
   */
  private List<StudyPlan> studyPlans;

  /**
   * These values come from the latest unit response and are passed to PlanCompleteActivity and the
   * completion dialog; they stay null before the first response.
   */
  private String planCount;
  private String totalTaskCount;
  private String finishedText;
  private String courseName;

  /**
   * Sent with the task-list jump; a reload happens only when this request code returns together
   * with STUDY_PLAN_RESULT_CODE.
   */
  public static final int STUDY_PLAN_REQUEST_CODE = 1100;
  public static final int STUDY_PLAN_RESULT_CODE = 1101;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study_plan_unit_list);
    setStatusBarWhite();
    // ptrLayout must be bound before any load, because both load callbacks call refreshComplete on
    // it.
    bindPtrLayout(R.id.ptr_layout);

    entityId = getIntent().getStringExtra("entityId");
    clazzId = getIntent().getStringExtra("clazzId");
    mAlo7RecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Starts empty, and responses append to or replace its data.
    adapter = new StudyPlanUnitAdapter(new ArrayList<>());
    mAlo7RecyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener((OnItemClickListener) (view, holder, position) -> {
      // The position still counts header rows; onUnitClick subtracts them.
      onUnitClick(position);
    });

    loadStudyPlanCourses();
    // The first load appends to the empty list and shows a loading indicator; it runs in parallel
    // with the course request.
    loadStudyPlanUnits(false, true);

    // Paired with unregister in onDestroy so the event subscription ends with the activity.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onPtrRefreshBegin(PtrFrameLayout frame) {
    super.onPtrRefreshBegin(frame);
    // A refresh clears the old units; the pull indicator itself shows progress, so no loading
    // dialog is needed.
    loadStudyPlanUnits(true, false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void studyPlanCompelete(StudyPlanCompleteEvent event) {
    loadStudyPlanUnits(true, false);
  }

  private void loadStudyPlanCourses() {
    KnowledgeRepository.getInstance().getStudyPlanCourses()
        .compose(RxUtil.applySchedulers(this, false))
        .subscribe(new BaseObserver<List<StudyPlan>>(this) {
          @Override
          public void onSuccess(List<StudyPlan> studyPlans) {
            StudyPlanUnitListActivity.this.studyPlans = studyPlans;
            // With more than one course, a drop-down header allows switching; otherwise a blank
            // Space the height of the page margin takes its place.
            if (studyPlans.size() > 1) {
              LogCollector.event(getPageName() + ".change_course_impression", null);
              View headerView = LayoutInflater.from(StudyPlanUnitListActivity.this).inflate(R.layout.study_plan_header,
                  mAlo7RecyclerView, false);
              dropDownButton = headerView.findViewById(R.id.btn_study_plan_menu);

              dropDownButton.setOnDropItemSelectListener(position -> switchCourse(position));
              mAlo7RecyclerView.addHeaderView(headerView);
              mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
              dropDownButton.setVisibility(View.VISIBLE);
              // The items are built in studyPlans order, so a selected position indexes studyPlans
              // directly in switchCourse.
              List<DropBean> dropBeans = new ArrayList<>();
              for (StudyPlan studyPlan : studyPlans) {
                dropBeans.add(new DropBean(studyPlan.getCourseName()));
              }
              dropDownButton.setData(dropBeans);
            } else {
              Space headerView = new Space(StudyPlanUnitListActivity.this);
              headerView.setMinimumHeight((int) getResources().getDimension(R.dimen.common_page_margin));
              mAlo7RecyclerView.addHeaderView(headerView);
            }

            // The title is set only when entityId matches a course id in the list.
            StudyPlan studyPlan = findPlanById(entityId, studyPlans);
            if (studyPlan != null) {
              courseName = studyPlan.getCourseName();
              setAlo7Title(courseName);
            }
          }

        });
  }

  /**
   * Called by the bound completion button.
   */
  public void onClick(View view) {
    PlanCompleteActivity.start(this, courseName, planCount, totalTaskCount, finishedText);
    LogCollector.event(getPageName() + ".crsplan_cmpltd_click", null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == STUDY_PLAN_REQUEST_CODE && resultCode == STUDY_PLAN_RESULT_CODE) {
      loadStudyPlanUnits(true, false);
    }
  }

  /**
   * Switching replaces both ids and the title, then reloads with a clearing refresh and a loading
   * indicator.
   */
  private void switchCourse(int index) {
    if (studyPlans == null) {
      return;
    }
    LogCollector.event(getPageName() + ".change_course_click", null);
    StudyPlan studyPlan = studyPlans.get(index);
    entityId = studyPlan.getCourseId();
    clazzId = studyPlan.getClazzId();
    courseName = studyPlan.getCourseName();
    setAlo7Title(courseName);
    // Because only the unit list reloads, studyPlans and the header keep the course list already
    // loaded.
    loadStudyPlanUnits(true, true);
  }

  private void showPlanCompleteDialog () {
    LogCollector.event(getPageName() + ".crsplan_cmpltd_flip_impression", null);
    Alo7DialogFragment.newInstance()
        .setLayoutId(R.layout.dialog_plan_complete)
        .setConvertListener(new ViewConvertListener() {
          @Override
          protected void convert(DialogViewHolder holder, BaseDialogFragment dialogFragment) {
            PlanCompleteView planCompleteView = holder.getView(R.id.plan_complete_view);
            planCompleteView.setTotalTaskCount(totalTaskCount).setPlanCount(planCount).setFinishedText(finishedText)
                .setCourseName(courseName);
            planCompleteView.setBaseCompatActivity(StudyPlanUnitListActivity.this);
            planCompleteView.setOnCloseListener(limitView -> dialogFragment.dismiss());
            planCompleteView.setOnShareListener(param -> {
              LogCollector.event(getPageName() + ".crsplan_cmpltd_flip_share", param);
            });
          }
        }).show(getSupportFragmentManager());
  }

  private void onUnitClick(int position) {
    // Header rows are subtracted: with one header, a tap at position 1 opens data item 0.
    StudyPlanUnit unit = (StudyPlanUnit) adapter.getData().get(position - mAlo7RecyclerView.getHeaderCount());
    // status 2 and 3 are the published states
    if (unit.getStatus() == 2
        || unit.getStatus() == 3) {
      Alo7Jumper jumper = getActivityJumper();
      jumper.putExtra("STUDY_PLAN_UNIT_STATUS", unit.getStatus());
      jumper.putExtra("STUDY_PLAN_UNIT_NAME", unit.getName());
      // The request code lets the task list's result reach onActivityResult.
      jumper.setRequestCode(STUDY_PLAN_REQUEST_CODE);
      jumper.putExtra("KEY_STUDY_PLAN_NAME", unit.getCourseName());
      jumper.putExtra("key_clazz_id", clazzId);
      jumper.putExtra("study_plan_unti_cover", unit.getCover());
      jumper.putExtra("key_clazz_teach_plan_id", unit.getClazzTeachPlanId());
      jumper.putExtra("KEY_PLAN_ID", unit.getId());
      jumper.setTargetClass(StudyPlanTaskListActivity.class);
      jumper.jump();
    } else {
      // Any other status shows a not-published toast instead of opening the unit.
      ToastUtils.showToast(getString(R.string.study_plan_not_publish));
    }
  }

  /**
   * isRefresh chooses between replacing and appending the units; showLoading is passed to
   * applySchedulers.
   */
  private void loadStudyPlanUnits(final boolean isRefresh, final boolean showLoading) {
    KnowledgeRepository.getInstance().getStudyPlan(entityId, clazzId)
        .compose(RxUtil.applySchedulers(this, showLoading))
        .subscribe(new BaseObserver<BaseJsonResponse<List<StudyPlanUnit>>>(this) {
          @Override
          public void onSuccess(BaseJsonResponse<List<StudyPlanUnit>> studyPlans) {
            if (isRefresh) {
              adapter.getData().clear();
            }
            adapter.getData().addAll(studyPlans.getData());
            mAlo7RecyclerView.getAdapter().notifyDataSetChanged();
            // refreshComplete is called on both success and error so the pull indicator always
            // stops.
            ptrLayout.refreshComplete();
            updateProgressHeader(studyPlans);
          }

          @Override
          public void onError(ApiError responseError) {
            super.onError(responseError);
            ptrLayout.refreshComplete();
          }
        });
  }

  private void updateProgressHeader(BaseJsonResponse<List<StudyPlanUnit>> studyPlanJsonResponse) {

    // Meta numbers arrive as Double, so a finish rate of 100.0 passes the check below.
    Double finishRate = BaseJsonResponse.retrieveValueFromMeta(studyPlanJsonResponse, "totalFinishRate");
    Boolean isFirstFinished = BaseJsonResponse.retrieveValueFromMeta(studyPlanJsonResponse, "firstFinished");

    if (finishRate >= 100) {
      mImageButton.setVisibility(View.VISIBLE);
      LogCollector.event(getPageName() + ".crsplan_cmpltd_impression", null);
    } else {
      mImageButton.setVisibility(View.GONE);
    }

    // The Double values are truncated to whole numbers: 12.0 becomes "12" and 3.7 becomes "3".
    planCount = String.valueOf(((Double) BaseJsonResponse.retrieveValueFromMeta(studyPlanJsonResponse, "planCount")).intValue());
    totalTaskCount = String.valueOf(((Double) BaseJsonResponse.retrieveValueFromMeta(studyPlanJsonResponse, "totalTaskCount")).intValue());
    finishedText = (String) BaseJsonResponse.retrieveValueFromMeta(studyPlanJsonResponse, "finishedText");

    // The dialog appears on every response that has this flag set, including refreshes.
    if (isFirstFinished) {
      showPlanCompleteDialog();
    }
  }

  /**
   * Returns the first plan whose course id equals entityId, or null if the id is empty, the list
   * is empty or nothing matches.
   */
  private StudyPlan findPlanById(String entityId, List<StudyPlan> studyPlans) {
    if (TextUtils.isEmpty(entityId) || CollectionUtil.isEmpty(studyPlans)) {
      return null;
    }

    for (StudyPlan studyPlan : studyPlans) {
      if (entityId.equals(studyPlan.getCourseId())) {
        return studyPlan;
      }
    }
    return null;
  }
}

/*
 * Lists study plan works in operation UI mode. Each request fetches one page of works for the
 * current user and for the study plan id taken from the "sourceId" extra. Tapped works open the
 * study plan detail screen, and sharing opens the study plan share screen.
 */
package com.alvivel.android.dubbing.studyplan;

import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;

import app.api2.WorkRepository;
import app.base2.BasePageActivity;
import io.reactivex.Observable;
import app.util.GenderFormatter;

public class StudyPlanWorkListActivity extends DubbingWorkListActivity {
  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  protected Observable createWorkListRequest() {
    // A missing extra gives a null studyPlanId. pageIndex and defaultPageSize come from the paging
    // base classes, so each call asks for the current page.
    String studyPlanId = getIntent().getStringExtra("sourceId");
    return WorkRepository.getInstance()
        .getStudyPlanWorks(GenderFormatter.getUserId(), studyPlanId, pageIndex, BasePageActivity.defaultPageSize);
  }

  @Override
  protected Class getDetailActivityClass() {
    return StudyPlanWorkDetailActivity.class;
  }

  @Override
  protected Class getShareActivityClass() {
    return StudyPlanWorkShareActivity.class;
  }
}

/*
 * Provides a study plan work detail screen in operation UI mode that sends re-dubbing to
 * StudyPlanDubbingActivity and sharing to StudyPlanWorkShareActivity.
 */
package com.alvivel.android.dubbing.studyplan;

import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;

public class StudyPlanWorkDetailActivity extends DubbingWorkDetailActivity {
  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  protected Class getDubbingActivityClass() {
    return StudyPlanDubbingActivity.class;
  }

  @Override
  protected Class getShareActivityClass() {
    return StudyPlanWorkShareActivity.class;
  }
}

/*
 * Provides a study plan video detail screen in operation UI mode whose dubbing and work detail
 * navigation lead to the study plan variants of those screens.
 */
package com.alvivel.android.dubbing.studyplan;

import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;

public class StudyPlanVideoDetailActivity extends DubbingVideoDetailActivity {
  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  protected Class getDubbingActivityClass() {
    return StudyPlanDubbingActivity.class;
  }

  @Override
  protected Class getWorkDetailClass() {
    return StudyPlanWorkDetailActivity.class;
  }
}

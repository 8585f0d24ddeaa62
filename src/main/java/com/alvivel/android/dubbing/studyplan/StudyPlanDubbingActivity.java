/*
 * Provides a study plan dubbing screen in operation UI mode whose recording flow continues to the
 * study plan preview activity.
 */
package com.alvivel.android.dubbing.studyplan;

import com.alvivel.android.dubbing.activity.DubbingActivity;

public class StudyPlanDubbingActivity extends DubbingActivity {
  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  protected Class getPreviewActivityClass() {
    return StudyPlanWorkPreviewActivity.class;
  }
}

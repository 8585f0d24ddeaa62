/*
 * Provides a study plan share screen that only switches the inherited share flow into operation UI
 * mode.
 */
package com.alvivel.android.dubbing.studyplan;

import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;

public class StudyPlanWorkShareActivity extends DubbingWorkShareActivity {
  @Override
  protected boolean isOperationUiMode() {
    return true;
  }
}

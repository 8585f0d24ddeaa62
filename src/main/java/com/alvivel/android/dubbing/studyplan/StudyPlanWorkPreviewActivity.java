/*
 * Handles submission on the study plan preview screen. After a submit it reads "gold" from the
 * response meta and posts a GoldEvent before the inherited submit handling runs. Sharing goes to
 * StudyPlanWorkShareActivity.
 */
package com.alvivel.android.dubbing.studyplan;

import com.alvivel.android.dubbing.activity.DubbingWorkPreviewActivity;
import com.alvivel.android.library.model.BaseJsonResponse;

import event.GoldEvent;
import org.greenrobot.eventbus.EventBus;

public class StudyPlanWorkPreviewActivity extends DubbingWorkPreviewActivity {
  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  public void onWorkSubmitted(BaseJsonResponse respData) {
    // The gold event is posted before the superclass handles the submitted work.
    rewardGoldFromMeta(respData);
    super.onWorkSubmitted(respData);
  }

  private void rewardGoldFromMeta(BaseJsonResponse response) {
    // The meta value is cast to Double, so any other non-null type throws ClassCastException.
    Double gold = (Double) BaseJsonResponse.retrieveValueFromMeta(response, "gold");
    if (gold == null) {
      return;
    }
    // intValue truncates the value. For example, 2.7 gives 2, and 0.5 gives 0, in which case
    // nothing is posted.
    int goldBalance = gold.intValue();
    if (goldBalance <= 0) {
      return;
    }
    EventBus.getDefault()
        .post(new GoldEvent(1, goldBalance));
  }

  @Override
  protected Class getShareActivityClass() {
    return StudyPlanWorkShareActivity.class;
  }
}

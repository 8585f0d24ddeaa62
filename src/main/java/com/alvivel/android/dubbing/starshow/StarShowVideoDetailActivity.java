/*
 * Star-show video detail page that copies injected routing values into the parent's fields and
 * hides the recommendation group. It starts StarShowDubbingActivity with request code 5, and
 * starts it again whenever that activity returns result 100.
 */
package com.alvivel.android.dubbing.starshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;

import app.flags.Enabled;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(extras = 100, path = "/dubbing/starshow/item")
@Enabled
public class StarShowVideoDetailActivity extends DubbingVideoDetailActivity {

  /**
   * These hide the parent's fields of the same names; super.entityId and the like reach the
   * parent's copies.
   */
  public String entityId;
  protected String sourceType;
  protected String sourceId;

  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The copies into the parent's fields must happen before super.onCreate uses them.
    ARouter.getInstance().inject(this);
    super.entityId = entityId;
    super.sourceType = sourceType;
    super.sourceId = sourceId;
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate, once binding exists.
    binding.videoDetailRecommendGroup.setVisibility(View.GONE);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 5 && resultCode==100) {
      startDubbing();
    }
  }

  @Override
  protected Class getDubbingActivityClass() {
    return StarShowDubbingActivity.class;
  }

  @Override
  protected void startDubbing() {
    // Sends the parent's downloadResult to the dubbing screen, then logs the click.
    getStatusBarConfig().setTargetClass(getDubbingActivityClass())
        .putSerializable("key_video_download_result", downloadResult)
        .withRequestCode(5)
        .start();
    logStartDubClick();
  }
}

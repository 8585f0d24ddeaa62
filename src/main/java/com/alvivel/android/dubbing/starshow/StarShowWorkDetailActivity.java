/*
 * Star-show work detail page built on DubbingWorkDetailActivity. It maps injected routing values
 * into the parent's fields, uses its own bottom bar layout and button labels, and routes dubbing
 * and sharing to the star-show activities. Sharing loads a ShareModel for the work and sourceId
 * and hands it to Alo7Share, and both click logs send an activity_id field.
 */
package com.alvivel.android.dubbing.starshow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.base3.BaseNextObserver;
import app.flags.Enabled;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import ui.ShareRepository;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(extras = 100, path = "/dubbing/starshow/work")
@Enabled
public class StarShowWorkDetailActivity extends DubbingWorkDetailActivity {

  public String entityId;
  protected String sourceType;
  protected String sourceId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injected values must be in the parent's fields before super.onCreate reads them.
    ARouter.getInstance().inject(this);
    // The injected entityId becomes the parent's workId.
    super.workId = entityId;
    super.sourceType = sourceType;
    super.sourceId = sourceId;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected boolean isOperationMode() {
    return true;
  }

  @Override
  protected int getBottomLayoutId() {
    return R.layout.starshow_work_bottom_btn_container;
  }

  @Override
  protected void initBottomBar() {
    // The button texts are replaced after the parent has set up the buttons.
    super.initBottomBar();
    shareButton.setText(R.string.share_dubbing_work);
    startButton.setText(R.string.start_dubbing);
  }

  @Override
  protected Class getDubbingActivityClass() {
    return StarShowDubbingActivity.class;
  }

  @Override
  protected Class getShareActivityClass() {
    return StarShowWorkShareActivity.class;
  }

  @Override
  protected void shareWork() {
    // Uses the parent's sourceId, which onCreate set from the injected value, and shows a loading
    // indicator during the request.
    ShareRepository.loadShareModel(this, work.getId(), super.sourceId).compose(LoadingTransformer.withLoading
        (this, true)).subscribe(new BaseNextObserver<ShareModel>(this) {
      @Override
      public void onNextValue(ShareModel value) {
        handleShareModel(value);
      }

      @Override
      public void onFailure(ApiException ex) {
        // A failure that carries a non-empty server message shows a generic retry toast instead of
        // that message; other failures fall back to the default handling.
        if (ex != null && !TextUtils.isEmpty(ex.getErrorMessage())) {
          ToastUtils.showShort(getString(R.string.reload_again));
        } else {
          super.onFailure(ex);
        }
      }

      public void handleShareModel(ShareModel model) {
        Alo7Share.createBuilder(StarShowWorkDetailActivity.this).setShareModel(model).share();
      }
    });
  }

  @Override
  protected void logShareClick() {
    LogDataMap map = new LogDataMap();
    map.put("activity_id", super.sourceId);
    // The event name is the page name plus a fixed suffix, with sourceId sent as activity_id.
    LogCollector.event(this.getPageName() + ".share_dub_button_click", null, map);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 4 with result 100 opens dubbing again with the current downloadResult.
    if (requestCode == 4 && resultCode==100) {
      openDubbingActivity(downloadResult);
    }
  }

  @Override
  protected void logStartDubClick(String workId, String activityId) {
    LogDataMap map = new LogDataMap();
    map.put("activity_id", activityId);
    LogCollector.event(this.getPageName() + ".start_dub_click", null, map);
  }
}

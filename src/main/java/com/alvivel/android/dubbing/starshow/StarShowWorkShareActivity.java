/*
 * Shows the star show share screen. On creation it hides the share layout and loads a share model
 * for this work and the "sourceId" extra, with a loading indicator. On success the model is
 * cached, the reload button is hidden and the share layout appears on a white background. On
 * failure the share layout stays hidden and the reload button appears on the alo7_background
 * color. Share requests go through fetchShareModel, which shares only once a model is cached. The
 * finish button closes the task through finishAffinity.
 */
package com.alvivel.android.dubbing.starshow;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.base3.BaseNextObserver;
import ui.ShareRepository;
import app.ui.ViewUtils;
import rx.RxTransformers;

public class StarShowWorkShareActivity extends DubbingWorkShareActivity {
  /**
   * This field is null until the first successful load, and fetchShareModel silently ignores share
   * requests while it is null.
   */
  private ShareModel shareModel;

  @Override
  protected boolean isOperationUiMode() {
    return true;
  }

  @Override
  protected void logShare(String shareType) {
    LogDataMap data = new LogDataMap();
    data.put("activity_id", getIntent().getStringExtra("sourceId"));
    LogCollector.event(getPageName() + ".voice_share", shareType, data);
  }

  @Override
  protected void finishWithResult() {
    // finishAffinity closes this activity and every activity below it in the task that has the
    // same affinity, not only this screen.
    finishAffinity();
  }

  @Override
  protected void fetchShareModel(int sharePlatform) {
    if (shareModel != null) {
      shareToChannel(sharePlatform, shareModel);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The reload button is wired to onWechatClick, which reloads the share model through
    // retryShare.
    binding.reloadShareChannel.setOnClickListener(this::onWechatClick);

    View btnFinish = binding.btnFinish;
    btnFinish.setVisibility(View.VISIBLE);
    // The finish button is wired to onMomentsClick, which ends up in finishAffinity.
    btnFinish.setOnClickListener(this::onMomentsClick);
    binding.shareImg.setImageResource(R.drawable.starshow_pic_sent);
    shouldShowPublishedToast = false;

    // The share layout stays hidden until the load succeeds.
    ViewUtils.setGone(binding.shareLayout);
    loadShareModel();
  }

  private void onWechatClick(View view) {
    retryShare(view);
  }

  private void onMomentsClick(View view) {
    exitWork();
  }

  public void exitWork() {
    finishWithResult();
  }

  void retryShare(View view) {
    // Disables the tapped view through ViewUtils, with 1000 as the argument, before the load is
    // started again.
    ViewUtils.disableClickFor(view, 1000);
    loadShareModel();
  }

  private void loadShareModel() {
    ShareRepository.loadShareModel(this, work.getId(), getIntent().getStringExtra("sourceId"))
        .compose(RxTransformers.withLoading(this, true))
        .subscribe(new BaseNextObserver(this) {

          @Override
          public void onFailure(ApiException t) {
            ViewUtils.setGone(binding.shareLayout);
            ViewUtils.setVisible(binding.reloadShareChannel);
            binding.shareContainer.setBackgroundColor(
                getResources().getColor(R.color.alo7_background));
          }

          @Override
          public void onNextValue(Object value) {
            // The value is cast to ShareModel, so any other type would throw ClassCastException.
            onShareModelLoaded((ShareModel) value);
          }

          public void onShareModelLoaded(ShareModel shareModel) {
            // The qualified this assigns the activity's field rather than the method parameter of
            // the same name.
            StarShowWorkShareActivity.this.shareModel = shareModel;
            ViewUtils.setGone(binding.reloadShareChannel);
            ViewUtils.setVisible(binding.shareLayout);
            binding.shareContainer.setBackgroundColor(
                getResources().getColor(R.color.white));
          }
        });
  }
}

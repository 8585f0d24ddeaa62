/*
 * Offers sharing a dubbing work to WeChat, WeChat Moments or QQ, and hands the work back to the
 * caller when the user chooses to view it. Each share button logs its channel and calls shareTo,
 * which stores the channel. While shareModel is null, requestShareInfo fetches the share info, and
 * shareInfoObserver builds the model and shares; later presses reuse the model. checkDubbingWork
 * returns the work in key_work with RESULT_OK, showing a published toast first when the intent
 * asked for it.
 */
package com.alvivel.android.student.dubbing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jsonapi.core.JsonApiDocument;

import butterknife.OnClick;

import com.alvivel.android.alo7share.ShareSDKHelper;
import app.ui.ViewUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.dubbing.service.DubbingService;
import com.alvivel.android.library.rx.BaseObserver;
import app.util.ToastUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observer;

public class DubbingWorkShareActivity extends BaseShareActivity {
  protected Work work;
  protected boolean shouldShowPublishedToast = false;
  /**
   * Channel read by doShare: 1 is WeChat, 2 is Moments, any other value QQ. It is stored before
   * the share info is fetched, so the callback shares to the pressed channel.
   */
  protected int shareChannel = 0;
  /**
   * Built once from the share info and then reused for every later share.
   */
  ShareSDKHelper.ShareModel shareModel;

  Observer<JsonApiDocument> shareInfoObserver =
      new BaseObserver<JsonApiDocument>() {
        @Override
        public void onNext(JsonApiDocument response) {
          hideLoading();
          // The model is built only when a work is present; the share url comes from the response
          // meta and the cover image only when the work has a video.
          if (work != null) {
            shareModel = new ShareSDKHelper.ShareModel();
            shareModel.shareUrl = response.getMeta().get("shareUrl").toString();

            shareModel.title =
                getString(
                    R.string.look_my_dubbing_show,
                    work.getAuthorName(), work.getVideoTitle());
            shareModel.content =
                getString(R.string.share_dubbing_work_content, getShareText());
            if (work.getVideo() != null) {
              shareModel.imgUrl = work.getVideo().getCoverUrl();
            }
            doShare();
          }
        }
      };

  @OnClick
  public void shareWeChat() {
    logShareClick("wechat");
    shareTo(1);
  }

  @OnClick
  public void shareToWeChatMoment() {
    logShareClick("moments");
    shareTo(2);
  }

  @OnClick
  public void shareToQQ() {
    logShareClick("qq");
    shareTo(0);
  }

  @OnClick
  public void checkDubbingWork() {
    // The flag is set by the preview screen after publishing, so the success toast appears on
    // leaving this screen.
    if (shouldShowPublishedToast) {
      ToastUtils.showSuccess(getString(R.string.dubbing_work_publish_success));
    }
    // The work goes back in key_work, which the list screen reads for request code 8 to replace
    // the tapped row.
    Intent intent = new Intent();
    intent.putExtra("key_work", work);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  private void logShareClick(String channel) {
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("content_id", work.getId());
    dataMap.put("channel", channel);
    LogCollector.event(".click_share", getPageName(), dataMap);
  }

  protected void shareTo(int channel) {
    shareChannel = channel;

    if (shareModel == null) {
      requestShareInfo();
      return;
    }

    doShare();
  }

  protected void doShare() {
    switch (shareChannel) {
      case 1:
        ShareSDKHelper.shareWeChat(
            DubbingWorkShareActivity.this, shareModel, 4, null);
        break;

      case 2:
        ShareSDKHelper.shareWeChatMoment(
            DubbingWorkShareActivity.this, shareModel, 4, null);
        break;

      default:
        ShareSDKHelper.shareQQ(
            DubbingWorkShareActivity.this, shareModel, 4, null);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dubbing_work_share);

    initTitleBar();
    titleView.setText(getString(R.string.share_dubbing_work));
    ViewUtils.hide(rightButtonView);

    work = (Work) getIntent().getSerializableExtra("key_work");
    // A missing work shows an error and finishes the screen.
    if (work == null) {
      ToastUtils.showError(getString(R.string.dubbing_work_nothing_to_share));
      finish();
    }

    shouldShowPublishedToast = getIntent().getBooleanExtra("key_should_show_work_published_toast", false);
  }

  private void requestShareInfo() {
    showLoading("");

    new DubbingService(shareInfoObserver, null, this).getShareInfo(work.getId());
  }
}

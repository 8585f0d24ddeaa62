/*
 * Lets the user preview a dubbing result and then save it as unreleased or publish it. The player
 * shows the downloaded video with its subtitles, background track and combined recorded audio.
 * Both buttons set publishState and a fresh click id, then call submitWork. It first requests an
 * upload policy, whose meta supplies the url, key and params for FileUploader. A successful upload
 * sets uploaded and calls publishWork, and publishObserver logs, shows a toast or opens the share
 * screen, and finishes with RESULT_OK. Once uploaded is true, a later submit skips the upload and
 * creates the work with the stored videoKey.
 */
package com.alvivel.android.student.dubbing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import jsonapi.core.JsonApiDocument;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.student.dubbing.media.MediaUtils;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.dubbing.service.DubbingService;
import com.alvivel.android.student.dubbing.util.VideoDownloadResult;
import com.alvivel.android.student.dubbing.view.EmptyView;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.student.net.FileUploader;
import com.alvivel.android.student.util.IdUtils;
import app.util.ToastUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observer;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DubbingWorkPreviewActivity extends BaseWorkDetailActivity {
  protected String combinedAudioPath;
  protected VideoDownloadResult videoDownloadResult;

  protected String videoUrl;
  protected String videoKey;
  /**
   * Meta map from the upload policy; its url and key entries fill videoUrl and videoKey, and the
   * whole map goes to the upload as its params.
   */
  protected Map<String, Object> videoParams;
  /**
   * unreleased for save and released for publish; sent to createWork and used to pick log names
   * and messages.
   */
  protected String publishState = "unreleased";
  /**
   * Replaced on every button press, so a button's click log and its success log carry the same id.
   */
  private String clickId; // 用于log

  /**
   * Adds a centered notice to content and enables both buttons: left saves, right publishes.
   */
  protected void showPreviewButtons() {
    EmptyView emptyView = new EmptyView(this);

    emptyView.setContent(R.drawable.pic_workout, getString(R.string.work_out_notice));
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    emptyView.setLayoutParams(layoutParams);

    content.addView(emptyView);

    btnLeft.setText(R.string.save_dubbing_result);
    btnLeft.setEnabled(true);
    btnRight.setText(R.string.publish_dubbing_result);
    btnRight.setEnabled(true);
    buttonContainer.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    combinedAudioPath = getIntent().getStringExtra("key_combined_audio_path");
    videoDownloadResult =
        (VideoDownloadResult) getIntent().getSerializableExtra("key_video_download_result");
    // Without the combined audio or the downloaded video there is nothing to preview, so the
    // screen is closed.
    if (StringUtils.isEmpty(combinedAudioPath)
        || videoDownloadResult == null
        || videoDownloadResult.getVideo() == null) {
      ToastUtils.showError(getString(R.string.invalid_work));
      finish();
      return;
    }

    showPreviewButtons();
  }

  Observer<JsonApiDocument> composeObserver =
      new BaseObserver<JsonApiDocument>() {
        @Override
        public void onNext(JsonApiDocument response) {
          // A null response or an empty meta only hides the loading indicator, without an error
          // toast.
          if (response == null
              || response.getMeta() == null
              || response.getMeta().size() < 1) {
            hideLoading();
          } else {
            videoParams = response.getMeta();
            videoUrl = (String) videoParams.get("url");
            videoKey = (String) videoParams.get("key");
            // Hides the loading indicator and reports failure when the policy has no upload url.
            if (StringUtils.isEmpty(videoUrl)) {
              hideLoading();
              ToastUtils.showError(getString(R.string.dubbing_work_upload_failed));
              return;
            }
            // Uploads the combined audio file, not the video, to the policy url together with the
            // policy params.
            FileUploader service = new FileUploader(uploadObserver, uploadErrorObserver, DubbingWorkPreviewActivity.this);
            service.upload(videoUrl, combinedAudioPath, videoParams);
          }
        }
      };

  /**
   * A failed policy request goes through handleError followed by an upload-failed toast.
   */
  Observer<ApiError> composeErrorObserver =
      new BaseObserver<ApiError>() {
        @Override
        public void onNext(ApiError response) {
          handleError(response);
          ToastUtils.showError(getString(R.string.dubbing_work_upload_failed));
        }
      };

  /**
   * True after a successful upload, so saving or publishing again reuses the uploaded file instead
   * of uploading it again.
   */
  protected volatile boolean uploaded = false;
  Observer<Object> uploadObserver =
      new BaseObserver<Object>() {
        @Override
        public void onNext(Object response) {
          uploaded = true;
          publishWork();
        }
      };

  Observer<ApiError> uploadErrorObserver =
      new BaseObserver<ApiError>() {
        @Override
        public void onNext(ApiError response) {
          uploaded = false;
          handleError(response);
          ToastUtils.showError(getString(R.string.dubbing_work_upload_failed));
        }
      };

  /**
   * Last step of submitWork: the success event name is the button's event name with .success
   * appended, linked to it by the same clickId.
   */
  Observer<Work> publishObserver =
      new BaseObserver<Work>() {
        @Override
        public void onNext(Work response) {
          hideLoading();
          // 发送log
          LogDataMap dataMap = new LogDataMap();
          dataMap.put("click_id", clickId);
          if (response != null) {
            dataMap.put("content_id", response.getId());
          }
          String suffix = "unreleased".equals(publishState) ? ".save_voice" : ".publish_voice";
          LogCollector.event("click", getPageName() + suffix + ".success", dataMap);

          // Saving shows a toast here; publishing instead opens the share screen, flagged to show
          // the published toast there.
          if ("unreleased".equals(publishState)) {
            ToastUtils.showSuccess(getString(R.string.dubbing_work_save_success));
          } else {
            navigator().to(DubbingWorkShareActivity.class)
                    .putExtra("key_work", response)
                    .putExtra("key_should_show_work_published_toast", true)
                    .start();
          }
          // The OK result reaches whichever screen started the preview, and the preview then
          // closes.
          setResult(Activity.RESULT_OK);
          finish();
        }
      };

  /**
   * A failed create leaves uploaded unchanged, so a retry goes straight to createWork with the
   * same key.
   */
  Observer<ApiError> publishErrorObserver =
      new BaseObserver<ApiError>() {
        @Override
        public void onNext(ApiError response) {
          handleError(response);
          ToastUtils.showError(
              getString(
                  "unreleased".equals(publishState)
                      ? R.string.dubbing_work_save_failed
                      : R.string.dubbing_work_publish_failed));
        }
      };

  @Override
  protected void onStart() {
    super.onStart();
    // The player is set up on every onStart, so returning to this screen prepares it again.
    preparePlayer();
  }

  @Override
  protected void onLeftButtonClick(Button btn) {
    super.onLeftButtonClick(btn);
    publishState = "unreleased";
    clickId = IdUtils.generateId(); // 生成唯一id，记录日志用
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("click_id", clickId);
    LogCollector.event("click", getPageName() + ".save_voice", dataMap);
    submitWork();
  }

  @Override
  protected void onRightButtonClick(Button btn) {
    super.onRightButtonClick(btn);
    publishState = "released";
    clickId = IdUtils.generateId(); // 生成唯一id，记录日志用
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("click_id", clickId);
    LogCollector.event("click", getPageName() + ".publish_voice", dataMap);
    submitWork();
  }

  protected void preparePlayer() {
    try {
      // The track array holds null in its first slot, then the background track path and the
      // combined recording path.
      player.setMedia(
          videoDownloadResult.getVideoPath(),
          videoDownloadResult.getVideo().getTitle(),
          videoDownloadResult.getSubtitlePath(),
          new String[] {
            null, videoDownloadResult.getBackgroundTrackPath(), combinedAudioPath
          });
      MediaUtils.bindVideo(videoDownloadResult.getVideoPath(), player.playerView);
      player.initialize();
      player.setVideoDisplayed(videoDownloadResult.getVideo().isDisplay());
      player.setPreviewMode(true);
      player.setAutoPlay(true);
    } catch (MediaPlayerInitializeException e) {
      // Player setup failures go to handlePlayerError instead of propagating out of onStart.
      handlePlayerError(e);
    }
  }

  protected void submitWork() {
    showLoading(getString(R.string.video_is_composing));
    if (!uploaded) {
      new DubbingService(composeObserver, composeErrorObserver, this).getUploadPolicy();
    } else {
      publishWork();
    }
  }

  protected void publishWork() {
    // Creates the work from the source video's id, publishState and the uploaded file's key, with
    // voice as the last argument.
    new DubbingService(publishObserver, publishErrorObserver, this)
        .createWork(
            videoDownloadResult.getVideo().getId(), publishState, videoKey, "voice");
  }
}
